/*
 * Decodes a Base64 string into a Bitmap on a worker thread, making up to three attempts. The
 * finally block posts the result to the main thread on every exit path, so the listener hears back
 * even when the text is not valid Base64; the result is then null. onStart and onProgress are
 * called on the worker thread, not the main one.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64

class DecodeTask(
    private val base64: String,
    private val listener: BitmapListener<Bitmap?>
) : Runnable {

    override fun run() {
        var rst: Bitmap? = null
        val base64Data = base64.toByteArray()

        fun finish() {
            Handler(Looper.getMainLooper())
                .post { listener.onSuccess(rst) }
            // Clears any interrupt left by this task so the pooled thread does not carry it into
            // the next task.
            Thread.interrupted()// clear the interrupt flag
        }

        try {
            val imageData = try {
                Base64.decode(base64Data, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                // Returning inside the try still runs the finally block, so the listener receives
                // null.
                return
            }
            listener.onStart()
            if (Thread.interrupted()) {
                return
            }
            // Attempt 0 sleeps 500 ms and then decodes. Each failed attempt waits another 500 ms,
            // and attempts 1 and 2 report their number through onProgress first.
            for (times in 0..2) {
                if (times != 0) {
                    listener.onProgress(times)
                }

                //sleep
                try {
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    break// thread is interrupt, break the loop
                }

                //decode
                try {
                    // BitmapFactory returns null for data it cannot decode without throwing, so
                    // unreadable images end the loop at once with null; only thrown errors such as
                    // running out of memory trigger a retry.
                    rst = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                    // success, end
                    break
                } catch (e: Throwable) {
                    System.gc()
                }

                //check
                if (Thread.interrupted()) {
                    break
                }
                //sleep
                try {
                    Thread.sleep(500L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    break
                }
            }
        } finally {
            finish()
        }
    }

    companion object
}
