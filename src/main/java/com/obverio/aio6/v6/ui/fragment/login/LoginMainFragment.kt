package com.obverio.aio6.v6.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.ui.dialog.UpgradeDialog
import app.login.pattern.LoginMainFragmentBase
import app.model.ObserverAdapter
import bbin.mobile.viewmodel.login.LoginMainViewModel
import com.game6.`in`.r1.R

/**
 * The login's main step after the splash (LoginMainViewModel): while its start-up loads run, it checks the app
 * version (a newer one shows the upgrade dialog) and whether an account on this device logs in with a gesture
 * pattern; with one, the login select (the pattern pad) shows, without one, the main tabs. The upgrade dialog
 * belongs to the activity's window, so it stays over the next screen.
 */
class LoginMainFragment : LoginMainFragmentBase() {

    /** The activity's, so the version check outlives this step (the app goes on while it runs). */
    private val viewModel: LoginMainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        viewModel.appInfo.observe(activity, ObserverAdapter { (forced, info) -> UpgradeDialog(activity, info, forced).show() })
        viewModel.loggedIn.observe(viewLifecycleOwner, Observer { hasPattern ->
            findNavController().popBackStack(R.id.loginMainFragment, true)
            findNavController().navigate(if (hasPattern) R.id.loginSelectFragment else R.id.mainTabFragment)
        })
        viewModel.fetchAppInfo(true)
    }
}
