/*
 * Binds chip settings to RecyclerView rows. positionKeys turns an adapter position into a key, and
 * items turns that key into the chip data shown. The keys custom1 and custom2 are custom chips: a
 * tap opens ChipDialog with the chip's amount. Every other chip toggles its selection through
 * ChipClickListener. Both paths push true to the game session's resultSubject. Each bound holder
 * is stored by position so that holderAt can reach it later.
 */
package app.bet.table

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rd7.xbb_game.R
import app.game.BettingConfig
import util.MoneyFormatter as AmountFormatter
import util.TextUtils2
import bbin.mobile.xbb.application.mvvm.views.setting.ChipData as SubTabItem
import bbin.mobile.xbb.application.mvvm.views.setting.ChipViewHolder as ChipHolder
import app.util.ViewUtils

/**
 * Adapter for rendering chips.
 */
class ChipAdapter(var context: Context, data: Map<String, SubTabItem>, positionMap: Map<Int, String>) : RecyclerView.Adapter<ChipHolder>() {
    /**
     * The row count comes from items, so positionKeys needs a key for every position below
     * items.size. A missing key leaves item null, and the item!! in onBindViewHolder then throws.
     */
    var items: Map<String, SubTabItem> = data
    var positionKeys: Map<Int, String> = positionMap
    /**
     * An entry is replaced only when its own position is bound again, so it may point at a holder
     * that has since been reused for another row.
     */
    var holders: MutableMap<Int, ChipHolder> = LinkedHashMap()

    init {
        context.getSharedPreferences("System", Context.MODE_PRIVATE)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChipHolder, i: Int) {
        val item = items[positionKeys[i]]
        // Text handed to the custom chip dialog; stays null when an amount is already set
        var dialogText: String? = null

        holders[i] = holder
        item?.setSelected(item.isEnabled)

        holder.chipBtn.setImageResource(item!!.imageRes)

        if (item.key == "custom1" || item.key == "custom2") {
            holder.addImg.visibility = View.VISIBLE
            // Custom chips that are not enabled are drawn at half opacity.
            holder.chipBtn.alpha = if (!item.isEnabled) 0.5f else 1.0f

            val displayText: String?
            if (item.amount != 0L) {
                displayText = AmountFormatter.format(item.amount)
            } else {
                val str = if (item.key == "custom1") context.resources.getString(R.string.setting_good_road_custom1) else context.resources.getString(R.string.setting_good_road_custom2)
                displayText = TextUtils2.toDisplayText(str)
                dialogText = displayText
            }

            holder.chipText.setText(displayText)

            // The two icons are opposites: enabled shows okImg, and not enabled shows addImg.
            ViewUtils.setVisible(holder.okImg, item.isEnabled)
            ViewUtils.setVisible(holder.addImg, !item.isEnabled)

            // item.amount is read when the chip is tapped, but dialogText is fixed when the row is
            // bound.
            holder.chipBtn.setOnClickListener {
                val dialogFragment = ChipDialog(item.key, item.amount, dialogText)
                // The adapter's context must be a FragmentActivity, because any other context
                // makes this cast throw.
                val fragmentActivity = context as FragmentActivity
                dialogFragment.show(fragmentActivity.supportFragmentManager, "")
                BettingConfig.GameSession.instance.resultSubject.onNext(true)
            }
        } else {
            // Other chips use their key as the label, and a tap toggles selection instead of
            // opening a dialog.
            holder.chipBtn.alpha = if (!item.isEnabled) 0.5f else 1.0f
            holder.chipText.text = item.key
            ViewUtils.setVisible(holder.okImg, item.isEnabled)

            holder.chipBtn.setOnClickListener(ChipClickListener(item, holder))
        }
    }

    /**
     * Inflates the row without attaching it. The four child views are looked up once here so that
     * each bind can reuse them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.setting_chip_item, parent, false)
        val viewHolder = ChipHolder(view)
        viewHolder.chipText = view.findViewById(R.id.chipText)
        viewHolder.chipBtn = view.findViewById(R.id.chipBtn)
        viewHolder.okImg = view.findViewById(R.id.okImg)
        viewHolder.addImg = view.findViewById(R.id.addImg)
        return viewHolder
    }

    fun holderAt(position: Int): ChipHolder? {
        return holders[position]
    }
}
