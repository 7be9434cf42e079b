/*
 * Wires the registration screen. onViewCreated loads the register init data, then builds the
 * views. The base class gets spinner adapters and listeners from here, and this class maps
 * view-model events and pattern-binding results to navigation actions. A true loadingFlag from the
 * agreement screen marks the treaty as agreed.
 */
package com.obverio.aio6.v6.ui.fragment.login.register

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.register.RegisterInitResponse
import bbin.mobile.viewmodel.login.RegisterViewModel
import com.game6.`in`.r1.R
import app.model.ObserverAdapter
import app.model.PatternBindState
import app.ui.login.register.di.RegisterFragmentBase

class RegisterFragment : RegisterFragmentBase() {

    override val resendClickListener: View.OnClickListener = View.OnClickListener {
        mainViewModel.navigateToFragment(
            R.id.action_registerFragment_to_resentEmailFragment
        )
    }

    /**
     * SUCCESS unregisters push and then opens the main tab. The two binding states clear the back
     * stack and open pattern setting, passing the AfterLoginEvent name as an argument. FAIL pops
     * only this screen, and any other state is ignored.
     */
    override val stateObserver: ObserverAdapter<PatternBindState> = ObserverAdapter<PatternBindState> {
        when (it) {
            PatternBindState.SUCCESS -> mainViewModel.apply {
                unregisterPush()
                navigateToFragment(
                    R.id.action_registerFragment_to_mainTabFragment,
                )
            }
            PatternBindState.BIND_PATTERN -> {
                // The true flag makes the pop inclusive, so loginFragment and everything above it,
                // this screen included, leave the stack, and back from pattern setting cannot
                // return to login.
                navController()?.popBackStack(R.id.loginFragment, true)
                navController()?.navigate(
                    R.id.patternSettingFragment,
                    bundleOf("AfterLoginEvent" to AfterLoginEvent.BindPattern.name)
                )
            }
            PatternBindState.BIND_WITH_EXIST_PATTERN -> {
                navController()?.popBackStack(R.id.loginFragment, true)
                navController()?.navigate(
                    R.id.patternSettingFragment,
                    bundleOf("AfterLoginEvent" to AfterLoginEvent.BindWithExistPattern.name)
                )
            }
            PatternBindState.FAIL -> navController()?.popBackStack()
            else -> {}
        }
    }

    override fun createCurrencyAdapter(currencyList: List<String>): ArrayAdapter<String> {
        // Both spinners use the same item layout, and ArrayAdapter shows each entry's toString().
        return ArrayAdapter(requireContext(), R.layout.layout_register_spinner_item, currencyList)
    }

    override fun createIdCodeAdapter(list: List<RegisterInitResponse.IdCodeOption>): ArrayAdapter<RegisterInitResponse.IdCodeOption> {
        return ArrayAdapter(
            requireContext(),
            R.layout.layout_register_spinner_item,
            list,
        )
    }

    override fun observeAgreed() {
        mainViewModel.loadingFlag.observe(viewLifecycleOwner) {
            // Only true acts. A false value, as posted by the agreement screen's resetAgreed,
            // leaves the checkbox and the agreed state as they are.
            if (it) {
                viewModel().setTreatyAgreed(true)
                viewDataBinding.cbTreaty.isChecked = true
            }
        }
    }

    /**
     * The casts throw ClassCastException if viewModel() returns any type other than
     * RegisterViewModel.
     */
    override fun observeEvents() {
        (viewModel() as RegisterViewModel).agreementEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter {
                // The event payload is passed on as the navigation arguments, as it is for email
                // verify. The unicode event below drops its payload.
                mainViewModel.navigateToFragment(
                    R.id.action_registerFragment_to_agreementFragment,
                    it,
                )
            },
        )
        (viewModel() as RegisterViewModel).unicodeEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter {
                mainViewModel.navigateToFragment(
                    R.id.action_registerFragment_to_unicodeFragment,
                )
            },
        )
        (viewModel() as RegisterViewModel).emailVerifyEvent().observe(
            viewLifecycleOwner,
            ObserverAdapter {
                mainViewModel.navigateToFragment(
                    R.id.action_registerFragment_to_emailVerifyFragment,
                    it,
                )
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init data is requested before initViews runs.
        viewModel().loadRegisterInit()
        initViews()
    }
}
