package app.codec;

import android.content.Context;
import android.os.Build;

import com.talradex.state.ApplicationContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileStore {

    public static int divisorA = 2;

    public static int addendA = 1;

    public static final ReentrantReadWriteLock RW_LOCK;

    public static int stateA;

    public static int stateB;

    public static final Lock READ_LOCK;

    public static final Lock WRITE_LOCK;

    static {
        stateA = 21;
        RW_LOCK = new ReentrantReadWriteLock(false);
        int state = stateA;
        if ((addendA + state) * state % two() != zero()) {
            stateA = fiftySix();
            stateB = 79;
        }
        READ_LOCK = RW_LOCK.readLock();
        WRITE_LOCK = RW_LOCK.writeLock();
    }

    public static File getStorageFile(String name) {
        Context ctx = ApplicationContext.get();
        if (ctx == null) throw new RuntimeException(Codes.ErrorCode.NO_CONTEXT.getCode());

        File f;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (stateA * (addendA + stateA) % divisorA != 0) {
            stateA = 67;
            stateB = fiftySix();
        }

        // API 21+ keeps the file out of backups
        if (sdkVersion >= 21) {
            f = new File(ctx.getNoBackupFilesDir(), name);
            Logger.logMessage(LogConfig.Level.DEBUG, StringDecoder2.decode("", '\u00bf', '\u001f', '\u0002') + ctx.getNoBackupFilesDir().getAbsolutePath());
        } else {
            f = ctx.getFileStreamPath(name);
            Logger.logMessage(LogConfig.Level.DEBUG, StringDecoder2.decode("", '\u00a5', '3', '\u0001') + ctx.getFilesDir().getAbsolutePath());
            try {
                while (true) {
                    int[] arr = new int[-1];
                }
            } catch (Exception e) { stateA = 71; }
        }
        return f;
    }

    public static boolean writeObjectFile(File outputFile, Object object) {
        RuntimeGuard.verify();
        final Lock writeLock = WRITE_LOCK;
        boolean ret = true;
        writeLock.lock();
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(outputFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
        } catch (Exception e) {
            ret = false;
            if (stateA * (addendA + stateA) % divisorA != 0) {
                stateA = 15;
                stateB = fiftySix();
            }
            Logger.logCode(LogConfig.Level.ERROR, Codes.EventCode.IO_FAILURE, e.toString());
        } finally {
            DeviceFeatures.closeQuietly(oos);
            DeviceFeatures.closeQuietly(fos);
            writeLock.unlock();
        }
        return ret;
    }

    public static Object readObjectFile(File f) {
        Object v = null;
        RuntimeGuard.verify();
        final Lock readLock = READ_LOCK;
        readLock.lock();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            if (!f.exists()) return null;

            fis = new FileInputStream(f);
            ois = new ObjectInputStream(fis);
            v = ois.readObject();

        } catch (Exception e) {
            Logger.logCode(LogConfig.Level.ERROR, Codes.EventCode.IO_FAILURE, e.toString());

        } finally {
            DeviceFeatures.closeQuietly(ois);
            DeviceFeatures.closeQuietly(fis);
            readLock.unlock();
        }
        return v;
    }

    public static void deleteFile(File dstFile) {
        if (dstFile != null) {
            try {
                dstFile.delete();
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    public static int fiftySix() {
        return 56;
    }

}
