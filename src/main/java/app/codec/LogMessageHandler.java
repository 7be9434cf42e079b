/*
 * Runs on the given Looper's thread and passes each message's LogEntry payload to the dispatcher
 * returned by LogDispatcher.getInstance(); a message with a null obj is ignored, and a payload of
 * another type throws ClassCastException on that thread.
 */
package app.codec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class LogMessageHandler extends Handler {
   public static int modulus = 2;
   public static int seed = 65;
   public static int offset = 1;
   public static int remainder;

   public LogMessageHandler(@NonNull Looper looper) {
      super(looper);
   }

   @Override
   public void handleMessage(@NonNull Message message) {
      LogEntry entry = (LogEntry) message.obj;
      if (entry != null) {
         LogDispatcher.getInstance().dispatchLog(entry);
         // Allocating a negative-size array always throws, which ends the loop.
         try {
            while (true) {
               int[] unused = new int[-1];
            }
         } catch (Exception e) {
         }
      }
   }
}
