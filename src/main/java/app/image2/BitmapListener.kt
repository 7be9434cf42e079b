package app.image2

/**
 * onStart and onProgress run on the decoding thread; only onSuccess is posted to main.
 */
interface BitmapListener<T> {
    /**
     * 重试时回调，参数为重试次数
     */
    fun onProgress(progress: Int)

    /**
     * 结束时回调对应的业务数据。
     * 会在主线程回调，所以无需关注多线程触发。
     * 解码失败时同样回调，结果为 null。
     */
    fun onSuccess(result: T)

    /**
     * 异步开启回调
     */
    fun onStart()
}
