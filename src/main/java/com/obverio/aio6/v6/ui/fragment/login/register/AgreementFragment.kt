/*
 * Shows the agreement screen with a back-only tool bar. Confirming posts true to mainViewModel's
 * loadingFlag and leaves the screen. RegisterFragment's observeAgreed reads that same flag to tick
 * its treaty checkbox, and resetAgreed posts false.
 */
package com.obverio.aio6.v6.ui.fragment.login.register

import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import app.util.setSafeOnClickListener
import app.ui.login.register.di.AgreementFragmentBase

class AgreementFragment : AgreementFragmentBase() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupToolBar() {
        mainViewModel.setToolBarConfig(
            ToolBarConfig(
                title = titleRes().toString(),
                type = ToolBarType.ONLY_BACK
            )
        )
    }

    override fun initConfirmButton() {
        viewDataBinding.btnConfirm.setSafeOnClickListener {
            // The flag is posted before the pop, so the registration screen gets true once it
            // observes again.
            mainViewModel.loadingFlag.postValue(true)
            navController()?.popBackStack()
        }
    }

    override fun resetAgreed(){
        mainViewModel.loadingFlag.postValue(false)
    }
}
