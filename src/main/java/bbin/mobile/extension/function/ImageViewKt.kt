package bbin.mobile.extension.function

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import t.d.a.b
import t.d.a.h
import t.d.a.q.e
import t.f.c.k.c

fun ImageView.loadImage(lifecycleOwner: LifecycleOwner, url: String, listener: e<Drawable>) {
    val req: h<Drawable> = b.d(this.context).a(url)
    req.b(listener)
    req.a(this)

    // 在 destroy 的時候取消
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            try {
                // this@loadImage is the ImageView, because plain this here is the observer.
                b.d(context).a(this@loadImage)
            } catch (ex: IllegalArgumentException) {
                // 忽略 activity 已銷毀時的錯誤，其他錯誤回報
                val message = ex.message
                // Matching depends on this exact text. A null message is treated as unexpected and
                // passed on too.
                if (message == null || !message.contains("You cannot start a load for a destroyed activity")) {
                    c.a().a(ex)
                }
            }
        }
    })
}
