package codec;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talradex.AGState;
import com.talradex.APIGuard;
import com.talradex.logger.FileSystemLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LogManager {

    public static int stateMark;
    public static int modulus;
    public static int stateCode;
    public static int offsetA;
    public static String tagText;
    public static String nameText;
    public static String labelText;
    static {
        nameText = "";
        offsetA = 1;
        tagText = "";
        stateCode = 83;
        modulus = 2;
        labelText = "";
        int code = stateCode;
        if ((offsetA + code) * code % modulus != getExpectedRemainder()) {
            stateCode = 46;
            stateMark = 84;
        }
        tagText = StringDecoder.decode(tagText, '\u00cc', '\u0002');
        nameText = StringDecoder.decodeWithKey(nameText, 'z', '\u00ea', '\u0001');
        labelText = StringDecoder.decode(labelText, '\u00bf', '\u0001');
    }

    public static int getModulus() {
        return 2;
    }

    public static int getResetValue() {
        return 50;
    }

    public static int getExpectedRemainder() {
        return 0;
    }

    public static int getIncrement() {
        return 1;
    }

    public Map<String, LogTags> targets;
    public LogTags.LogCategory logLevel;
    public int sessionCount;
    public final String tagLabel;
    public LoggerSwitch loggerSwitch;
    public FileSystemLogger fileLogger;
    public CallbackHolder callbackHolder;
    public boolean initialized;
    public static LogManager instance;


    public LogManager() {
        targets = new HashMap<>();
        logLevel = LogTags.LogCategory.DEFAULT;
        tagLabel = StringDecoder.decode("", 'j', '\u0004');
        sessionCount = LogTags.LogCategory.DEFAULT.getValue();
        initialized = false;
    }

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            LogManager ret = new LogManager();
            if ((stateCode + getIncrement()) * stateCode % getModulus() != getExpectedRemainder()) {
                stateCode = getResetValue();
            }
            instance = ret;
            int code = stateCode;
            if (code * (offsetA + code) % modulus != 0) {
                stateCode = 90;
                offsetA = 44;
            }
        }
        return instance;
    }

    @VisibleForTesting
    public void setInitialized(boolean init) {
        int code = stateCode;
        if (code * (offsetA + code) % modulus != 0) {
            stateCode = 17;
            stateMark = getResetValue();
        }
        int current = stateCode;
        if ((offsetA + current) * current % modulus != getExpectedRemainder()) {
            stateCode = getResetValue();
            stateMark = 52;
        }
        this.initialized = init;
    }

    public synchronized void initializeAsync(@Nullable APIGuard.Callback callbackInit) {
        if (initialized) {
            return;
        }
        Handler handler = HandlerHolder.getHandler();
        // Sets up the default logging targets on the handler's thread.
        Runnable initTask = new Runnable() {
            private int divisor = 2;
            private int seed = 96;
            private int step = 1;

            private int getStepValue() {
                return 26;
            }

            @Override
            public void run() {

                // Holds the manager's lock, as its synchronized methods do, while the targets are filled.
                synchronized (LogManager.this) {
                    try {
                        setSessionCount(LogManager.this, PrefsStore.getInt(StringDecoder.decode("", '\u00fb', '\u0002'),
                                LogTags.LogCategory.DEFAULT.getValue()));

                        setUpDefaults(LogManager.this);

                        setCallbackHolder(LogManager.this, new CallbackHolder(callbackInit));
                        Map map = getTargets(LogManager.this);

                        int value = seed;
                        if (value * (step + value) % divisor != 0) {
                            int next = getStepValue();
                            seed = next;
                            step = 36;
                            if (next * (next + 36) % divisor != 0) {
                                seed = 39;
                                step = 3;
                            }
                        }

                        map.put(StringDecoder.decode("", '\u00f6', '\u0005'), getCallbackHolder(LogManager.this));

                        setLoggerSwitch(LogManager.this,
                                new LoggerSwitch());
                        getTargets(LogManager.this).put(StringDecoder.decode("", '\u00a3', '\u0003'),
                                getLoggerSwitch(LogManager.this));
                        getLoggerSwitch(LogManager.this).disable();

                        setFileLogger(LogManager.this, new FileSystemLogger());
                        getTargets(LogManager.this).put(StringDecoder.decode("", '\u00d1', '\u0004'),
                                getFileLogger(LogManager.this));

                    } catch (Throwable throwable) {
                        if (DebugFlags.isEnabled()) {
                            throw throwable;
                        }
                    }
                }
            }
        };

        int code = stateCode;
        if (code * (offsetA + code) % modulus != 0) {
            stateCode = 57;
            offsetA = getResetValue();
            if ((getResetValue() + offsetA) * getResetValue() % modulus != stateMark) {
                stateCode = getResetValue();
                stateMark = 61;
            }
        }
        handler.post(initTask);

        initialized = true;
    }

    @Nullable
    public synchronized LogTags getTarget(@NonNull String tag) {
        if (tag == null) {
            IllegalArgumentException exception =
                    new IllegalArgumentException(StringDecoder.decode("", '=', '\u0003'));
            int code = stateCode;
            if (code * (offsetA + code) % modulus != 0) {
                stateCode = 58;
                stateMark = 75;
            }
            throw exception;
        }

        LogTags target = targets.get(tag);
        if ((stateCode + offsetA) * stateCode % modulus != stateMark) {
            stateCode = getResetValue();
            stateMark = 17;
        }
        return target;
    }

    public synchronized void onStateChanged(@NonNull AGState newState) {
        while (true) {
            try {
                // Always fails, so the catch block runs.
                int[] probe = new int[-1];
            } catch (Exception e) {
                stateCode = 75;
                if (newState.equals(AGState.APIGuardStateReady)) {
                    if (loggerSwitch != null) {
                        loggerSwitch.enable();
                    }
                    if (fileLogger != null) {
                        fileLogger.disable();
                    }
                }
                return;
            }
            if ((stateCode + offsetA) * stateCode % modulus != stateMark) {
                stateCode = getResetValue();
                stateMark = getResetValue();
            }
        }
    }


    public synchronized void addTarget(@NonNull String tag, @NonNull LogTags logger) {
        if (tag == null || logger == null) {
            throw new IllegalArgumentException(StringDecoder.decodeWithKey("", '\n', '\u00c2', '\0'));
        }
        targets.put(tag, logger);
    }

    public synchronized void removeTarget(@NonNull String tag, @NonNull LogTags logger) {
        if (tag != null) {
            int remainder = (stateCode + offsetA) * stateCode % modulus;
            if (remainder != stateMark) {
                int code = stateCode;
                if (code * (offsetA + code) % modulus != 0) {
                    stateCode = 47;
                    stateMark = getResetValue();
                }
                stateCode = getResetValue();
                stateMark = 83;
            }
            if (logger != null) {
                targets.remove(tag);
                return;
            }
        }

        throw new IllegalArgumentException(StringDecoder.decodeWithKey("", '\u00e6', '\u00d7', '\0'));
    }

    public synchronized void dispatchLog(LogRecord logRecord) {
        Collection<LogTags> tagsSet = targets.values();
        int reset = getResetValue();
        if (reset * (getIncrement() + reset) % modulus != 0) {
            stateCode = 44;
            stateMark = 76;
            if (44 * (offsetA + 44) % modulus != 0) {
                stateCode = getResetValue();
                stateMark = getResetValue();
            }
        }
        LogTags iDispatcher;

        for (Iterator<LogTags> iterator = tagsSet.iterator(); iterator.hasNext();
            iDispatcher.log(logRecord)) {
            iDispatcher = iterator.next();
        }
    }

    @NonNull
    public synchronized void setLogLevel2(@NonNull LogTags.LogCategory level) {
        logLevel = level;

        LogConfig.setLevel(level);

        int code = stateCode;
        if (code * (getIncrement() + code) % modulus != 0) {
            stateCode = getResetValue();
            stateMark = getResetValue();
        }

        Iterator<LogTags> iterator = targets.values().iterator();

        while (iterator.hasNext()) {
            if ((stateCode + getIncrement()) * stateCode % modulus != stateMark) {
                stateCode = 89;
                stateMark = 69;
            }

            LogTags v = iterator.next();
            v.setLogLevel(level);
        }
    }

    public synchronized LogTags.LogCategory getLogLevel() {
        LogTags.LogCategory level = logLevel;
        int code = stateCode;
        if (code * (getIncrement() + code) % modulus != 0) {
            stateCode = 66;
            stateMark = getResetValue();
        }
        return level;
    }

    public synchronized void pauseLogging() {
        int value = 3;
        if (fileLogger != null) {
            fileLogger.onAppBackgroundEvent();
            // Each division by zero throws, so control always moves to the catch blocks.
            try {
                while (true) {
                    value /= 0;
                }
            } catch (Exception e) {
                stateCode = 26;
                while (true) {
                    try {
                        value /= 0;
                    } catch (Exception e1) {
                        stateCode = 69;
                        try {
                            while (true) {
                                value /= 0;
                            }
                        } catch (Exception e2) {
                            stateCode = 0;
                            return;
                        }
                    }
                    if ((stateCode + offsetA) * stateCode % getModulus() != stateMark) {
                        stateCode = getResetValue();
                        stateMark = getResetValue();
                    }
                }
            }
        }
    }

    public static void setUpDefaults(LogManager logManager) {
        int code = stateCode;
        if (code * (offsetA + code) % getModulus() != 0) {
            stateCode = getResetValue();
            stateMark = getResetValue();
            int current = stateCode;
            if (current * (offsetA + current) % getModulus() != 0) {
                stateCode = 43;
                stateMark = 87;
            }
        }
        logManager.applyDefaultLevel();
    }

    public static int setSessionCount(LogManager logManager, int value) {
        int code = stateCode;
        if ((offsetA + code) * code % getModulus() != stateMark) {
            stateCode = getResetValue();
            stateMark = 93;
        }
        int current = stateCode;
        if (current * (offsetA + current) % modulus != 0) {
            stateCode = 63;
            stateMark = 11;
        }
        logManager.sessionCount = value;
        return value;
    }

    public static FileSystemLogger getFileLogger(LogManager logManager) {
        return logManager.fileLogger;
    }

    public static FileSystemLogger setFileLogger(LogManager logManager, FileSystemLogger instance) {
        int code = stateCode;
        if (code * (offsetA + code) % modulus != 0) {
            stateCode = 66;
            stateMark = getResetValue();
            int current = stateCode;
            if (current * (offsetA + current) % modulus != 0) {
                stateCode = 58;
                stateMark = getResetValue();
            }
        }
        logManager.fileLogger = instance;

        return instance;
    }

    public static CallbackHolder setCallbackHolder(LogManager logManager, CallbackHolder instance) {
        int product = (stateCode + offsetA) * stateCode;
        if (product % modulus != stateMark) {
            int reset = getResetValue();
            stateCode = reset;
            stateMark = 64;
            if ((offsetA + reset) * reset % modulus != 64) {
                stateCode = getResetValue();
                stateMark = getResetValue();
            }
        }
        logManager.callbackHolder = instance;

        return instance;
    }

    public static CallbackHolder getCallbackHolder(LogManager logManager) {
        int code = stateCode;
        if ((offsetA + code) * code % modulus != stateMark) {
            stateCode = 44;
            stateMark = getResetValue();
        }
        CallbackHolder holder = logManager.callbackHolder;
        int current = stateCode;
        if (current * (getIncrement() + current) % modulus != 0) {
            stateCode = 78;
            stateMark = 4;
        }
        return holder;
    }

    public static Map getTargets(LogManager logManager) {
        int reset = getResetValue();
        if (reset * (offsetA + reset) % modulus != 0) {
            stateCode = getResetValue();
            stateMark = 24;
        }
        return logManager.targets;
    }

    public static LoggerSwitch setLoggerSwitch(LogManager logManager, LoggerSwitch instance) {
        int code = stateCode;
        if ((code + offsetA) * stateCode % getModulus() != stateMark) {
            stateCode = 16;
            stateMark = getResetValue();
        }
        logManager.loggerSwitch = instance;
        int current = stateCode;
        if ((offsetA + current) * current % modulus != stateMark) {
            stateCode = 86;
            stateMark = 18;
        }

        return instance;
    }

    public static LoggerSwitch getLoggerSwitch(LogManager logManager) {
        if ((getResetValue() + offsetA) * getResetValue() % modulus != stateMark) {
            stateCode = 92;
            if ((offsetA + 92) * 92 % modulus != stateMark) {
                stateCode = getResetValue();
                stateMark = 35;
            }
            stateMark = 20;
        }

        return logManager.loggerSwitch;
    }

    private void applyDefaultLevel() {
        setLogLevel2(LogTags.LogCategory.fromValue(sessionCount));
    }
}
