/*
 * Starts a Glide load of a URL into this ImageView with the caller's listener, then ties cleanup
 * to the given lifecycle: on destruction the request is cleared, a known destroyed-activity error
 * is ignored, and other argument errors go to Crashlytics.
 */
package bbin.mobile.extension.function

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun ImageView.loadImage(lifecycleOwner: LifecycleOwner, url: String, listener: RequestListener<Drawable>) {
    val req: RequestBuilder<Drawable> = Glide.with(this.context).load(url)
    req.listener(listener)
    req.into(this)

    // 在 destroy 的時候取消
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            try {
                // Glide.with on the view's context can throw IllegalArgumentException once its
                // activity is destroyed, which the catch below sorts.
                Glide.with(context).clear(this@loadImage)
            } catch (ex: IllegalArgumentException) {
                // 忽略 activity 已銷毀時的錯誤，其他錯誤回報
                val message = ex.message
                if (message == null || !message.contains("You cannot start a load for a destroyed activity")) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }
    })
}
