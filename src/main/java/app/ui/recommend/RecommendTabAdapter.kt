/*
 * Lists upcoming activities as rows that show a title, a reward, a date range, a coloured
 * countdown and a reminder button. The adapter holds the list and the reminderOn setting given by
 * setPreActivities, and it hands both, together with the main and tab view models, to each bind. A
 * bind fills the row and schedules a one-time layout check that moves the coming-date block under
 * the date when the two do not fit side by side. It also sets two handlers: one lets the reminder
 * button add a preview notice through a login check, and the other launches the activity's game
 * when a finger lifts on the row.
 */
package app.ui.recommend

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutRecommendPreRowBinding2 as LayoutRecommendPreRowBinding
import app.model.ResourceUtils
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.recommend.RecommendTabViewModel
import com.blankj.utilcode.util.ToastUtils
import com.game6.`in`.r1.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class RecommendTabAdapter(
    private val mainViewModel: MainViewModel,
    private val tabViewModel: RecommendTabViewModel,
) : RecyclerView.Adapter<RecommendTabAdapter.RecommendTabViewHolder>() {
    private var preActivities: List<PreActivityEntity> = ArrayList()
    /**
     * Null counts as off: reminder icons are highlighted only when this is true.
     */
    var reminderOn: Boolean? = false
    fun setPreActivities(preActivityList: List<PreActivityEntity>, reminderOn: Boolean?) {
        val oldSize = this.preActivities.size
        this.preActivities = preActivityList
        this.reminderOn = reminderOn
        // An empty list or a change in size needs a full reset, because a range change would not
        // report the inserted or removed items.
        if (preActivityList.isEmpty() || preActivityList.size != oldSize) {
            notifyDataSetChanged()
        } else {
            // Same non-zero size, for example 3 items before and after: rows 0 to 2 are rebound in
            // place.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onBindViewHolder(holder: RecommendTabViewHolder, position: Int) {
        holder.bind(preActivities[position],reminderOn,mainViewModel,tabViewModel)
    }

    override fun getItemCount(): Int = preActivities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendTabViewHolder {
        return RecommendTabViewHolder.factory.create(WeakReference(parent))
    }

    class RecommendTabViewHolder(val binding: LayoutRecommendPreRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The layout's original top margin is read once per holder, so a row moved down for one
         * item can be put back when a later item fits on one line.
         */
        private val comingDateTopMargin =
            (binding.clComingDateInfo.layoutParams as ConstraintLayout.LayoutParams).topMargin
        @SuppressLint("SetTextI18n")
        fun bind(entity: PreActivityEntity?,reminderOn:Boolean?,mainViewModel: MainViewModel,viewModel: RecommendTabViewModel) {
            entity?.let {
                binding.gameKindNickname = it.game_kind_nickname
                binding.tvTitle.text = it.title

                // A null, empty or blank reward hides the reward line, and the text is set in
                // either case.
                if (it.reward.isNullOrBlank()) {
                    binding.tvReword.visibility = View.GONE
                } else {
                    binding.tvReword.visibility = View.VISIBLE
                }
                binding.tvReword.text = it.reward

                binding.tvDate.text = "${it.start_date} ~ ${it.end_date}"

                // Wraps the countdown in a font tag whose colour comes from a resource colour, and
                // the tag is rendered in compact HTML mode so the countdown text appears in that
                // colour.
                val countDownColor = "<font color ='${
                    ResourceUtils.getColor(
                        R.color.pre_activity_countdown_day
                    )
                }'>${it.countdown}</font>"

                binding.tvCountdownDays.text = HtmlCompat.fromHtml(
                    countDownColor, HtmlCompat.FROM_HTML_MODE_COMPACT
                )

                // The highlighted icon shows only when reminders are on and the item's remind
                // value is not "0". With reminders off or null, every row shows the normal icon.
                if (reminderOn == true){
                    if (it.remind == "0") {
                        binding.btnRemind.setImageResource(R.drawable.btn_remind_message_n)
                    } else {
                        binding.btnRemind.setImageResource(R.drawable.btn_remind_message_h)
                    }
                }else{
                    binding.btnRemind.setImageResource(R.drawable.btn_remind_message_n)
                }

                // A spec of 0 is unspecified with no size limit, so these views are measured at
                // their natural size before the layout check compares widths.
                binding.tvDate.measure(0,0)
                binding.tvComingLabel.measure(0,0)
                binding.clPreActivityInfo.measure(0,0)
                // Moves the coming-date block below the date when both do not fit on one line
                itemView.viewTreeObserver.addOnGlobalLayoutListener (object: ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        // Example: a date width of 200 plus a coming-date width of 150 gives 350,
                        // which fits a container of 400 minus a date left of 16, or 384. A
                        // coming-date width of 190 gives 390, which does not fit.
                        val isOneLine = binding.tvDate.measuredWidth + binding.clComingDateInfo.measuredWidth <= binding.clPreActivityInfo.measuredWidth - binding.tvDate.left
                        if (!isOneLine){
                            val clDateLayoutParam = binding.clComingDateInfo.layoutParams as ConstraintLayout.LayoutParams
                            clDateLayoutParam.setMargins(clDateLayoutParam.leftMargin,binding.tvDate.measuredHeight * 2 ,clDateLayoutParam.rightMargin,clDateLayoutParam.bottomMargin)
                            binding.clComingDateInfo.layoutParams = clDateLayoutParam
                        } else {
                            val clDateLayoutParam = binding.clComingDateInfo.layoutParams as ConstraintLayout.LayoutParams
                            if (clDateLayoutParam.topMargin != comingDateTopMargin) {
                                clDateLayoutParam.setMargins(clDateLayoutParam.leftMargin,comingDateTopMargin,clDateLayoutParam.rightMargin,clDateLayoutParam.bottomMargin)
                                binding.clComingDateInfo.layoutParams = clDateLayoutParam
                            }
                        }
                        // Removing itself makes the check run once per bind, after the next layout
                        // pass. Each rebind adds a new listener.
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                })

                // Starts true when the item already has remind "1". It is shared with the click
                // listener, which sets it on the first tap of an item whose remind is "0", so
                // later taps on the same bind show the wait message instead of adding the notice
                // again.
                val remindFlag = Ref.BooleanRef().apply {
                    element = it.remind == "1"
                }

                binding.btnRemind.setOnClickListener(
                    PreActivityClickListener(remindFlag,this,it,reminderOn,mainViewModel,viewModel)
                )

                itemView.setOnTouchListener(
                    object : View.OnTouchListener {
                        @SuppressLint("ClickableViewAccessibility")
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            return when (event.action) {

                                MotionEvent.ACTION_DOWN -> false

                                MotionEvent.ACTION_UP -> {
                                    // A lift counts as a tap on the row only while the reminder
                                    // button does not have focus. In that case, if the item has a
                                    // game kind, the game is launched through the guarded call and
                                    // navigation pops back to mainTabFragment while keeping it.
                                    // The event counts as handled only in that case.
                                    if (!binding.btnRemind.hasFocus()) {
                                        it.gameKind?.let { gameKind ->
                                            mainViewModel.launchGameGuarded(gameKind)
                                            itemView.findNavController()
                                                .popBackStack(R.id.mainTabFragment, false)
                                            true
                                        } == true
                                    } else {
                                        false
                                    }
                                }

                                // Move, cancel and hover-exit are left unhandled, and any action
                                // not named here goes to the view's own onTouchEvent.
                                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_HOVER_EXIT -> false
                                else -> v.onTouchEvent(event)
                            }
                        }
                    }
                )
            }
        }

        companion object {
            val factory = RecommendTabViewHolderFactory()
        }

        class RecommendTabViewHolderFactory{
            fun create(parentReference: WeakReference<ViewGroup>): RecommendTabViewHolder {
                val parent = parentReference.get()!!
                return RecommendTabViewHolder(
                    LayoutRecommendPreRowBinding.inflate(LayoutInflater.from(parent.context), parent,false)
                )
            }
        }

        /**
         * Handles taps on the reminder button for one bound item. For an item whose remind is "0",
         * the first tap sets the shared flag and calls checkLoginThen. That call's action adds a
         * preview notice for preview_id and shows a confirmation toast, and its failAction
         * navigates to login. Further taps on the same bind show a wait-and-retry toast. An item
         * whose remind is not "0" only gets an already-added toast.
         */
        class PreActivityClickListener(
            private val remindFlag: Ref.BooleanRef,
            private val holder: RecommendTabViewHolder,
            private val entity: PreActivityEntity,
            private val reminderOn: Boolean?,
            private val model:MainViewModel,
            private val model1: RecommendTabViewModel,
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                if (entity.remind == "0") {
                    if (remindFlag.element) {
                        // Each toast first cancels any toast already showing and sets the shared
                        // default style (black background, white text, centred), so its look does
                        // not depend on earlier toasts.
                        ToastUtils.cancel()
                        ToastUtils.getDefaultMaker().setBgColor(ResourceUtils.getColor(R.color.black))
                        ToastUtils.getDefaultMaker().setTextColor(ResourceUtils.getColor(R.color.white))
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                        val msg =
                            ResourceUtils.getString(R.string.pre_activity_wait_to_try)
                        ToastUtils.showShort(msg)
                    } else {
                        // Set before the login check and never reset here, so every later tap on
                        // this bind gets the wait toast, whether the check led to the notice or to
                        // login.
                        remindFlag.element = true
                        model.checkLoginThen(
                            action = {
                                model1.addPreviewNotice(entity.preview_id)
                                ToastUtils.cancel()
                                ToastUtils.getDefaultMaker().setBgColor(ResourceUtils.getColor(R.color.black))
                                ToastUtils.getDefaultMaker().setTextColor(ResourceUtils.getColor(R.color.white))
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                                val msgAdded =
                                    ResourceUtils.getString(R.string.pre_activity_added_send_notice)
                                ToastUtils.showShort(msgAdded)
                            }, failAction = {
                                model.navigateToFragment(R.id.action_RecommendFragment_to_loginFragment)
                            }
                        )
                    }
                } else {
                    ToastUtils.cancel()
                    ToastUtils.getDefaultMaker().setBgColor(ResourceUtils.getColor(R.color.black))
                    ToastUtils.getDefaultMaker().setTextColor(ResourceUtils.getColor(R.color.white))
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                    ToastUtils.showShort(R.string.pre_activity_added_reminder_notice)
                }
            }
        }
    }
}
