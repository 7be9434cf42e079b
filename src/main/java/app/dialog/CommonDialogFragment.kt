/*
 * Shows a configurable dialog fragment. The nested builder collects layout, size, flags and
 * callbacks into DialogController.Params. Its show() removes any fragment under the shared tag,
 * creates a new fragment, applies the params to its controller and shows it. The overridden
 * getters expose the controller's settings and fall back to 0, false or null once dismiss() clears
 * the controller. The view callback runs in onViewCreated, the dismiss listener in onDismiss and
 * the dismiss action in onDestroy.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

/**
 * 一個簡單的對話框，對話框添加和關閉由Dialog Builder通過Fragment管理
 */
@SuppressLint("ValidFragment")
class CommonDialogFragment : BaseDialogFragment(), DialogContract {

    private var viewCallback: DialogContract.OnViewBindListener? = null
    /**
     * Created with the fragment so createDialog can fill it through Params.applyTo; once dismiss()
     * sets it to null, every getter returns its fallback.
     */
    private var controller: DialogController? = DialogController(this)
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var dismissAction: (() -> Unit)? = null

    /**
     * Dismisses allowing state loss, so it can be called after the host has saved its state, then
     * drops the controller.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
        if (controller != null) {
            controller = null
        }
    }

    override fun isFullScreen(): Boolean {
        return controller?.fullScreen ?: false
    }

    override fun getLayoutRes(): Int {
        return controller?.layoutRes ?: 0
    }

    override fun isCancelable(): Boolean {
        return controller?.cancelable ?: false
    }

    override fun getWidth(): Int {
        return controller?.width ?: 0
    }

    override fun getHeight(): Int {
        return controller?.height ?: 0
    }

    override fun getDimAmount(): Float {
        return controller?.dimAmount ?: 0f
    }

    override fun getGravity(): Int {
        return controller?.gravity ?: 0
    }

    override fun getStyle(): Int {
        return controller?.style ?: 0
    }

    override fun getContentView(): View? {
        if (null != controller) {
            return controller!!.contentView
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the dismiss action before the superclass's own destruction; it fires whenever this
     * fragment is destroyed, separately from the dismiss listener.
     */
    override fun onDestroy() {
        dismissAction?.invoke()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Controller binding happens before the callback runs; the callback is skipped when none is
     * set or baseView is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller!!.bindView(view)
        if (null != viewCallback && baseView != null) {
            viewCallback!!.onViewBound(this, baseView, style)
        }
    }

    /**
     * Collects settings for one dialog; each setter returns the builder for chaining, and nothing
     * reaches a fragment until show().
     */
    class DialogBuilder(private val activity: Activity) {

        private val params = DialogController.Params()
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var dismissAction: (() -> Unit)? = null
        private var viewCallback: DialogContract.OnViewBindListener? = null

        /**
         * Stores the activity's framework fragment manager and the activity in params for later
         * use by show().
         */
        init {
            params.fragmentManager = activity.fragmentManager
            params.activity = activity
        }

        fun setCustomView(view: View?): DialogBuilder {
            params.customView = view
            return this
        }

        fun setLayoutRes(@LayoutRes layoutRes: Int): DialogBuilder {
            params.layoutRes = layoutRes
            return this
        }

        fun setWidth(width: Int): DialogBuilder {
            params.width = width
            return this
        }

        fun setHeight(height: Int): DialogBuilder {
            params.height = height
            return this
        }

        fun setWidthPercent(percent: Float): DialogBuilder {
            // Truncates the scaled screen width: if getScreenWidth returns 1080, a percent of 0.8
            // gives 864.
            params.width = (BaseDialogFragment.getScreenWidth(activity) * percent).toInt()
            return this
        }

        fun setHeightPercent(percent: Float): DialogBuilder {
            params.height = (BaseDialogFragment.getScreenHeight(activity) * percent).toInt()
            return this
        }

        fun setFullScreen(fullScreen: Boolean): DialogBuilder {
            params.fullScreen = fullScreen
            return this
        }

        fun setCancelable(cancelable: Boolean): DialogBuilder {
            params.cancelable = cancelable
            return this
        }

        fun setOnDismissListener(func: () -> Unit): DialogBuilder {
            dismissListener = DialogInterface.OnDismissListener {
                func()
            }
            return this
        }

        fun setDismissAction(listener: () -> Unit): DialogBuilder {
            dismissAction = listener
            return this
        }

        fun setViewCallback(onBuildListener: (DialogContract, View, Int) -> Unit): DialogBuilder {
            // Adapts the lambda to OnViewBindListener, passing dialog, view and style through
            // unchanged.
            viewCallback = object : DialogContract.OnViewBindListener {
                override fun onViewBound(dialog: DialogContract, view: View, style: Int) {
                    onBuildListener(dialog, view, style)
                }
            }
            return this
        }

        fun show(): CommonDialogFragment {
            // A dialog needs a positive layout resource or a custom view; otherwise this throws
            // before touching the fragment manager.
            if (params.layoutRes <= 0 && params.customView == null) {
                throw RuntimeException("Dialog layoutRes is null")
            }
            removePreviousDialog()
            val dialog = createDialog()
            dialog.show(params.fragmentManager, "dialogTag")
            return dialog
        }

        /**
         * Removes whatever fragment is registered under "dialogTag" so the new dialog replaces it;
         * the transaction is committed, allowing state loss, even when nothing was found.
         */
        private fun removePreviousDialog() {
            val transaction = params.fragmentManager.beginTransaction()
            val prev = params.fragmentManager.findFragmentByTag("dialogTag")
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.commitAllowingStateLoss()
        }

        /**
         * Applies params to the new fragment's controller and hands over the three callbacks, all
         * before show().
         */
        private fun createDialog(): CommonDialogFragment {
            val dialog = CommonDialogFragment()
            params.applyTo(dialog.controller)
            dialog.viewCallback = this.viewCallback
            dialog.dismissListener = this.dismissListener
            dialog.dismissAction = this.dismissAction
            return dialog
        }

        /**
         * Hash and equality depend only on the activity, so builders for the same activity are
         * equal whatever their settings.
         */
        override fun hashCode(): Int {
            return activity.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            var result = false
            if (this === other) {
                result = true
            } else if (other is DialogBuilder) {
                if (activity == other.activity) {
                    result = true
                }
            }
            return result
        }

        override fun toString(): String {
            return "Builder(activity=$activity)"
        }
    }
}
