/*
 * Glide request listener that ties an award image view's visibility to its load result. On a
 * failure it logs any exception to Timber and Crashlytics and hides the view, and on success it
 * shows the view.
 */
package bbin.mobile.ui.view.goldenegg

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class AwardAdvImageListener(private val view: AppCompatImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        e?.let {
            Timber.e(it)
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        view.visibility = View.GONE
        // Returning false leaves the failure to Glide's normal target handling, so this listener
        // only adds logging and hiding.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.visibility = View.VISIBLE
        return false
    }
}
