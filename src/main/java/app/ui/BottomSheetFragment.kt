/*
 * Base bottom sheet dialog fragment. setupDialog installs a content view at 90% of screen height
 * and attaches a behavior callback. The callback keeps the sheet expanded while it is dragged, and
 * also while sliding if the session flag is set; it dismisses the fragment once the sheet is
 * hidden. setupDialog must run before onStart, because both onStart and the callback read
 * mBehavior. On destroy, the fragment walks the content view tree to clear the bags of
 * ViewComponent children and call their onDestroy.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.game.BettingConfig
import app.di.mvvm.base.view.ViewComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rd7.xbb_game.R

abstract class BottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    interface DialogHost

    /**
     * Assigned only in setupDialog, so calling onStart before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBehavior: BottomSheetBehavior<View>

    override fun onClick(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogHost) {
        }
    }

    override fun onStart() {
        super.onStart()

        // Ensure full expansion when shown
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDetach() {
        super.onDetach()
    }

    // Per-fragment view cache, cleared in onDestroyView
    private var viewCache: HashMap<Any, Any>? = null

    fun setupDialog(contentView: View, dialog: BottomSheetDialog) {
        dialog.setContentView(contentView)

        // After setContentView, the content view's parent is the sheet container that carries the
        // BottomSheetBehavior.
        val bottomSheetParent = contentView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetParent)
        mBehavior = bottomSheetBehavior
        mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Keep the sheet expanded while it is being dragged
                        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                        // Reset after dismiss so the behavior is not left in the hidden state.
                        mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    else -> Unit
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The double-bang throws if the flag has no value yet, so it must be set before
                // the sheet is first slid.
                val mGate = BettingConfig.GameSession.getInstance().keepSheetExpanded().value!!
                if(mGate) mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        val layoutParams = contentView.layoutParams
        val screenHeight = dialog.context.resources.displayMetrics.heightPixels
        // For example, a 2400 px screen gives a sheet height of 2160 px.
        val desiredHeight = (screenHeight * 0.9).toInt()
        layoutParams.height = desiredHeight
        contentView.layoutParams = layoutParams

        // Peek height equals the full height, so even the collapsed state shows the whole sheet.
        bottomSheetBehavior.peekHeight = desiredHeight

        this.contentView = contentView
        // Makes the sheet container's background transparent so only the content view's own
        // background is drawn.
        dialog.window?.findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    protected var contentView: View? = null

    override fun onDestroy() {
        // Requires contentView to have been set to a ViewGroup by setupDialog, since the cast
        // fails otherwise.
        super.onDestroy()
        // Release the view components below the content view and their bags
        releaseViews(contentView as ViewGroup)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Only direct children that are ViewComponents are released, and recursion descends only into
     * those that have children. A ViewComponent nested under a plain ViewGroup is therefore never
     * reached.
     */
    fun releaseViews(v: ViewGroup) {
        val children = v.children.iterator()
        for (child in children) {
            if (child is ViewComponent<*>) {
                if ((child as ViewGroup).childCount > 0) {
                    child.bag.clear()
                    child.viewModel.bag.clear()
                    child.onDestroy()
                    releaseViews(child)
                } else {
                    child.bag.clear()
                    child.viewModel.bag.clear()
                    child.onDestroy()
                }
            }
        }
    }
    /**
     * Open so subclasses can release more cached state along with the view cache.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
