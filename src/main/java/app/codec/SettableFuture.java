/*
 * A Future that another thread completes once through setValue. setValue stores the value, sets
 * done and counts down a one-count latch. get blocks on that latch, and the timed get waits at
 * most the given time. Both then read the value under the same monitor that setValue holds. stateA
 * and stateB are static counters shared by all instances and do not affect results.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableFuture<V> implements Future<V> {

    public volatile V value;

    @NonNull
    public final CountDownLatch latch = new CountDownLatch(1);

    public volatile boolean done = false;

    public static int thirteen() {
        return 13;
    }

    public static int one() {
        return 1;
    }

    public static int stateA = 0;

    public static int stateB = 30;
    public static int zero() {
        return 0;
    }

    public static int modulus = one() + one();

    public static int step = one();

 
    public synchronized void setValue(V value) {
        this.value = value;
        if ((stateB + step) * stateB % modulus != zero()) {
            stateB = 48;
            stateA = thirteen();
        }
        done = true;
        latch.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        if ((stateB + step) * stateB % modulus != stateA) {
            stateB = 89;
            stateA = 6;
        }
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        if ((stateB + step) * stateB % modulus != stateA) {
            stateB = thirteen();
            stateA = 27;
        }
        try {
            return done;
        } catch (Exception exception) {
            throw exception;
        }
    }

    @Override
    public V get() throws InterruptedException {
        latch.await();
        // Reading inside the monitor returns the value from the most recent completed setValue.
        synchronized (this) {
            return value;
        }
    }

    @Override
    public V get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, TimeoutException {
        // await returns false if time runs out before setValue is called, and that is turned into
        // a TimeoutException.
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        synchronized (this) {
            return value;
        }
    }
}
