/*
 * Downloads one remote file per subscription into a local file and emits the same UrlInfo once it
 * is fully written. Each subscription registers a DownloadTask in a shared list so that
 * stopDownload can end it with a stop error. A failed attempt closes its streams, waits five
 * seconds and starts again from zero, up to ten retries. Progress goes to the listener in
 * whole-percent steps, and all this blocking work runs on the subscribing thread.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.download

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.blankj.utilcode.util.FileUtils
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKDownloadException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKStopDownloadException
import com.brirotix.xbbcasinosdk.model.UrlInfo
import com.brirotix.xbbcasinosdk.module.versionControl.VersionControlListener
import com.brirotix.xbbcasinosdk.support.CLog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URL

object Downloader {

    /**
     * Pairs a URL with the emitter of its subscription; finish ends the retry loop and is set both
     * by download and by stopDownload.
     */
    data class DownloadTask(
        val url: String,
        val task: ObservableEmitter<UrlInfo>,
        var finish: Boolean = false,
    )

    /**
     * Shared by every running download and stopDownload; all reads and writes happen inside
     * synchronized(this) on the object.
     */
    private var currentDownloadTasks = ArrayList<DownloadTask>()

    fun download(urlInfo: UrlInfo, listener: VersionControlListener?): Observable<UrlInfo> {
        val retryUpLimit = 10
        return Observable.create { downloadObserver ->
            val task = DownloadTask(urlInfo.url, downloadObserver)
            synchronized(this) { currentDownloadTasks.add(task) }
            var output: OutputStream? = null
            var inputStream: BufferedInputStream? = null
            var errorException: Exception? = null
            var retryCount = 0
            // Runs until a success, a final failure or a stop sets finish; the flag is read only
            // here, so a stop does not cut short a transfer already inside the read loop.
            while (!task.finish && retryCount <= retryUpLimit) {
                var fileLength = 0
                try {
                    val url = URL(urlInfo.url)
                    val connection = url.openConnection()

                    connection.readTimeout = 30000
                    connection.connectTimeout = 30000
                    connection.setRequestProperty("Connection", "close")
                    connection.connect()

                    // contentLength is -1 when the server sends no length, so the stored-length
                    // header is used instead when it is positive; if both are missing, fileLength
                    // stays at zero or below.
                    fileLength = connection.contentLength
                    val compressFileLength =
                        connection.getHeaderFieldInt("x-goog-stored-content-length", 0)
                    if (fileLength <= 0 && compressFileLength > 0) {
                        fileLength = compressFileLength
                    }

                    // The body is read through a second connection opened by openStream, not the
                    // one configured above.
                    inputStream = BufferedInputStream(url.openStream(), 8192)
                    val file = File(urlInfo.storagePath, urlInfo.filename)
                    if (!file.exists()) {
                        FileUtils.createOrExistsDir(urlInfo.storagePath)
                        file.createNewFile()
                    }
                    // FileOutputStream truncates an existing file, so every retry rewrites it from
                    // the first byte.
                    output = FileOutputStream(file)
                    val data = ByteArray(1024)

                    var total = 0
                    var count = inputStream.read(data)

                    var lastProgress = 0
                    while (count != -1) {
                        output.write(data, 0, count)
                        total += count
                        count = inputStream.read(data)

                        // Example: fileLength 2048 and total 1024 give 50. With fileLength 0 the
                        // quotient is infinite and converts to Int.MAX_VALUE, and with -1 it is
                        // negative, so the check below reports nothing in either case.
                        val progress = ((total.toDouble() / fileLength) * 100).toInt()

                        // Reports only when the percentage has risen by at least one and is no
                        // more than 100, so the listener gets at most about a hundred calls.
                        if (lastProgress + 1 <= progress && progress <= 100) {
                            lastProgress = progress
                            listener?.onDownloadProgress(progress, urlInfo.filename)
                        }
                    }
                    task.finish = true
                    downloadObserver.onNext(urlInfo)
                    downloadObserver.onComplete()
                } catch (err: Exception) {
                    // The first failure raises retryCount from 0 to 1; after the tenth retry
                    // fails, retryCount is 10, so the eleventh failure falls through to the error
                    // path.
                    if (retryCount < retryUpLimit) {
                        retryCount++
                        output?.flush()
                        output?.close()
                        inputStream?.close()
                        listener?.onDownloadRetry(retryCount, retryUpLimit, urlInfo.filename)
                        CLog.d("XBBDebug", err.toString() + ".message")
                        CLog.d(
                            "XBBDebug",
                            "下載資源: `" + urlInfo.url + "` 失敗，5秒後重試，重試 " + retryCount.toString() + "/" + retryUpLimit.toString() + " 次"
                        )
                        // Blocks the subscribing thread for five seconds before the next attempt.
                        Thread.sleep(5000)
                        continue
                    }
                    // Setting finish ends the while loop after the error is emitted.
                    task.finish = true
                    errorException = err
                    err.printStackTrace()
                    downloadObserver.onError(
                        XBBCasinoSDKDownloadException("Download asset: `" + urlInfo.url + "` fail, Error Message: " + errorException?.message)
                    )
                }
            }
            // Streams from the last attempt are closed here after the loop exits, on success,
            // failure or stop.
            output?.flush()
            output?.close()
            inputStream?.close()
            synchronized(this) { currentDownloadTasks.remove(task) }
        }
    }

    /**
     * Marks every registered task finished and fails its emitter with a stop exception, then
     * empties the list; each download's later remove then finds nothing to remove.
     */
    fun stopDownload() {
        synchronized(this) {
            if (currentDownloadTasks.isNotEmpty()) {
                currentDownloadTasks.forEach { downloadTask ->
                    CLog.d("XBBDebug", "stop download: ${downloadTask.url}")
                    downloadTask.finish = true
                    downloadTask.task.onError(XBBCasinoSDKStopDownloadException("stop download"))
                }
                currentDownloadTasks.clear()
            }
        }
    }
}
