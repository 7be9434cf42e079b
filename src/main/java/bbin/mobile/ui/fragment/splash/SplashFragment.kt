package bbin.mobile.ui.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentSplashBinding
import bbin.mobile.viewmodel.SplashViewModel
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The start destination: runs the domain bootstrap (SplashViewModel) and goes on to the login's main step (then
 * the main tabs, or the pattern login) once a domain answers; when none does, shows the error, a retry and the
 * add-domain scanner.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private val viewModel: SplashViewModel by viewModels()

    private lateinit var binding: FragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bound directly, as the generated FragmentSplashBinding.inflate does; the app's binder mapper is not in
        // the build yet, so DataBindingUtil would find no binding for the layout.
        binding = FragmentSplashBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.fragment_splash, container, false))
        binding.setVariable(BR_SPLASH_VIEW_MODEL, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultMediator.observe(viewLifecycleOwner, Observer { result ->
            when (result.getContentIfNotHandled()) {
                true -> findNavController().navigate(R.id.action_splashFragment_to_loginMainFragment)
                false -> showFailure(getString(R.string.server_error_0001))
                null -> {}
            }
        })
        viewModel.sslErrorState.observe(viewLifecycleOwner, Observer { sslError ->
            if (sslError) showFailure(getString(R.string.errNetwork))
        })
        binding.btnRetry.setOnClickListener {
            viewModel.reTry((viewModel.retryOption.value ?: 0) + 1)
            startBootstrap()
        }
        // a domain scanned from its QR code is stored in place of the others; back here, the bootstrap asks it first
        binding.btnAddDomain.setOnClickListener { findNavController().navigate(R.id.addDomainFragment) }
        startBootstrap()
    }

    private fun startBootstrap() {
        binding.progress.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        binding.btnAddDomain.visibility = View.GONE
        binding.tvMessage.text = ""
        viewModel.loadingState1.value = app.core.register.state.LoadState.WaitResult
        viewModel.loadDomainList()
        // Nothing else holds the splash, so it is ready to leave as soon as the bootstrap ends.
        viewModel.loadingState2.value = true
    }

    private fun showFailure(message: String) {
        binding.progress.visibility = View.GONE
        binding.tvMessage.text = message
        binding.btnRetry.visibility = View.VISIBLE
        binding.btnAddDomain.visibility = View.VISIBLE
    }

    companion object {
        /** BR id of the layout's splashViewModel variable (the binder mapper's key 87). */
        const val BR_SPLASH_VIEW_MODEL = 87
    }
}
