package core.app.ui.helper.feedback

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/** The floating feedback button a page puts over its root view; a click runs [attach]'s callback. */
interface FeedBackHelper {
    fun attach(lifecycleOwner: LifecycleOwner, parent: ViewGroup, callback: () -> Unit)

    fun showFeedBack(lifecycleOwner: LifecycleOwner, parent: ViewGroup, callback: () -> Unit) =
        attach(lifecycleOwner, parent, callback)

    fun bindTo(lifecycleOwner: LifecycleOwner, parent: ViewGroup, callback: () -> Unit) =
        attach(lifecycleOwner, parent, callback)

    fun bindClick(context: LifecycleOwner, targetView: ViewGroup, onClick: () -> Unit) =
        attach(context, targetView, onClick)
}
