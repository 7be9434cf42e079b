package bbin.mobile.common.util

import com.blankj.utilcode.util.ConvertUtils
import java.io.File

/** Sizes of the app's cache folders. */
object FileUtils {
    /** Bytes held by the folder and everything under it. */
    @JvmStatic
    fun getFolderSize(folder: File): Long = com.blankj.utilcode.util.FileUtils.getLength(folder)

    /** A size for display, in the largest unit that fits, with two decimals (e.g. "1.50MB"). */
    @JvmStatic
    fun formatSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size, 2)
}
