package app.mobile.ui.util.image

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import timber.log.Timber
import java.io.File

/**
 * Picks images from the device for an upload. Tapping [container] asks for the storage permission
 * ([requestPermission]); once granted the caller runs [openChooser]. Each picked image is copied
 * into the app's cache, its path added to [selectedPaths], and a thumbnail added to [container].
 */
class ImageChooser(
    private val container: ViewGroup,
    private val activity: Activity,
    private val startForResult: (Intent, Int) -> Unit,
    private val requestPermission: () -> Unit
) {
    val selectedPaths: MutableList<String> = mutableListOf()
    private val thumbnails = mutableListOf<View>()

    init {
        container.setOnClickListener { requestPermission() }
    }

    fun openChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startForResult(intent, REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        try {
            val file = File(activity.cacheDir, "chosen_${System.currentTimeMillis()}.jpg")
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return
            selectedPaths.add(file.absolutePath)
            val thumbnail = ImageView(activity).apply { setImageURI(uri) }
            thumbnails.add(thumbnail)
            container.addView(thumbnail, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)) // shares the box's width
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /** Forgets the picked images and removes their thumbnails. */
    fun clear() {
        selectedPaths.clear()
        thumbnails.forEach { container.removeView(it) }
        thumbnails.clear()
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
