/*
 * Shows a list of pay methods that another screen hands over through the activity's passed data,
 * and runs a countdown for the time that screen allows. Choosing a method, pressing the view click
 * or letting the countdown reach zero each post GO_BACK on the parent's deposit view model. On
 * selection the chosen params are first stored on the activity; at zero the value -1 is stored
 * instead. The timer and click handler live only while the view exists and are cleared in
 * onDestroyView.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.deposit.bank.PayMethodAdapter
import app.deposit.bank.PayMethodFragmentBase
import app.databinding2.FragmentPayMethodBinding as PayMethodBinding
import app.model.ObserverAdapter
import app.model.Resource
import app.navigation2.launchOnMain
import app.viewmodel.deposit.PayMethodViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.ui.activity.BaseMainActivity
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import com.game6.`in`.r1.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PayMethodFragment : PayMethodFragmentBase<PayMethodBinding, PayMethodViewModel>() {
    companion object {
        fun newInstance(): PayMethodFragment = PayMethodFragment()
    }

    private val payMethodAdapter: PayMethodAdapter by lazy {
        PayMethodAdapter(viewModel)
    }

    private var timerJob: Job? = null
    /**
     * Seconds left on the countdown; 300 unless the passed params set it.
     */
    private var timeLeft = 5 * 60

    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside one and shares that
     * instance with it.
     */
    private val depositViewModel: DepositMainViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun getLayoutId(): Int = R.layout.fragment_pay_method

    override fun getViewModelClass(): Class<PayMethodViewModel> = PayMethodViewModel::class.java

    override fun onResume() {
        super.onResume()
        updateToolBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the activity's data is reset below; any other type of passed data leaves the
        // list empty and the timer stopped.
        val bindingDebounce = (activity as BaseMainActivity).getDataPassed()
        observeViewModel()
        setupRecyclerView()

        when (bindingDebounce) {
            is PayMethodViewModel.Companion.PayMethodParams -> {
                payMethodAdapter.updateMethods(bindingDebounce.listPayMethod, bindingDebounce.iSelected)
                timeLeft = bindingDebounce.iTimeLeft
                startTimer()
                // Data has been consumed, reset it on the activity
                (activity as BaseMainActivity).setDataPassed()
            }
        }

        // Any click on this view sends the parent back, the same as a selection.
        mainViewModel.setViewClick {
            depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.GO_BACK.label))
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter { isLoading ->
            mainViewModel.setLoading(isLoading)
        })

        viewModel.selectedIndex.observe(viewLifecycleOwner, ObserverAdapter { params ->
            (activity as BaseMainActivity).setDataPassed(Pair("PayMethodFragment", params))
            depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.GO_BACK.label))
        })
    }

    private fun setupRecyclerView() {
        val layoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewDataBinding.recyclerView.let { recyclerView ->
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = payMethodAdapter
        }
    }

    private fun startTimer() {
        timerJob?.cancel()
        // Counts down once per second, wrapping around within five minutes
        timerJob = launchOnMain {
            while (isActive) {
                // Adding 300 before the modulo keeps the value non-negative: 300 gives 299, 1
                // gives 0 (which sends the user back), and 0 gives 299. The first tick runs at
                // once, before any delay.
                timeLeft = (timeLeft - 1 + (5*60)) % (5*60)
                onTimerTick(timeLeft)
                delay(1000L)
            }
        }
    }

    private fun onTimerTick(timeLeftSeconds: Int) {
        // Only an exact zero ends the session.
        if (timeLeftSeconds == 0) {
            (activity as BaseMainActivity).setDataPassed(Pair("PayMethodFragment", -1))
            depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.GO_BACK.label))
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
    }

    private fun updateToolBar() {
        setToolBarConfig(
            ToolBarConfig(
                title = getString(R.string.pay_company_way),
                type = ToolBarType.ONLY_BACK,
                style = ToolBarStyle.MEMBER
            )
        )
    }

    override fun getBindingVariable(): Int = 77

    override fun onDestroyView() {
        // Stops the coroutine so no tick posts GO_BACK after the view is gone.
        cancelTimer()
        mainViewModel.clearViewClick()
        super.onDestroyView()
    }
}
