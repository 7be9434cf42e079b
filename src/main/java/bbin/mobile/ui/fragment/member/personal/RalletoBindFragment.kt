/*
 * Switches the page from RalletoBindViewModel.bound between two states. When bound, it shows the
 * authenticator account. When unbound, it shows the bind code, the code field and the bind button.
 * The view model's loading flag drives the shared indicator through mainViewModel, and its
 * messages go to showMessage. loadBindState starts the flow, and the bind button sends the typed
 * code.
 */
package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentRalletoBindBinding
import app.model.ObserverAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.RalletoBindViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The RalleTo authenticator page of the personal page (R.id.ralletoBindFragment): bound, it shows the
 * authenticator's account; not yet, the bind code to scan in the RalleTo app and a field for the code the app then
 * shows, which the bind button sends.
 */
class RalletoBindFragment : BaseMemberFragment<FragmentRalletoBindBinding, RalletoBindViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_ralleto_bind

    override fun getViewModelClass(): Class<RalletoBindViewModel> = RalletoBindViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards the view model's loading state to the main view model's indicator.
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter { mainViewModel.setLoading(it) })
        viewModel.bound.observe(viewLifecycleOwner) { bound ->
            binding.tvBindState.setText(if (bound) R.string.ralleto_bound else R.string.ralleto_not_bound)
            // The bind code, field and button share one visibility, always the opposite of the
            // account line's.
            val bindViews = if (bound) View.GONE else View.VISIBLE
            binding.tvRalletoAccount.visibility = if (bound) View.VISIBLE else View.GONE
            binding.tvBindCode.visibility = bindViews
            binding.etRalletoCode.visibility = bindViews
            binding.btnRalletoBind.visibility = bindViews
        }
        viewModel.account.observe(viewLifecycleOwner) { binding.tvRalletoAccount.text = it }
        viewModel.bindCode.observe(viewLifecycleOwner) { binding.tvBindCode.text = it }
        viewModel.message.observe(viewLifecycleOwner, ObserverAdapter { showMessage(it) })
        // Spaces around the typed code are trimmed before it is passed to bind.
        binding.btnRalletoBind.setOnClickListener { viewModel.bind(binding.etRalletoCode.text.toString().trim()) }
        // Requested after every observer is attached, so the first state reaches all the views.
        viewModel.loadBindState()
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(ToolBarConfig(title = getString(R.string.Ralleto), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER))
    }
}
