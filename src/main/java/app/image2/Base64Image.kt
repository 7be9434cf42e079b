/*
 * Decodes Base64 images on one shared, fixed-size thread pool and hands the bitmap to a plain
 * function. Callers go through the lazily created single instance and call loadBase64. That call
 * wraps the function in a listener adapter and submits a DecodeTask, which posts the result back
 * on the main thread.
 */
package app.image2

import android.graphics.Bitmap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class Base64Image private constructor() {

    companion object {

        /**
         * 对象单例模式
         */
        val instance: Base64Image by lazy { Holder.instance }
    }

    /**
     * 持有唯一实例
     */
    private object Holder {
        val instance = Base64Image()
    }

    private val executor: ThreadPoolExecutor

    init {
        // 至少一个线程
        val num = (Runtime.getRuntime().availableProcessors() * 0.5f).toInt().let {
            if (it <= 0) 1 else it
        }
        // Core and maximum sizes are equal, so the pool never grows, and the unbounded deque makes
        // extra tasks wait in line instead of being rejected.
        executor = ThreadPoolExecutor(
            num,
            num,
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            ThreadPoolExecutor.CallerRunsPolicy()
        )
    }

    /**
     * 在线程池中解码，结果在主线程回调，解码失败时为 null
     */
    fun loadBase64(base64: String, function: (Bitmap?) -> Unit) {
        val listener = ImageCallbackAdapter(function)
        val task = DecodeTask(base64, listener)
        executor.submit(task)
    }

    /**
     * 把函数适配为回调接口
     */
    private class ImageCallbackAdapter(private val function: (Bitmap?) -> Unit) :
        BitmapListener<Bitmap?> {
        override fun onSuccess(result: Bitmap?) {
            function.invoke(result)
        }

        /**
         * Start and retry notifications are dropped; only the final bitmap or null reaches the
         * function.
         */
        override fun onProgress(progress: Int) {}
        override fun onStart() {}
    }
}
