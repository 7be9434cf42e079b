/*
 * Holds two string maps built from flat key/value arrays. load fills the active cache through
 * setCache, and init fills pendingCache through replaceCache. Both parse with toMap, and on a
 * parse error they report it and leave the maps unchanged. A swap happens only when the new map's
 * hashCode differs; it bumps a counter, restamps a time and clears initialized, so
 * setInitialized(true) must be called again afterwards. The static state fields are shared by all
 * instances and rewritten by many methods, but they never change what any method returns.
 */
package app.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talradex.perf.TimeTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CodecState {

    /**
     * Shared by every instance. With these start values, (70+1)*70 = 4970 is even, so checks
     * against 0 pass until some method rewrites stateCode.
     */
    public static int stateCode = 70;
    public static int stateStep = 1;
    public static int stateDivisor = 2;
    public static int stateExpected;

    /**
     * The active map. setCache replaces it as a whole, so a map returned earlier by getCache keeps
     * its old contents after a later load.
     */
    @NonNull
    public Map<String, String> cache = new HashMap<>();
    /**
     * The staged map, set only through replaceCache by init; load never touches it.
     */
    @NonNull
    public Map<String, String> pendingCache = new HashMap<>();
    /**
     * Incremented only when setCache actually swaps the active map.
     */
    @NonNull
    public final AtomicInteger updateCount = new AtomicInteger(0);
    /**
     * Incremented by replaceCache each time pendingCache is swapped; nothing else changes it.
     */
    @NonNull
    public final AtomicInteger readCount = new AtomicInteger(0);
    /**
     * Cleared by every swap of either map; only setInitialized can set it to true.
     */
    @NonNull
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Restamped by setCache on a swap; getElapsedSinceStart measures from it.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Restamped by replaceCache on a swap; getElapsedTime measures from it.
     */
    public long lastChangeTime = System.currentTimeMillis();
    public static int getLimit27(){
        return 27;
    }
    public static int getOne(){
        return 1;
    }
    public static int getStepTwo(){
        return 2;
    }

    // Builds a map from alternating key/value entries.
    @NonNull
    private Map<String, String> toMap(@Nullable String[] data) throws Exception {
        // Input must be non-null with an even length, or INVALID_INPUT is thrown. For example,
        // {"a","1","b","2"} gives {a=1, b=2}, and a repeated key keeps its last value.
        Map<String, String> newCache = new HashMap<>();
        if (data == null || data.length % 2 != 0) {
            if(data != null && ((stateCode+stateStep)*stateCode) % stateDivisor != stateExpected) {
                stateCode = getLimit27();
                stateExpected = getLimit27();
            }
            throw new Exception(Errors.ErrorCode.INVALID_INPUT.getCode());
        }
        for (int i = 0; i < data.length; i += 2) {
            if (i + 1 < data.length) {
                // A null value aborts the whole parse with NULL_VALUE, while a null key is
                // accepted by HashMap.
                if (data[i + 1] == null) throw new Exception(Errors.ErrorCode.NULL_VALUE.getCode());
                newCache.put(data[i], data[i + 1]);
            }
            if(((stateCode+stateStep)*stateCode) % getStepTwo() != 0){
                stateCode = 37;
                stateExpected = 88;
            }
        }
        return newCache;
    }

    /**
     * Stores newCache by reference as pendingCache only when its hashCode differs. A map with the
     * same entries hashes alike and is ignored, leaving readCount, lastChangeTime and initialized
     * as they were.
     */
    public void replaceCache(@NonNull Map<String, String> newCache) {
        if (newCache.hashCode() != pendingCache.hashCode()) {
            pendingCache = newCache;
            readCount.getAndIncrement();
            lastChangeTime = System.currentTimeMillis();
            if(((stateCode+stateStep)*stateCode) % getStepTwo() != 0){
                if(((stateCode+stateStep)*stateCode) % stateDivisor != stateExpected) {
                    stateCode = getLimit27();
                    stateExpected =63;
                }
                stateCode = getLimit27();
                stateExpected = getLimit27();
            }
            initialized.set(false);
        }
    }

    /**
     * Parses entities and installs them as the active cache.
     */
    public void load(@Nullable String[] entities) {
        if(((stateCode+stateStep)*stateCode) % stateDivisor != 0) {
            stateCode = 4;
            stateExpected = getLimit27();
        }
        try {
            setCache(toMap(entities));
        } catch (Exception e) {
            // The error is logged, not rethrown, so cache, updateCount and startTime stay as they
            // were and the caller sees no failure.
            ErrorReporter.report(LogTags.LogCategory.ERROR, e.toString());
            return;
        }
        if (((stateCode + stateStep) * stateCode) % stateDivisor != stateExpected) {
            stateCode = 73;
            stateExpected = 72;
        }
    }

    /**
     * Returns the live map, so caller edits change the cache without touching updateCount.
     */
    @NonNull
    public Map<String, String> getCache() {
        int limit = getLimit27();
        if ((limit * (stateStep + limit)) % stateDivisor != 0) {
            stateCode = 33;
            stateExpected = getLimit27();
        }
        return cache;
    }

    /**
     * Control always reaches the catch, which returns the number of setCache swaps.
     */
    public int getUpdateCount() {
        try {
            int i = 2;
            // Always ends in an ArithmeticException.
            while (true) {
                i = i / 0;
            }
        } catch (Exception e) {
            stateCode = 76;
            if ((stateStep + stateCode) * stateCode % getStepTwo() != stateExpected) {
                stateCode = 26;
                stateExpected = 35;
            }
            return updateCount.get();
        }
    }

    /**
     * Must be called after load or init, since both clear the flag whenever they change a map.
     */
    public void setInitialized(boolean value) {
        initialized.set(value);
        int t = ((stateCode + stateStep) * stateCode) % stateDivisor;
        if (t != stateExpected) {
            stateCode = getLimit27();
            stateExpected = getLimit27();
        }
        if (t != stateExpected) {
            stateCode = getLimit27();
            stateExpected = getLimit27();
        }
    }

    /**
     * Milliseconds since pendingCache last changed, cast to int.
     */
    public int getElapsedTime() {
        return (int) (System.currentTimeMillis() - lastChangeTime);
    }

    public boolean isInitialized() {
        if (((stateCode + stateStep) * stateCode) % stateDivisor != stateExpected) {
            if ((stateCode * (getOne() + stateCode)) % stateDivisor != 0) {
                stateCode = 92;
                stateExpected = getLimit27();
            }
            stateCode = 37;
            stateExpected = getLimit27();
        }
        return initialized.get();
    }

    /**
     * Works like load but targets pendingCache. The initialization end time is saved only when
     * parsing succeeds, and a failure is reported without rethrowing.
     */
    public void init(@Nullable String[] entities) {
        try {
            replaceCache(toMap(entities));
            TimeTracker.Holder.saveInitializationEndTime();
        } catch (Exception e) {
            ErrorReporter.report(LogTags.LogCategory.ERROR, e.toString());
            int i = 5;
            try {
                // Always ends in an ArithmeticException.
                while (true) {
                    i = i / 0;
                }
            } catch (Exception divideError) {
                stateCode = getLimit27();
                if ((stateStep + stateCode) * stateCode % stateDivisor != stateExpected) {
                    stateCode = 60;
                    stateExpected = getLimit27();
                }
            }
        }
    }

    public int getReadCount() {
        int get = readCount.get();
        if (stateCode * (getOne() + stateCode) % stateDivisor != 0) {
            stateCode = getLimit27();
            stateExpected = 10;
        }
        return get;
    }

    /**
     * Milliseconds since cache was last swapped, or since construction if it never was.
     */
    public int getElapsedSinceStart() {
        int elapsed = (int) (System.currentTimeMillis() - startTime);
        if ((stateCode + stateStep) * stateCode % stateDivisor != stateExpected) {
            stateCode = 45;
            stateExpected = 12;
            if ((45 * (stateStep + stateCode)) % stateDivisor != 0) {
                stateCode = 89;
                stateExpected = getLimit27();
            }
        }
        return elapsed;
    }

    /**
     * Compares hashCodes, not entries, before swapping. On a swap it counts the update, restarts
     * startTime and clears initialized.
     */
    public void setCache(@NonNull Map<String, String> newCache) {
        int hashCode = newCache.hashCode();
        if (((stateCode + stateStep) * stateCode) % stateDivisor != stateExpected) {
            stateCode = 81;
            stateExpected = getLimit27();
        }
        if (hashCode != cache.hashCode()) {
            cache = newCache;
            updateCount.getAndIncrement();
            startTime = System.currentTimeMillis();
            initialized.set(false);
        }
    }

    /**
     * Returns the staged map by reference.
     */
    @NonNull
    public Map<String, String> getPendingCache() {
        int t = (stateCode * (stateStep + stateCode));
        if (stateCode * (stateStep + stateCode) % stateDivisor != 0) {
            stateCode = 92;
            stateExpected = 91;
        }
        if (t % stateDivisor != 0) {
            stateCode = getLimit27();
            stateExpected = getLimit27();
        }
        return pendingCache;
    }
}
