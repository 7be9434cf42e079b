/*
 * Web-based service screen whose toolbar depends on the tab key in its arguments, with a button
 * that opens the view model's service url in an external app. onCreate reads the key, onResume
 * picks the toolbar from it, and the click handler reads the current url value at tap time.
 */
package bbin.mobile.ui.fragment.norranex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.model.NavigationTarget
import app.model.StorageKey
import core.app.ui.fragment.web.BaseWebFragment

import app.databinding2.FragmentNorranexBinding

import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.norranex.NorraNexViewModel

import com.game6.`in`.r1.R

class NorraNexFragment : BaseWebFragment<FragmentNorranexBinding, NorraNexViewModel>(), View.OnClickListener {
	var mainTabKey: String? = null

	override fun getVariableId(): Int {
		return 97
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_norranex
	}

	override fun getViewModelClass(): Class<NorraNexViewModel> {
		return NorraNexViewModel::class.java
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments
		if (args != null) {
			// Stays null when the argument is absent, which gives the back-button toolbar.
			mainTabKey = args.getString(StorageKey.MainTabKey.name)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.btnOpenBrowser.setOnClickListener(this)
	}

	override fun onClick(v: View?) {
		if (v == binding.btnOpenBrowser) openExternalUrl(viewModel.serviceUrl.value)
	}

	override fun onResume() {
		super.onResume()
		// Opened as the Service tab the toolbar shows only a title; from anywhere else it shows a
		// back button.
		if (mainTabKey == NavigationTarget.Service.route) {
			val config = ToolBarConfig(
				title = getString(R.string.label_norranex),
				type = ToolBarType.ONLY_TITLE,
			)
			setToolBarConfig(config)
		} else {
			val config = ToolBarConfig(
				title = getString(R.string.label_norranex),
				type = ToolBarType.ONLY_BACK,
			)
			setToolBarConfig(config)
		}
	}

	private fun openExternalUrl(s1: String?) {
		// Any failure, such as no app able to handle the view intent, is only logged and the
		// screen stays as it is.
		try {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s1)))
		} catch (e1: Exception) {
			timber.log.Timber.tag("OpenOutSideWebView").e(e1)
		}
	}
}
