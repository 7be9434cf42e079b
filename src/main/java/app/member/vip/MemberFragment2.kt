/*
 * Abstract base fragment for the member page: it wires MemberViewModel LiveData to the layout
 * binding, shows or hides menu buttons from the site switches, and draws the VIP level area. The
 * VIP area shows either one level with a progress bar and hint, or a row of generated buttons for
 * several levels. onViewCreated binds the observers before setupViews; each onResume refetches
 * member and common info, and the results come back through those observers. updateVipStates picks
 * the short-term and long-term VipInfo, then sets userLevelTitle, whose observer calls
 * setUserLevelView. setUserLevelView stores the chosen info and chooses how to draw it; the VIP
 * dialog later reads that stored info. Subclasses supply the remaining observers, the dialog, the
 * site binding and page navigation.
 */
package app.member.vip

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.model.ObserverAdapter
import app.model.StorageKey
import app.model.toApiBoolean
import app.util.ViewUtils
import app.dialog2.BaseUserLevelDialog
import app.ui.base.BaseFragment
import core.app.ui.helper.feedback.FeedBackHelper
import bbin.mobile.data.api.member.maintain.GMEmergencyMaintainResponse
import bbin.mobile.data.api.member.user.CommonInfoResponse
import bbin.mobile.data.api.member.user.MemberResponse
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import bbin.mobile.viewmodel.member.MemberViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.game6.`in`.r1.R
import app.databinding2.FragmentMemberBinding

abstract class MemberFragment2 : BaseFragment<FragmentMemberBinding, MemberViewModel>() {

    /**
     * Must be assigned before onResume, which calls attach on it; an unassigned lateinit throws
     * there.
     */
    lateinit var feedBack : FeedBackHelper
    /**
     * This class only clears the map, in onDestroyView; it never fills it.
     */
    @JvmField var cachedViews : HashMap<*, *>? = null
    /**
     * Read from the fragment arguments in onCreate; null when there are no arguments or the key is
     * absent.
     */
    var mainTab : String? = null

    abstract fun getVipFlagObserver() : ObserverAdapter<Boolean>
    abstract fun getMemberObserver() : Observer<MemberEntity?>
    abstract fun refreshUserInfo()
    abstract fun setupViews()
    abstract fun createDialog(activity: Activity): BaseUserLevelDialog
    abstract fun bindSiteInfo(d: FragmentMemberBinding, site: CommonInfoResponse.Site)
    abstract fun onPageSelected(id: Int)

    open fun bindObservers() {
        // Each emitted id goes through checkLoginThen with two lambdas: one passes the id to
        // onPageSelected, the other navigates to the login fragment.
        viewModel.userLevel.observe(viewLifecycleOwner, ObserverAdapter<Int> { id ->
            mainViewModel.checkLoginThen(
                { onPageSelected(id) },
                { mainViewModel.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment) }
            )
        })

        // userLevelTitle
        viewModel.userLevelTitle.observe(viewLifecycleOwner, Observer { model ->
            viewDataBinding.clUserLevelInfo.btnShortTermVIP.isSelected = model == MemberViewModel.VipType.ShortTerm
            // The two tab buttons mirror the current type, so None leaves both unselected.
            viewDataBinding.clUserLevelInfo.btnLongTermVIP.isSelected = model == MemberViewModel.VipType.LongTerm
            // ShortTerm and LongTerm draw the VipInfo that updateVipStates stored for that kind.
            // None passes null, which clears the stored info but draws nothing, so views from an
            // earlier binding stay on screen.
            when (model) {
                MemberViewModel.VipType.None -> setUserLevelView()
                MemberViewModel.VipType.ShortTerm -> setUserLevelView(viewModel.vipInfo)
                MemberViewModel.VipType.LongTerm -> setUserLevelView(viewModel.updateVipInfo)
                else -> setUserLevelView()
            }
        })

        // 显示 VIP 弹窗: the level row's tap (onMemberLevelClick) is true, the dialog's close (onProfileClick) false
        viewModel.memberLevelEvent.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { show ->
            if (show) showVipDialog()
        })

        // Navigation to the profile and member-entity updates are handled by the observers the
        // subclass returns.
        viewModel.profileNavEvent.observe(viewLifecycleOwner, getVipFlagObserver())
        viewModel.memberEntity.observe(viewLifecycleOwner, getMemberObserver())

        // commonInfo
        viewModel.commonInfo.observe(viewLifecycleOwner, Observer { commonInfo ->
            if (commonInfo == null) return@Observer
            // updateOfferButton runs first because it reads the offer switch from
            // commonInfo.value, which this emission has just set.
            val site = commonInfo.dataCommonInfo.site
            val d = viewDataBinding
            updateOfferButton()

            d.btnDeposit.isVisible = site.deposit.toApiBoolean()
            d.btnWithdrawal.isVisible = site.withdraw.toApiBoolean()
            d.btnTrans.isVisible = site.moneySwitch.toApiBoolean()
            // Welfare is shown when any one of offer, myRakeback or interest is on.
            d.btnWelfare.isVisible =
                site.offer.toApiBoolean() || site.myRakeback.toApiBoolean() || site.interest.toApiBoolean()

            d.btnProcessingOrder.isVisible = site.processingOrder.toApiBoolean()

            // site.message / site.news / site.userMsg / site.gameNews
            d.btnNews.isVisible = site.news.toApiBoolean()
            // The message switch is a master switch: when it is off, news, message and
            // game-message buttons are all hidden, overriding the btnNews value set just above.
            if (site.message.toApiBoolean()) {
                d.tvMessageBulletin.isVisible = true
                d.btnMessage.isVisible = site.userMsg.toApiBoolean()
                d.btnGameMessage.isVisible = site.gameNews.toApiBoolean()
            } else {
                d.tvMessageBulletin.isVisible = false
                d.btnNews.isVisible = false
                d.btnMessage.isVisible = false
                d.btnGameMessage.isVisible = false
            }

            d.btnFeedBack.isVisible = site.feedback.toApiBoolean()

            // Called last, so the subclass can override any visibility set above.
            bindSiteInfo(d, site)
        })

        // 维护
        viewModel.emergencyResult.observe(viewLifecycleOwner, ObserverAdapter<GMEmergencyMaintainResponse> {
            // When monitoring is off the user goes to transFragment; otherwise the maintenance
            // message is shown as a warning, or an empty one when monitor_msg is null.
            if (!it.monitor_status.toApiBoolean()) {
                mainViewModel.navigateToFragment(R.id.transFragment)
            } else {
                mainViewModel.showWarningEvent(it.monitor_msg ?: "")
            }
        })

        viewModel.pushSwitchResult.observe(viewLifecycleOwner, getPushSwitchObserver())
    }

    /**
     * The push button needs both the main switch on and a non-API-hall group; either failing hides
     * it.
     */
    open fun getPushSwitchObserver() : ObserverAdapter<PushSwitchEntity> = ObserverAdapter<PushSwitchEntity> {
        viewDataBinding.btnPushNotification.isVisible =
            it.swMain.toApiBoolean() && !viewModel.isApiHallGroup
    }

    override fun getLayoutId() = R.layout.fragment_member
    override fun getBindingVariable() = 57
    override fun getViewModelClass() = MemberViewModel::class.java

    fun clearCachedViews() { cachedViews?.clear() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainTab = arguments?.getString(StorageKey.MainTabKey.name)
    }

    /**
     * Runs on every resume, so member and common info are refetched each time the page returns to
     * the front, and feedback is reattached to the current view lifecycle.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        viewModel.fetchMemberInfo()
        viewModel.fetchCommonInfo()
        feedBack.attach(viewLifecycleOwner, viewDataBinding.clMember) {
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped with the view and rebound here when
     * the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }


    /**
     * The callbacks are set before the data check. Without vipData on the member entity, the
     * method returns and the dialog is never shown. It expects setUserLevelView to have stored a
     * VipInfo; a null value makes the !! below throw.
     */
    fun showVipDialog() {
        val dialog = createDialog(requireActivity())
        dialog.setCallbacks(
            goOffer = { onPageSelected(R.id.btnGetOffer) },
            closeUserLevelAlert = { viewModel.onProfileClick() }
        )

        val vip = viewModel.memberEntity.value
            ?.basicData
            ?.vipData ?: return

        // A missing commonInfo counts as the offer switch being off, the same default
        // updateOfferButton uses.
        val offer = viewModel.commonInfo.value?.dataCommonInfo?.site?.offer ?: "N"
        val currency = viewModel.memberEntity.value?.basicData?.currency ?: ""

        dialog.bindVipData(
            vipData = vip,
            vipInfo = viewModel.getMutableVipInfo().value!!,
            offerSwitch = offer,
            currency = currency,
            setHintWithMemberLevelInfo = { textView, memberLevelInfo -> setHintWithMemberLevelInfo(textView, memberLevelInfo!!) },
            userLevelProgressPercentFunc = { userLevel -> calculateProgress(userLevel) }
        )

        dialog.show()
    }

    /**
     * Hidden when offerTotal is null, empty or exactly "0", or when the offer switch is off; for
     * example "15" with the switch on shows the button.
     */
    private fun updateOfferButton() {
        val getOffer = viewModel.memberEntity.value?.basicData?.vipData?.offerTotal
        val offer = viewModel.commonInfo.value?.dataCommonInfo?.site?.offer ?: "N"
        viewDataBinding.clUserLevelInfo.btnGetOffer.isGone =
            getOffer.isNullOrEmpty() || getOffer == "0" || !offer.toApiBoolean()
    }

    /** 更新会员等级 */
    fun updateVipStates(listVip: List<MemberResponse.VipInfo>?) {
        // Flags are reset first, so a kind missing from the new list is turned off rather than
        // kept from the last call.
        viewModel.hasShortTermVIP.value = false
        viewModel.hasLongTermVIP.value = false
        viewModel.getShouldShowBadge().value = false

        // Items with an empty level list are ignored. A later item of the same kind overwrites an
        // earlier one's title and stored info.
        for (item in listVip.orEmpty()) {
            if (item.list.isNotEmpty()) {
                if (item.isShortTermVip) {
                    viewModel.hasShortTermVIP.value = true
                    viewDataBinding.clUserLevelInfo.btnShortTermVIP.text = item.title
                    viewModel.vipInfo = item
                } else {
                    viewModel.hasLongTermVIP.value = true
                    viewDataBinding.clUserLevelInfo.btnLongTermVIP.text = item.title
                    viewModel.updateVipInfo = item
                }
            }
        }
        // The badge appears only when both short-term and long-term levels exist.
        viewModel.getShouldShowBadge().value = (viewModel.hasShortTermVIP.value == true && viewModel.hasLongTermVIP.value == true)

        // 更新“当前展示项”
        if (viewModel.userLevelTitle.value == MemberViewModel.VipType.ShortTerm && viewModel.hasShortTermVIP.value == true) {
            viewModel.setUserLevelTitle(MemberViewModel.VipType.ShortTerm)
        } else if (viewModel.userLevelTitle.value == MemberViewModel.VipType.LongTerm && viewModel.hasLongTermVIP.value == true) {
            viewModel.setUserLevelTitle(MemberViewModel.VipType.LongTerm)
        } else if (viewModel.hasShortTermVIP.value == true) {
            viewModel.setUserLevelTitle(MemberViewModel.VipType.ShortTerm)
        } else if (viewModel.hasLongTermVIP.value == true) {
            viewModel.setUserLevelTitle(MemberViewModel.VipType.LongTerm)
        } else {
            viewModel.setUserLevelTitle(MemberViewModel.VipType.None)
        }
    }

    /** 绑定等级图标和显示内容 */
    fun setUserLevelView(vipInfo: MemberResponse.VipInfo? = null) {
        // Stored even when null, because showVipDialog reads it as the current level info.
        viewModel.getMutableVipInfo().value = vipInfo
        val size = vipInfo?.list?.size ?: 0

        // An empty or null list draws nothing, one level uses the progress layout, and two or more
        // use the button row.
        when (size) {
            0 -> Unit
            1 -> {
                bindSingleLevel(vipInfo!!)
            }
            else -> {
                bindLevelButtons(vipInfo!!)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindLevelButtons(vipInfo: MemberResponse.VipInfo) {
        val d = viewDataBinding
        setUserLevelIcon(d.clUserLevelInfo.ibUserMultipleLevelIcon, vipInfo.icon, true)
        // The arrow appears only when there are three or more levels.
        d.clUserLevelInfo.ibArrow.isVisible = vipInfo.list.size >= 3
        // Old buttons are removed first, so rebinding does not stack duplicates.
        d.clUserLevelInfo.levelContainer.removeAllViews()

        // Each level becomes a 20dp-high button with a 5dp right margin and 10dp side padding;
        // tapping any of them opens the VIP dialog.
        vipInfo.list.forEach { level ->
            val button = Button(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(R.dimen.dp_20)
            ).apply {
                setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.dp_5), 0)
            }
            button.layoutParams = layoutParams
            button.setPadding(resources.getDimensionPixelSize(R.dimen.dp_10), 0,
                resources.getDimensionPixelSize(R.dimen.dp_10), 0)
            button.background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_user_level)
            button.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_user_level_txt_color))
            button.text = "${level.name} － ${level.categoryName}"
            button.setOnClickListener { showVipDialog() }

            d.clUserLevelInfo.levelContainer.addView(button)
        }

        // Empty when the badge is shown (both kinds exist), otherwise the VipInfo title.
        d.clUserLevelInfo.tvUserMultipleLevelTitle.text = getLevelTitle(vipInfo)
    }

    /**
     * The placeholder doubles as the error image, so a null or failing URL still shows a crown
     * icon, the multiple-level one when isMultiple is set.
     */
    fun setUserLevelIcon(imageView: ImageView, iconUrl: String?, isMultiple: Boolean = false) {
        val placeholder = if (isMultiple) R.drawable.icon_level_multiple_crown else R.drawable.icon_crown
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(imageView.context).load(iconUrl).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
            .placeholder(placeholder).error(placeholder).into(imageView)
    }

    @SuppressLint("SetTextI18n")
    fun bindSingleLevel(vipInfo: MemberResponse.VipInfo) {
        // Callers pass only a VipInfo with exactly one level.
        val info = vipInfo.list[0]
        val d = viewDataBinding

        d.clUserLevelInfo.tvUserLevelTitle.text = getLevelTitle(vipInfo)
        // Re-evaluated here because a new level may change offerTotal.
        updateOfferButton()

        setUserLevelIcon(d.clUserLevelInfo.ibUserLevelIcon, info.icon)

        d.clUserLevelInfo.tvVipLevelNow.text = vipInfo.list[0].name
        d.clUserLevelInfo.tvVipLevelNext.text = vipInfo.list[0].nextName

        val mProgress = calculateProgress(info)

        d.clUserLevelInfo.sbVip.progress = mProgress
        // A true result means a fixed hint was written (max, locked or over-next). Then the thumb
        // and the progress info are hidden in favour of the hint; otherwise the thumb is placed by
        // the progress value.
        if (setHintWithMemberLevelInfo(d.clUserLevelInfo.tvVipLevelHint, info, true)) {
            d.clUserLevelInfo.sbVip.thumb = null
            d.clUserLevelInfo.clVIPSeekBarInfo.isVisible = false
            d.clUserLevelInfo.tvVipLevelHint.isVisible = true
        } else {
            d.clUserLevelInfo.clVIPSeekBarInfo.isVisible = true
            ViewUtils.setVipLevelThumbWithProgress(d.clUserLevelInfo.sbVip, mProgress)
            d.clUserLevelInfo.tvVipLevelHint.isVisible = false
        }
        d.clUserLevelInfo.ivUserLevelOver.isVisible = info.isEndLevel
    }

    /**
     * One level gives that level's name, which must be non-null. Several levels give an empty
     * title while the badge is shown, and the VipInfo title otherwise.
     */
    private fun getLevelTitle(vipInfo: MemberResponse.VipInfo): String =
        if (vipInfo.list.size == 1) vipInfo.list[0].name!!
        else if (viewModel.getShouldShowBadge().value == true && vipInfo.list.size > 1) ""
        else vipInfo.title

    /**
     * Averages the capped ratios of the pairs that count. For example, bet 50/100 gives 0.5 and
     * deposit 300/200 gives 1.0, while a count pair with no target is skipped. That is 1.5 over 2,
     * so 0.75, returned as 75. When no pair counts, 0/0 is NaN; both clamps fail, and NaN converts
     * to 0.
     */
    private fun calculateProgress(info: MemberResponse.MemberLevelInfo): Int {
        val a = ProgressAccumulator()
        a.accumulate(info.nowBet?.toIntOrNull(), info.nextBet?.toIntOrNull())
        a.accumulate(info.nowDeposit?.toIntOrNull(), info.nextDeposit?.toIntOrNull())
        a.accumulate(info.nowDepositCount?.toIntOrNull(), info.nextDepositCount?.toIntOrNull())
        var p = a.progress / a.total
        when {
            // A negative current value can make the average negative; it is clamped to 0 here.
            p < 0 -> p = 0.0
            p > 1 -> p = 1.0
        }
        return (p * 100).toInt()
    }

    private class ProgressAccumulator {
        var progress = 0.0
        var total = 0.0
        /**
         * A pair counts only when the denominator parses to a non-zero Int; non-numeric or decimal
         * text is null and skipped. A pair whose numerator does not parse is skipped as well.
         * Each ratio is capped at 1.0, so surpassing one target cannot make up for another.
         */
        fun accumulate(numerator: Int?, denominator: Int?) {
            if (denominator == null || denominator == 0 || numerator == null) return
            val n = numerator.toDouble()
            val d = denominator.toDouble()
            total += 1.0
            progress += if (n < d) (n / d) else 1.0
        }
    }

    private fun setHintWithMemberLevelInfo(
        tvVipLevelHint: TextView,
        vipLevelData: MemberResponse.MemberLevelInfo,
        forSingleLevel: Boolean? = false
    ): Boolean {
        // For a single level both colours are the same resource, so the next-level name is not
        // visually highlighted.
        val colorHL = if (forSingleLevel == true) R.color.vip_hint_h_txt else R.color.vip_hint_highlight_txt
        val colorDefault = if (forSingleLevel == true) R.color.vip_hint_h_txt else R.color.vip_hint_txt

        // Drops the alpha byte from the ARGB hex to form an #RRGGBB font colour; for example
        // ff336699 becomes #336699.
        val highlightColor = "#" + Integer.toHexString(ContextCompat.getColor(tvVipLevelHint.context, colorHL)).substring(2, 8)
        val defaultColor   = "#" + Integer.toHexString(ContextCompat.getColor(tvVipLevelHint.context, colorDefault)).substring(2, 8)

        return when {
            // Checked in order: max level wins over locked, and locked over reaching the next
            // level.
            vipLevelData.isMaxLevel -> {
                tvVipLevelHint.text = tvVipLevelHint.context.getString(R.string.max_level_hint)
                tvVipLevelHint.setTextColor(ContextCompat.getColor(tvVipLevelHint.context, colorDefault))
                true
            }
            vipLevelData.isLockLevel -> {
                tvVipLevelHint.text = tvVipLevelHint.context.getString(R.string.respected_vip)
                tvVipLevelHint.setTextColor(ContextCompat.getColor(tvVipLevelHint.context, colorDefault))
                true
            }
            vipLevelData.isOverNext -> {
                val prefix = tvVipLevelHint.context.getString(R.string.upgraded_level_hint1)
                val suffix = tvVipLevelHint.context.getString(R.string.upgraded_level_hint2)
                val raw = vipLevelData.nextName
                // Angle brackets in the level name are escaped so the name is shown as text inside
                // the HTML markup.
                val escaped = raw?.replace("<", "&lt;")?.replace(">", "&gt;")

                tvVipLevelHint.text = HtmlCompat.fromHtml(
                    "<font color='$defaultColor'>$prefix</font>" +
                            "<font color='$highlightColor'>$escaped</font>" +
                            "<font color='$defaultColor'>$suffix</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                true
            }
            else -> false
        }
    }
}
