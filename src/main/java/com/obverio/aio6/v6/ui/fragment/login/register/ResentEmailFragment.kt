package com.obverio.aio6.v6.ui.fragment.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding2.ResentEmailBindingImpl
import app.model.ObserverAdapter
import bbin.mobile.viewmodel.login.register.ResentEmailViewModel
import com.game6.`in`.r1.R

/**
 * Resends the register's verification e-mail (fragment_resent_email): account, e-mail and the code of the
 * image go to the tenant; once sent, the password login follows, else the reason shows.
 * Its view model comes from the activity's (Hilt) view-model factory.
 */
class ResentEmailFragment : Fragment() {

    private val viewModel: ResentEmailViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ResentEmailBindingImpl(null, inflater.inflate(R.layout.fragment_resent_email, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.root.findViewById<View>(R.id.btnSubmit).setOnClickListener { viewModel.resendEmail() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resendResultLiveData.observe(viewLifecycleOwner, ObserverAdapter {
            findNavController().navigate(it.resId, it.bundle)
        })
        viewModel.warningEvent.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), it["content"], Toast.LENGTH_LONG).show()
        })
    }
}
