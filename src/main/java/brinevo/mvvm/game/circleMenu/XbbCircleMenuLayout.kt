/*
 * Hosts the circular chip menu and keeps it in step with shared betting state. When the layout is
 * inflated it subscribes to the view model's chip list and hall limit and rebuilds the menu items
 * on every change. It also reads the shown-flag and the selected chip once to set the initial face
 * and visibility. Clicks on a chip, the menu or the mask do not change this view directly; they
 * publish to BettingConfig.showChipMenu and HallUiState.selectedChip.
 */
package brinevo.mvvm.game.circleMenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.BettingConfig
import app.di.ui.mobile.core.state.HallUiState
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.ChipInfo
import app.game3.Limit
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.util.ViewUtils
import viewmodel.game.circle.menu.CircleMenuViewModel

class XbbCircleMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<CircleMenuViewModel> {
    /**
     * Holds every subscription made in onFinishInflate and is emptied both there and in onDestroy.
     */
    override val bag = BagFactory.create()
    override val viewModel = CircleMenuViewModel(context)
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()


        // Clearing first drops subscriptions from any earlier inflate, so running this again does
        // not stack duplicate subscribers.
        bag.clear()

        //下注籌碼圖
        Observables.combineLatest(
            viewModel.chipList(),
            viewModel.hallLimit()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Nothing is built until both streams have emitted at least once. After that, each
                // emission from either stream rebuilds the whole menu from the latest pair.
                setMenuItems(it.first, it.second)
            }
            .addTo(bag)

        //同步目前選中的籌碼與menu顯示狀態
        Observables.combineLatest(
            BettingConfig.instance.showChipMenu,
            HallUiState.instance.selectedChip
        )
            .take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Because of take(1), only the first pair is used. If findChip returns null, the
                // chip face stays unchanged but visibility is still applied. A later change to
                // showChipMenu does not reach showMenu or hideMenu through this subscription.
                viewModel.findChip(it.second)?.apply {
                    findViewById<OutlineTextView>(R.id.selectChipIV).setBackgroundResource(imgFlat)
                    findViewById<TextView>(R.id.selectChipIV).text = textStr
                }
                if (it.first) {
                    showMenu()
                } else {
                    hideMenu()
                }
            }
            .addTo(bag)

        findViewById<TextView>(R.id.transparent_mask)
            .setOnClickListener(MaskClickListener)
    }

    /**
     * A chip with a positive value is kept only if its value is at most hall_limit.max; a chip
     * with zero or a negative value is always kept. For example, with max 1000 and chips 100, 5000
     * and 0, the menu keeps 100 and 0. menuItem and list grow in the same order, so a menu
     * position indexes the matching ChipInfo.
     */
    private fun setMenuItems(btnChip: ArrayList<ChipInfo>, hall_limit: Limit) {
        val menuItem: ArrayList<XbbCircleMenu.MenuItemData> = arrayListOf()
        val list = ArrayList<ChipInfo>()
        btnChip.forEach {

            if (it.value > 0) {
                if (it.value <= hall_limit.max) {
                    val item = XbbCircleMenu.MenuItemData(it.imgFlat, it.textStr)
                    menuItem.add(item)
                    list.add(it)
                }
            } else {
                val item = XbbCircleMenu.MenuItemData(it.imgFlat, it.textStr)
                menuItem.add(item)
                list.add(it)
            }
        }

        findViewById<XbbCircleMenu>(R.id.xbbCircleMenuLayout).setMenuItemIconsAndTexts(menuItem)
        findViewById<XbbCircleMenu>(R.id.xbbCircleMenuLayout).setOnMenuItemClickListener(
            MenuItemClickListener(
                list
            )
        )
    }

    /**
     * pos must be an index into list, which lines up with the order of the menu items passed in
     * setMenuItems.
     */
    class MenuItemClickListener(val list: ArrayList<ChipInfo>) :
        XbbCircleMenu.MenuItemClickListener {
        /**
         * Closes the menu, then publishes the chosen chip's value as the selected chip.
         */
        override fun onItemClick(view: View, pos: Int) {
            BettingConfig.instance.showChipMenu
                .onNext(false)
            HallUiState.instance.selectedChip
                .onNext(list[pos].value)
        }

        /**
         * A click that carries no position only asks for the menu to close and leaves the
         * selection unchanged.
         */
        override fun onItemClick(view: View) {
            BettingConfig.instance.showChipMenu
                .onNext(false)
        }
    }


    fun hideMenu() {//隱藏整個menu
        // Acts only when the view is currently VISIBLE, so calling it on an already hidden menu
        // does nothing.
        if (this.visibility == View.VISIBLE) ViewUtils.hide(this)
    }

    fun showMenu() {//顯示整個menu
        // The background and the mask are made visible along with the layout. The circular menu is
        // laid out again only after it becomes visible.
        findViewById<TextView>(R.id.XbbCircleMenuLayoutBG).visibility = View.VISIBLE
        findViewById<TextView>(R.id.transparent_mask).visibility = View.VISIBLE
        this.visibility = View.VISIBLE
        findViewById<XbbCircleMenu>(R.id.xbbCircleMenuLayout).relayout()
    }


    /**
     * Tapping the mask outside the circle requests a close by publishing false.
     */
    private object MaskClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            BettingConfig.instance.showChipMenu
                .onNext(false)
        }
    }
}
