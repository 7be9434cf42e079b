package com.obverio.aio6.v6.ui.fragment.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.game6.`in`.r1.R

/**
 * After a register with an e-mail (fragment_email_verify): the tenant sent a verification mail to the address of
 * the arguments ("account", "email"); the user may have it sent again, or go to the password login.
 */
class EmailVerifyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvEmail).text =
            getString(R.string.register_email_sent, arguments?.getString("email").orEmpty())
        view.findViewById<View>(R.id.btnResend).setOnClickListener {
            findNavController().navigate(R.id.resentEmailFragment)
        }
        view.findViewById<View>(R.id.btnToLogin).setOnClickListener {
            findNavController().popBackStack(R.id.loginFragment, true)
            findNavController().navigate(R.id.loginFragment)
        }
    }
}
