package com.obverio.aio6.v6.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.login.pattern.LoginSelectFragmentBase
import app.login.pattern.PatternLockFailFragment
import bbin.mobile.viewmodel.login.LoginMainViewModel
import com.game6.`in`.r1.R

/**
 * The login's choice (fragment_login_select): with an account on this device that uses a gesture pattern, its
 * pattern pad (PatternLockFailFragment) shows; without one, or on "password login", the password login does.
 */
class LoginSelectFragment : LoginSelectFragmentBase() {

    private val viewModel: LoginMainViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnPasswordLogin).setOnClickListener { toPasswordLogin() }
        viewModel.loggedIn.observe(viewLifecycleOwner, Observer { hasPattern ->
            if (!hasPattern) {
                toPasswordLogin()
            } else if (childFragmentManager.findFragmentById(R.id.flGesture) == null) {
                childFragmentManager.beginTransaction().replace(R.id.flGesture, PatternLockFailFragment.newInstance()).commit()
            }
        })
    }

    private fun toPasswordLogin() {
        findNavController().popBackStack(R.id.loginSelectFragment, true)
        findNavController().navigate(R.id.loginFragment)
    }
}
