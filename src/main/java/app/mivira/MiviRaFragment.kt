package app.mivira

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentMiviRaBinding
import app.ui.recommend.adapter.MiviRaAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.model.VaildBetItem
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The member centre's valid-bet page (miviRaFragment): the valid bet amount of each period of the view model's
 * betAmount (date range and amount; a period with no date range is not listed), titled by its label (EF_STR); a
 * tapped period opens the bet amounts by game (miviRaAmountFragment).
 */
class MiviRaFragment : BaseMemberFragment<FragmentMiviRaBinding, MiviRaViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_valid_bet

    override fun getViewModelClass(): Class<MiviRaViewModel> = MiviRaViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MiviRaAdapter(viewModel)
        binding.rvValidBet.layoutManager = LinearLayoutManager(requireContext())
        binding.rvValidBet.adapter = adapter
        viewModel.betAmount.observe(viewLifecycleOwner) {
            setToolBarConfig(ToolBarConfig(it.eFSTR, ToolBarType.BACK, ToolBarStyle.MEMBER))
            adapter.setItems(
                listOf(
                    VaildBetItem(it.eFORDERDATERANGE, it.eFORDERAMOUNT),
                    VaildBetItem(it.eFORDER1DATERANGE, it.eFORDER1AMOUNT),
                    VaildBetItem(it.eFORDER2DATERANGE, it.eFORDER2AMOUNT)
                ).filter { item -> item.title.isNotEmpty() }
            )
        }
        viewModel.navigation.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { action -> navController?.navigate(action.resId, action.bundle) }
        }
    }
}
