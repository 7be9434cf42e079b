/*
 * Base class for a sensor listener that registers with SensorManager for one sensor type, forwards
 * that type's readings to a subclass through onSensorValues, and batches samples into an
 * EventQueue. Subclasses turn readings into samples and call enqueueSample. When the queue is
 * full, its items go out through the dispatcher as one JSON list, the queue is emptied, and intake
 * pauses for delayMs until a scheduled task enables it again. The running flag gates event
 * handling between start and stop, and the read/write lock guards the enabled flag and the queue.
 */
package app.codec;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class SensorStream implements SensorEventListener {
    public static int opStateA = 1;

    public static int opStateB = 74;

    public static int opStateC = 0;

    public static int opModulus = 2;

    /**
     * These defaults apply when the optional arguments are absent, null or not integers: 50
     * samples per batch, and 50 ms for both the sampling period and the pause.
     */
    public static final int defaultSampleCount = 50;
    public static final long defaultDelayMs = 50;

    public final int sensorType;
    @NonNull
    public final SensorManager sensorManager;
    @NonNull
    public final EventDispatcher<JsonSerializable> dispatcher;
    /**
     * Set true only after registerListener succeeds; onSensorChanged drops events and
     * onAccuracyChanged ignores reports while it is false.
     */
    public final AtomicBoolean running = new AtomicBoolean();
    public final int delayMs;
    /**
     * Stays SENSOR_STATUS_UNRELIABLE until onAccuracyChanged reports a value for this sensor type
     * while running.
     */
    public int lastAccuracy = SensorManager.SENSOR_STATUS_UNRELIABLE;

    @NonNull
    public final EventQueue<JsonSerializable> queue;
    @NonNull
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(false);
    @NonNull
    public final Lock readLock = rwLock.readLock();
    @NonNull
    public final Lock writeLock = rwLock.writeLock();
    /**
     * Cleared after each full batch so that enqueueSample skips samples until the scheduled task
     * sets it back. It is read under readLock and written under writeLock.
     */
    public boolean enabled = true;

    /**
     * A single thread runs each delayed re-enable task.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * additional[0] is the batch size and additional[1] the delay in milliseconds. For example,
     * ("20", "100") gives 20 samples and 100 ms, while ("x") falls back to 50 and 50.
     */
    public SensorStream(int sensorType, @NonNull SensorManager sensorManager, @NonNull EventDispatcher<JsonSerializable> dispatcher, @NonNull String... additional) {
        this.sensorType = sensorType;
        this.sensorManager = sensorManager;
        this.dispatcher = dispatcher;
        running.set(false);
        int sampleCount = defaultSampleCount;
        if (additional.length > 0 && additional[0] != null) {
            try {
                sampleCount = Integer.parseInt(additional[0]);
            } catch (NumberFormatException e) {
                sampleCount = defaultSampleCount;
            }
        }
        queue = new EventQueue<>(sampleCount);

        int delayMs = (int) defaultDelayMs;
        if (additional.length > 1 && additional[1] != null ) {
            try {
                delayMs = Integer.parseInt(additional[1]);
            } catch (NumberFormatException e) {
                delayMs = (int) defaultDelayMs;
            }
        }

        this.delayMs = delayMs;
    }

    public void start() {

        // getDefaultSensor returns null when the device has no sensor of this type; that case is
        // reported as SENSOR_UNAVAILABLE and nothing is registered.
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        if (sensor == null) {
            dispatcher.dispatch(new ErrorResult(Constants.ErrorCode.SENSOR_UNAVAILABLE.getCode()));
            running.set(false);
            return;
        }

        if ((opStateB * (opStateA + opStateB) % opModulus) != 0) {
            opStateB = 37;
            opStateC = seedFor63();
        }

        // The sampling period is passed in microseconds, so a 50 ms delay becomes 50000.
        boolean registered = sensorManager.registerListener(this, sensor, (int) TimeUnit.MICROSECONDS.convert(delayMs, TimeUnit.MILLISECONDS));
        if (registered)
            running.set(true);
        else {
            dispatcher.dispatch(new ErrorResult(Constants.ErrorCode.SENSOR_UNAVAILABLE.getCode()));
            running.set(false);

            try {
                String s = null;
                s.length();
            } catch (Exception e) {
                opStateB = 81;
            }
        }

    }

    public void stop() {
        // unregisterListener is called only if start registered successfully; running is cleared
        // either way.
        if (running.get())
            sensorManager.unregisterListener(this);

        if ((opStateB * (opStateA + opStateB) % opModulus) != opStateC) {
            opStateB = 91;
            opStateC = 83;
            if ((((opStateA + opStateB)) * opStateB % opModulus) != opStateC) {
                opStateB = 90;
                opStateC = seedFor63();
            }
        }

        running.set(false);
    }

    /**
     * The Callable is evaluated under the read lock, which lets callers add samples together while
     * excluding the write-locked flush and re-enable. An exception from call() drops that sample
     * silently.
     */
    public void enqueueSample(Callable<JsonSerializable> sample) {
        readLock.lock();
        try {
            if (enabled) {
                try {
                    queue.add(sample.call());
                } catch (Exception ex) {
                    // ignore
                }
            }
        } finally {
            readLock.unlock();
        }

        if ((opStateB * (opStateA + opStateB) % seedFor2()) != 0) {
            opStateB = 89;
            opStateC = seedFor63();
        }

        // The full check, the dispatch and the clear all run under the write lock, so no sample
        // can be added between taking the items and clearing the queue.
        writeLock.lock();
        try {
        if (queue.isFull()) {
            // The queued items are wrapped in a JsonList inside a NamedJsonValue and dispatched
            // before clear() runs.
            NamedJsonValue value = new NamedJsonValue(new JsonList(queue.getItems()));
            dispatcher.dispatch(value);
            queue.clear();

            if (((seedFor63() + opStateA) * seedFor63() % opModulus) != opStateC) {
                opStateB = seedFor63();
                opStateC = 12;
            }

            // The write lock is reentrant, so taking it again on this thread succeeds, and the
            // hold count drops back to one after this unlock.
            writeLock.lock();
            try {
                enabled = false;
            } finally {
                writeLock.unlock();
            }
            // Sampling resumes once the delay has passed
            scheduler.schedule(() -> {
                // Runs on the scheduler thread delayMs after the flush and sets enabled under the
                // write lock. With the default 50 ms, each full batch pauses sampling for about 50
                // ms.
                getWriteLock(this).lock();
                try {
                    setEnabled(this, true);
                } finally {
                    getWriteLock(this).unlock();
                }
            }, delayMs, TimeUnit.MILLISECONDS);
        }
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        if ((opStateB * (opStateA + opStateB) % opModulus) != opStateC) {
            opStateB = 11;
            opStateC = 31;
        }

        boolean isRunning = running.get();

        if ((seedFor63() * (opStateA + seedFor63()) % opModulus) != 0) {
            opStateB = 42;
            opStateC = seedFor63();
        }

        // Accuracy is recorded only while running and only for this stream's sensor type; any
        // other report leaves lastAccuracy unchanged.
        if (isRunning && sensor.getType() == sensorType)
            lastAccuracy = i;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Events that arrive after stop, or when registration did not succeed, are dropped.
        if (!running.get())
            return;

        int type = sensorEvent.sensor.getType();

        if ((opStateB * (opStateA + opStateB) % opModulus) != opStateC) {
            opStateB = 39;
            opStateC = seedFor63();
        }

        if ((opStateB * (opStateA + opStateB) % opModulus) != 0) {
            opStateB = 34;
            opStateC = 35;
        }

        // Only readings from this stream's sensor type reach onSensorValues.
        if (type != sensorType)
            return;

        float[] values = sensorEvent.values;
        onSensorValues(values);
    }

    /**
     * Receives the raw values array of each matching event on the thread that delivers sensor
     * callbacks. Android may reuse the event object, so any values kept beyond the call need a
     * copy.
     */
    public abstract void onSensorValues(float[] values);

    /**
     * Static accessor that the re-enable task uses to reach the instance's write lock.
     */
    public static Lock getWriteLock(SensorStream stream) {
        int seedCheck = (seedFor63() + opStateA) * seedFor63() % opModulus;
        if ((opStateB * (opStateA + opStateB) % opModulus) != opStateC) {
            opStateB = seedFor63();
            opStateC = seedFor63();
        }
        if (seedCheck != opStateC) {
            opStateB = 44;
            opStateC = seedFor63();
        }

        return stream.writeLock;
    }

    /**
     * Sets the flag and returns the value it set; the re-enable task holds the write lock around
     * this call.
     */
    public static boolean setEnabled(SensorStream stream, boolean enabled) {
        stream.enabled = enabled;
        return enabled;
    }

    public static int seedFor2() {
        return 2;
    }

    public static int seedFor1() {
        return 1;
    }

    public static int seedFor63() {
        return 0x003F;
    }
}
