package app.model

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps to the device gallery or to the app's own files. */
class ImageSaver {

    /** Adds the bitmap to the gallery; true when it was stored. */
    fun save(bitmap: Bitmap, activity: Activity): Boolean = try {
        MediaStore.Images.Media.insertImage(
            activity.contentResolver, bitmap, "IMG_${System.currentTimeMillis()}", null
        ) != null
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    /** Writes the bitmap as PNG to [dir]/[name]; true when written. */
    fun save(bitmap: Bitmap, dir: String, name: String): Boolean = writePng(bitmap, File(dir, name))

    /** Writes the bitmap as PNG under the app's files folder as [name]; true when written. */
    fun saveImage(bitmap: Bitmap, context: Context, name: String): Boolean =
        writePng(bitmap, File(context.filesDir, name))

    private fun writePng(bitmap: Bitmap, file: File): Boolean = try {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        Timber.e(e)
        false
    }
}
