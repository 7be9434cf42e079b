/*
 * Shows the bet list screen as a member page. It gives the base fragment its layout,
 * BaseInfoViewModel and page id 11. On every resume it sets a back-style member toolbar titled
 * with the bet list string.
 */
package bbin.mobile.ui.fragment.member.betlist

import app.member.vip.base.BaseMemberFragment
import app.baseinfo.BaseInfoViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import com.game6.`in`.r1.R

class BetListFragment : BaseMemberFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_bet_list

    override fun getViewModelClass(): Class<BaseInfoViewModel> = BaseInfoViewModel::class.java

    override val pageId: Int
        get() = 11

    /**
     * The title is set here rather than once, so returning to this page puts it back.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    fun setupToolbar() {
        toolBarConfig = ToolBarConfig(
            getString(R.string.bet_list),
            ToolBarType.BACK,
            ToolBarStyle.MEMBER
        )
    }
}
