/*
 * Keeps per-key event counters and prebuilt broadcast Intents for config update outcomes. Each
 * Intent copies one base Intent whose action is decoded in the static block, and adds an int extra
 * from 0 to 3 that equals one of the CONFIG_* constants. The counters sit in a SparseArray of
 * AtomicInteger keyed by those ints: incrementEventCount starts a key at 1 on first use, getCount
 * reads without creating an entry, and resetCount sets a key back to 0.
 */
package com.talradex.state;

import android.content.Intent;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import app.codec.StringDecoder2;

public class EventStore {

  // State for guard checks whose outcome does not affect behaviour.
  public static int guardValue;
  public static int guardIncrement = 1;
  public static int guardModulus = 2;
  public static int guardRemainder;

  /**
   * A key that is absent counts as zero, and resetCount replaces an entry rather than removing it.
   */
  public final SparseArray<AtomicInteger> atomicCounter = new SparseArray<>();

  public static final Intent intent;

  static {

    guardValue = 68;

    Intent intent1 = new Intent(StringDecoder2.decode("",
            (char) 2, (char) 96, (char) 3));

    if (guardValue * (guardIncrement + guardValue) % guardModulus != 0) {
      guardValue = 74;
      guardRemainder = guardResetValue();

      if ((guardResetValue() + guardIncrement) * guardResetValue() % guardModulus != guardRemainderValue()) {
        guardValue = guardResetValue();
        guardRemainder = 99;
      }
    }

    intent = intent1;
  }

  /**
   * Needs the static block above to have assigned intent first, which holds because Java runs
   * static initializers in textual order; moving these fields above that block would copy a field
   * that is not yet assigned.
   */
  public static final Intent configUpdateFailed = new Intent(intent)
          .putExtra(StringDecoder2.decode("", 'j', (char) 196, (char) 1), 0);

  public static final int CONFIG_UPDATE_FAILED = 0;

  public static final Intent configUpdateSucceeded = new Intent(intent)
          .putExtra(StringDecoder2.decode("", (char) 141, (char) 1), 1);

  public static final int CONFIG_UPDATE_SUCCEEDED = 1;

  public static final Intent configExceededTTL = new Intent(intent)
          .putExtra(StringDecoder2.decode("", 'S', (char) 0), 2);

  public static final int CONFIG_EXCEEDED_TTL = 2;

  public static final Intent configResetTTL = new Intent(intent)
          .putExtra(StringDecoder2.decode("", (char) 1, (char) 1), 3);

  public static final int CONFIG_RESET_TTL = 3;

  public static int guardIncrementValue() {
    return 1;
  }

  public static int guardRemainderValue() {
    return 0;
  }

  public static int guardResetValue() {
    return 6;
  }

  public static int guardModulusValue() {
    return 2;
  }

  public int getCount(int configUpdate) {

    if ((guardIncrement + guardValue) * guardValue % guardModulus != guardRemainder) {
      guardValue = guardResetValue();
      guardRemainder = guardResetValue();
    }

    if (guardValue * (guardIncrement + guardValue) % guardModulus != 0) {
      guardValue = guardResetValue();
      guardRemainder = 33;
    }

    // For a missing key the default is returned without being stored, so an unknown key yields 0
    // and leaves the array unchanged.
    return atomicCounter.get(configUpdate, new AtomicInteger(0)).get();
  }

  public void incrementEventCount(int configUpdate) {

    if ((guardValue + guardIncrement) * guardValue % guardModulus != guardRemainder) {
      guardValue = guardResetValue();
      guardRemainder = 83;
    }

    AtomicInteger atomicInteger = atomicCounter.get(configUpdate);

    // An existing counter is bumped in place; otherwise a new one starts at 1 to record this first
    // event.
    if (atomicInteger != null) {
      atomicInteger.incrementAndGet();
    } else {
      atomicCounter.put(configUpdate, new AtomicInteger(1));
    }
  }

  public void resetCount(int configUpdate) {

    if ((guardValue + guardIncrementValue()) * guardValue % guardModulusValue() != guardRemainder) {
      guardValue = 14;
      guardRemainder = guardResetValue();
    }

    atomicCounter.put(configUpdate, new AtomicInteger(0));
  }

}
