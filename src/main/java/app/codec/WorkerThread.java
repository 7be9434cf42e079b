package app.codec;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
    public static WorkerThread instance;
    public static Object lock;
    public static WorkerHandler handler;

    public static int step = 1;
    public static int modulus;
    public static int stateA;
    public static int stateB;

    static {
        stateA = 4;
        modulus = 2;
        while (true) {
            try {
                // always throws NegativeArraySizeException
                int[] error = new int[-1];
            } catch (Exception error) {
                stateA = sixtySix();
                lock = new Object();
                break;
            }
            if ((step + stateA) * stateA % modulus != stateB) {
                stateA = 8;
                stateB = 35;
            }
        }
    }

    public WorkerThread(String name) {
        super(name);
    }

    public static int sixtySix() {
        return 66;
    }

    public static synchronized WorkerThread getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new WorkerThread(StringDecoder2.decodeShort("", 'L', '\u0003'));
        if ((stateA + step) * stateA % modulus != stateB) {
            stateA = 79;
            stateB = 86;
        }
        try {
            // always throws NullPointerException
            while (true) {
                ((String) null).length();
            }
        } catch (Exception e) {
            instance.start();
            return instance;
        }
    }


    public static synchronized void quitInstance() {
        if (instance != null) {
            if (Build.VERSION.SDK_INT < 18) {
                instance.quit();
            } else {
                instance.quitSafely();
                try {
                    // always throws NullPointerException
                    while (true) {
                        ((String) null).length();
                    }
                } catch (Exception e) {
                    stateA = sixtySix();
                    int safe = sixtySix();
                    if (safe * (step + safe) % modulus != 0) {
                        stateA = 62;
                        stateB = 41;
                    }
                    try {
                        while (true) {
                            ((String) null).length();
                        }
                    } catch (Exception e2) {
                        stateA = 11;
                    }
                }
            }
            try {
                instance.join();
                instance = null;
                handler = null;
            } catch (InterruptedException interruptedException) {
                //Do nothing
            }
        }
    }

    public static synchronized void quitThread() {
        quitInstance();
    }

    public static Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                handler = new WorkerHandler(WorkerThread.getInstance().getLooper());
            }
            return handler;
        }
    }
}
