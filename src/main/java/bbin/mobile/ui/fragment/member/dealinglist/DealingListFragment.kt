/*
 * Shows the dealing list screen as a member page. It gives the base list fragment its layout,
 * DetailViewModel and page id 17. On every resume it sets a back-style member toolbar titled with
 * the dealing list string.
 */
package bbin.mobile.ui.fragment.member.dealinglist

import app.mobile.ui.page.member.dealinglist.BaseMemberListFragment
import app.detail.DetailViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import com.game6.`in`.r1.R

class DealingListFragment : BaseMemberListFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_dealing_list

    override fun getViewModelClass(): Class<DetailViewModel> = DetailViewModel::class.java

    override val pageId: Int
        get() = 17

    /**
     * The title is set here rather than once, so coming back from another page puts it back.
     */
    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    fun setupToolbar() {
        toolBarConfig = ToolBarConfig(
            getString(R.string.dealing_list),
            ToolBarType.BACK,
            ToolBarStyle.MEMBER
        )
    }
}
