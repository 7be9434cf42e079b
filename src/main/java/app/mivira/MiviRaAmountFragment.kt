package app.mivira

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.BetAmountBinding
import app.ui.recommend.adapter.BetAmountAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The valid-bet page's bet amounts (miviRaAmountFragment): the date range and valid bet amount of the view model's
 * betAmount (EF_ORDER), and its amount by game (EF_ORDER_SPLIT), one row a game.
 */
class MiviRaAmountFragment : BaseMemberFragment<BetAmountBinding, MiviRaViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_vaild_bet_amount

    override fun getViewModelClass(): Class<MiviRaViewModel> = MiviRaViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BetAmountAdapter(viewModel)
        binding.rvBetAmount.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBetAmount.adapter = adapter
        viewModel.betAmount.observe(viewLifecycleOwner) {
            setToolBarConfig(ToolBarConfig(it.eFSTR, ToolBarType.BACK, ToolBarStyle.MEMBER))
            binding.txtDate.text = it.eFORDERDATERANGE
            binding.txtAmount.text = it.eFORDERAMOUNT
            adapter.setItems(it.eFORDERSPLIT)
        }
    }
}
