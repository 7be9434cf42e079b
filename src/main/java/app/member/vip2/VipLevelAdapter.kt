/*
 * Renders one card per VIP level in MemberResponse.VipInfo. Each card shows the level's name, an
 * icon loaded through Glide, and either a hint written by the caller or the bet, deposit and
 * deposit-count amounts still needed for the next level. Optional bet and deposit multiplier
 * lines, their date window and a fast-upgrade date range are shown when their data is present. A
 * seek bar that only displays progress takes its value from levelProgressProvider. The caller
 * supplies levelTextBinder and levelProgressProvider, so hint text and progress are decided
 * outside the adapter.
 */
package app.member.vip2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutItemVipBinding
import app.model.formatNumber
import app.model.toApiBoolean
import app.util.setVipLevelThumbWithProgress as setProgressThumb
import bbin.mobile.data.api.member.user.MemberResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.game6.`in`.r1.R

class VipLevelAdapter(private val activity: Activity,
                      private val vipInfo: MemberResponse.VipInfo,
                      private val currency: String,
                      private val levelTextBinder: ((TextView, MemberResponse.MemberLevelInfo) -> Boolean)?,
                      private val levelProgressProvider: ((MemberResponse.MemberLevelInfo) -> Int?)?
) : RecyclerView.Adapter<VipLevelAdapter.VipLevelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipLevelViewHolder {
        val binding = LayoutItemVipBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VipLevelViewHolder(binding)
    }

    override fun getItemCount() = vipInfo.list.size

    /**
     * The id is just the position, so it stays the same only while the level list keeps its order.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Every position is its own view type, so a pooled holder is only reused for the same level.
     * Views made visible earlier by another level's data are never carried over.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: VipLevelViewHolder, position: Int) {
        // The list size is passed so that a single-level list never shows the offer total row.
        holder.bindLevel(activity, vipInfo.list[position], currency, vipInfo.list.size, levelTextBinder, levelProgressProvider)
    }

    class VipLevelViewHolder(private var binding: LayoutItemVipBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        fun bindLevel(activity: Activity,
                      memberLevelInfo: MemberResponse.MemberLevelInfo,
                      currency: String,
                      listSize: Int,
                      levelTextBinder: ((TextView, MemberResponse.MemberLevelInfo) -> Boolean)?,
                      levelProgressProvider: ((MemberResponse.MemberLevelInfo) -> Int?)?
        ) {
            binding.tvVipLevel.text = memberLevelInfo.name
            binding.tvLevelName.text = memberLevelInfo.categoryName
            // Cross-fade is enabled so the loaded icon fades in over the crown placeholder instead
            // of replacing it abruptly.
            val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            Glide.with(binding.ivLevelIcon.context)
                .load(memberLevelInfo.icon)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .placeholder(R.drawable.icon_crown)
                .error(R.drawable.icon_crown)
                .into(binding.ivLevelIcon)

            // Color as "#RRGGBB" (alpha dropped) for use in HTML font tags
            val overweightHexColor = StringBuilder()
                .append('#')
                .append(Integer.toHexString(ContextCompat.getColor(activity, R.color.vip_overweight)).substring(2, 8))
                .toString()

            // The binder writes into tvHint and returns true when that hint replaces the
            // requirement details. Then the requirement rows are hidden; otherwise the seek-bar
            // info block is shown and filled. The call uses !!, so the adapter needs a non-null
            // binder.
            if (levelTextBinder!!(binding.tvHint, memberLevelInfo)) {
                binding.tvHint.visibility = View.VISIBLE
                hideDetailInfo()
            } else {
                binding.clVIPSeekBarInfo.visibility = View.VISIBLE
                binding.tvUpdateTime.text = memberLevelInfo.updateMsg
                // For any currency other than "RMB", the "about" string is placed between the
                // label and the colon.
                binding.tvBetTxt.text = if (currency != "RMB")
                    "${activity.getString(R.string.viptxt2)}${activity.getString(R.string.about)}："
                else "${activity.getString(R.string.viptxt2)}："
                binding.tvDepositTxt.text = if (currency != "RMB")
                    "${activity.getString(R.string.viptxt3)}${activity.getString(R.string.about)}："
                else "${activity.getString(R.string.viptxt3)}："

                // A missing current amount counts as "0". A missing target becomes empty, which
                // bindRequirement treats as no requirement and hides that row.
                val betNow = memberLevelInfo.nowBet ?: "0"
                val betUpgrade = memberLevelInfo.nextBet ?: ""
                bindRequirement(activity, betNow, betUpgrade, binding.tvBet, binding.llBet)

                val depositNow = memberLevelInfo.nowDeposit ?: "0"
                val depositUpgrade = memberLevelInfo.nextDeposit ?: ""
                bindRequirement(activity, depositNow, depositUpgrade, binding.tvDeposit, binding.llDeposit)

                val currentDepositCount = memberLevelInfo.nowDepositCount ?: "0"
                val upgradeDepositCount = memberLevelInfo.nextDepositCount ?: ""
                bindRequirement(activity, currentDepositCount, upgradeDepositCount, binding.tvDepositCount, binding.llDepositCount)
            }

            // Nothing here hides this row again, so the row stays hidden only as the layout's
            // default for levels with a "0" total or for one-level lists.
            if (memberLevelInfo.offerTotal != "0" && listSize > 1) {
                binding.llOfferTotal.visibility = View.VISIBLE
                binding.tvDiscount.text = memberLevelInfo.offerTotal
            }

            // A multiplier line needs its switch to read true through toApiBoolean and a
            // multiplier other than exactly "0". For example, switch on with "1.5" shows the line,
            // while "0" hides it even with the switch on.
            val isBetEnable = memberLevelInfo.intervalInfo.betSwitch.toApiBoolean() && memberLevelInfo.intervalInfo.betMultiple != "0"
            val isDepositEnable = memberLevelInfo.intervalInfo.depositSwitch.toApiBoolean() && memberLevelInfo.intervalInfo.depositMultiple != "0"
            // A date window counts as set only when both its start and end strings are non-empty.
            val isWeekDateEnable = memberLevelInfo.intervalInfo.start.isNotEmpty() && memberLevelInfo.intervalInfo.end.isNotEmpty()
            val isDailyEnable = memberLevelInfo.startDate.isNotEmpty() && memberLevelInfo.endDate.isNotEmpty()
            if (isBetEnable) {
                // The multiplier is wrapped in a font tag with the hex color and inserted into the
                // string resource. fromHtml turns the tag into colored text.
                binding.tvOverweightBet.text = HtmlCompat.fromHtml(
                    activity.getString(R.string.vip_overweight_bet,
                        "<font color='$overweightHexColor'>${memberLevelInfo.intervalInfo.betMultiple}</font>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.tvOverweightBet.visibility = View.VISIBLE
            } else {
                binding.tvOverweightBet.visibility = View.GONE
            }

            if (isDepositEnable) {
                binding.tvOverweightDeposit.text = HtmlCompat.fromHtml(
                    activity.getString(R.string.vip_overweight_deposit, "<font color='$overweightHexColor'>${memberLevelInfo.intervalInfo.depositMultiple}</font>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                binding.tvOverweightDeposit.visibility = View.VISIBLE
            } else {
                binding.tvOverweightDeposit.visibility = View.GONE
            }

            if (isDailyEnable) {
                binding.tvFastUpgradeDate.visibility = View.VISIBLE
                binding.tvFastUpgradeDate.text = activity.getString(R.string.vip_fast_upgrade_date, memberLevelInfo.startDate, memberLevelInfo.endDate)
            } else {
                binding.tvFastUpgradeDate.visibility = View.GONE
            }

            // The divider only makes sense between the two multiplier lines, so it appears only
            // when both are shown.
            binding.tvDivider.visibility = if (isBetEnable && isDepositEnable ) View.VISIBLE else View.GONE

            if (isWeekDateEnable) {
                binding.tvOverweightHint.visibility = View.VISIBLE
                binding.tvOverweightDate.visibility = View.VISIBLE
                binding.tvOverweightDate.text = activity.getString(R.string.vip_overweight_date, memberLevelInfo.intervalInfo.start, memberLevelInfo.intervalInfo.end)
            } else {
                binding.tvOverweightDate.visibility = View.GONE
                binding.tvOverweightHint.visibility = View.GONE
            }

            binding.tvVipLevelNow.text = memberLevelInfo.name
            binding.tvVipLevelNext.text = memberLevelInfo.nextName

            // The seek bar only displays progress; touches are consumed
            binding.sbVip.setOnTouchListener(VipTouchListener.instance)
            // If the provider is absent or returns null, the seek bar's progress and thumb are not
            // touched.
            levelProgressProvider?.invoke(memberLevelInfo)?.let { displayedProgress ->
                binding.sbVip.progress = displayedProgress
                // Locked and maximum levels show the bar without a thumb. Every other level passes
                // its progress to setProgressThumb.
                if (!memberLevelInfo.isLockLevel && !memberLevelInfo.isMaxLevel) {
                    binding.sbVip.setProgressThumb(displayedProgress)
                } else {
                    binding.sbVip.thumb = null
                }
            }

            binding.ivUserLevelOver.visibility = if (memberLevelInfo.isEndLevel) View.VISIBLE else View.GONE
        }

        /**
         * Hides the three requirement rows, the update time and the upgrade-need label. The
         * seek-bar info block keeps its layout visibility.
         */
        fun hideDetailInfo() {
            binding.llBet.visibility = View.GONE
            binding.llDeposit.visibility = View.GONE
            binding.llDepositCount.visibility = View.GONE
            binding.tvUpdateTime.visibility = View.GONE
            binding.tvUpgradeNeed.visibility = View.GONE
        }

        // Shows the remaining amount needed for the upgrade, or hides the row when there is no requirement
        fun bindRequirement(activity: Activity, amountNow: String, amountUpgrade: String, textView: TextView, layout: LinearLayout) {
            // Example: now "3000" and target "5000" shows 2000 formatted with ",###" in the
            // highlight color, while now "6000" shows the finish string. A target of "" or "0"
            // hides the row. Both strings go through toLong, so they must be whole-number text.
            if (amountUpgrade.isNotEmpty() && amountUpgrade != "0") {
                if (amountNow.toLong() >= amountUpgrade.toLong() ) {
                    textView.text = activity.getString(R.string.finish)
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.em_black_87))
                } else {
                    textView.text = formatNumber((amountUpgrade.toLong() - amountNow.toLong()).toString(), ",###")
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.vip_detail_highlight_txt))
                }
            } else {
                layout.visibility = View.GONE
            }
        }

        /**
         * onTouch returns true, so every event counts as handled and the seek bar never moves from
         * touch. It holds no state, so the one companion instance serves every holder.
         */
        class VipTouchListener: View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent) = true
            companion object {
                val instance = VipTouchListener()
            }
        }
    }
}
