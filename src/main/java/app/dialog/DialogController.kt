package app.dialog

import android.app.Activity
import android.app.FragmentManager
import android.view.Gravity
import android.view.View

/**
 * The settings of one CommonDialogFragment (layout or custom view, size, cancelable) and the view it
 * was given; [Params] collects them in the builder and [Params.applyTo] hands them over.
 */
class DialogController(private val dialog: DialogContract) {
    var fullScreen = false
    var layoutRes = 0
    var cancelable = true
    var width = 0
    var height = 0
    var dimAmount = 0.5f
    var gravity = Gravity.CENTER
    var style = 0
    var contentView: View? = null
    var view: View? = null
        private set

    fun bindView(view: View) {
        this.view = view
    }

    class Params {
        lateinit var fragmentManager: FragmentManager
        lateinit var activity: Activity
        var customView: View? = null
        var layoutRes = 0
        var width = 0
        var height = 0
        var fullScreen = false
        var cancelable = true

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
