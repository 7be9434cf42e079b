package com.obverio.aio6.v6.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import app.login.pattern.LoginSelectFragmentBase
import app.login.pattern.PatternLockFailFragment
import com.game6.`in`.r1.R

/**
 * The login's choice (fragment_login_select), shown by LoginMainFragment when an account on this device uses a
 * gesture pattern: its pattern pad (PatternLockFailFragment), "password login" for the password login, or the QR
 * code login (the session of another device, for an account of this device).
 */
class LoginSelectFragment : LoginSelectFragmentBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnPasswordLogin).setOnClickListener { toPasswordLogin() }
        view.findViewById<Button>(R.id.btnQrLogin).setOnClickListener { findNavController().navigate(R.id.loginQRScanFragment) }
        if (childFragmentManager.findFragmentById(R.id.flGesture) == null) {
            childFragmentManager.beginTransaction().replace(R.id.flGesture, PatternLockFailFragment.newInstance()).commit()
        }
    }

    private fun toPasswordLogin() {
        findNavController().popBackStack(R.id.loginSelectFragment, true)
        findNavController().navigate(R.id.loginFragment)
    }
}
