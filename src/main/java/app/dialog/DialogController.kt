package app.dialog

import android.app.Activity
import android.app.FragmentManager
import android.view.View

/** Holds what a [CommonDialogFragment] shows, as its [DialogBuilder][CommonDialogFragment.DialogBuilder] set it. */
class DialogController(private val dialog: CommonDialogFragment) {
    var layoutRes: Int = 0
    var width: Int = 0
    var height: Int = 0
    var dimAmount: Float = 0.5f
    var gravity: Int = 0
    var style: Int = 0
    var fullScreen: Boolean = false
    var cancelable: Boolean = true
    var contentView: View? = null

    /** The dialog's view is created; nothing more to bind for a plain layout or custom view. */
    fun bindView(view: View) {
        if (contentView == null) contentView = view
    }

    class Params {
        lateinit var fragmentManager: FragmentManager
        lateinit var activity: Activity
        var customView: View? = null
        var layoutRes: Int = 0
        var width: Int = 0
        var height: Int = 0
        var fullScreen: Boolean = false
        var cancelable: Boolean = true

        fun applyTo(controller: DialogController?) {
            controller ?: return
            controller.contentView = customView
            controller.layoutRes = layoutRes
            controller.width = width
            controller.height = height
            controller.fullScreen = fullScreen
            controller.cancelable = cancelable
        }
    }
}
