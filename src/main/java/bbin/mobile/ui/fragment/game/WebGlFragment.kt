/*
 * Shows a notice that WebGL is not available, hides the toolbar each time the screen resumes, and
 * leaves the screen when the close button is tapped.
 */
package bbin.mobile.ui.fragment.game

import android.os.Bundle
import android.view.View

import app.ui.base.BaseFragment
import app.viewmodel.DefaultViewModel

import app.databinding2.FragmentWebglNotsupportBinding

import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType

import com.game6.`in`.r1.R

// webgl 未提供
class WebGlFragment: BaseFragment<FragmentWebglNotsupportBinding, DefaultViewModel>(), View.OnClickListener {

	override fun getVariableId(): Int {
		return 25
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_webgl_notsupport
	}

	override fun getViewModelClass(): Class<DefaultViewModel> {
		return DefaultViewModel::class.java
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.btnClose.setOnClickListener(this)
	}

	override fun onResume() {
		super.onResume()
		hideToolbar()
	}

	private fun hideToolbar() {
		mainViewModel.setToolBarConfig(
			ToolBarConfig(
				type = ToolBarType.GONE,
			)
		)
	}

    override fun onClick(v: View?) {
        // Returns to the previous destination; if navController is null, the tap does nothing.
        navController?.popBackStack()
    }
}
