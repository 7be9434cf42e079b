/*
 * Wraps a value that is already known in a Future, so code expecting an asynchronous result gets
 * it at once. Both get overloads return the stored value without waiting, isDone reports true, and
 * cancel and isCancelled report false. Each method also updates the static counters stateA and
 * stateB, which all instances share; they never change what a method returns.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ImmediateFuture<V> implements Future<V> {
  /**
   * Fixed at construction and may be null; both get overloads return it as is.
   */
  public final V value;
  
  public ImmediateFuture(V value) {
    this.value = value;
  }
  
  /**
   * Only builds a new instance; the catch rethrows whatever the constructor throws, unchanged.
   */
  public static <V> Future<V> of(V value) {
    try {
      return new ImmediateFuture<>(value);
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  public static int two() {
    return 2;
  }
  
  public static int one() {
    return 1;
  }
  
  public static int stepA = 1;
  /**
   * With stepA at 1, each check computes (n + 1) * n modulo this two; that is a product of
   * consecutive integers, so it is even and gives zero (26 * 27 = 702).
   */
  public static int modulus = two();
  public static int stateA = zero();
  public static int stateB = 26;
  
  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (stateB * (stepA + stateB) % modulus != zero()) {
      stateB = thirtyEight();
      stateA = thirtyEight();
    } 
    try {
      if ((stateB + stepA) * stateB % modulus != stateA) {
        stateB = 39;
        stateA = 23;
      }
      // There is no pending work to cancel.
      return false;
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  public static int zero() {
    return 0;
  }
  
  @Override
  public boolean isCancelled() {
    if ((stateB + stepA) * stateB % modulus != zero()) {
      if ((stateB + stepA) * stateB % modulus != stateA) {
        stateB = 49;
        stateA = thirtyEight();
      }
      stateB = thirtyEight();
      stateA = 82;
    } 
    return false;
  }
  
  @Override
  public boolean isDone() {
    if ((stateB + stepA) * stateB % modulus != stateA) {
      stateB = 29;
      stateA = 5;
    } 
    return true;
  }
  
  @Override
  public V get() {
    V returnValue = this.value;
    try {
      if ((stateB + stepA) * stateB % modulus != stateA) {
        stateB = 73;
        stateA = 45;
      } 
    } catch (Exception exception) {
      throw exception;
    } 
    try {
      if ((stateB + stepA) * stateB % two() == stateA) {
        return returnValue;
      }
      stateB = 75;
      stateA = 25;
      return returnValue;
    } catch (Exception exception) {
      throw exception;
    } 
  }
  
  @Override
  public V get(long timeout, @NonNull TimeUnit unit) {
    V returnValue = this.value;
    if (stateB * (stepA + stateB) % modulus != zero()) {
      stateB = thirtyEight();
      stateA = thirtyEight();
      if (stateB * (stepA + stateB) % modulus != zero()) {
        stateB = thirtyEight();
        stateA = thirtyEight();
      } 
    } 
    return returnValue;
  }
  
  public static int thirtyEight() {
    return 38;
  }
}
