package bbin.mobile.ui.fragment.main.drawer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.NumberFormatter
import bbin.mobile.data.source.local.balance.BalanceEntity
import com.game6.`in`.r1.R

/**
 * The right drawer's balance list: one row per game wallet with its name and balance ("under maintenance"
 * while it is); the wallet of the last game played (lastGameCode, empty when none) is shown in bold.
 */
class BalanceListOnDrawerAdapter : RecyclerView.Adapter<BalanceListOnDrawerAdapter.ViewHolder>() {

    private var balances: List<BalanceEntity> = emptyList()
    private var lastGameCode = ""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvBalanceGameName)
        val tvAmount: TextView = view.findViewById(R.id.tvBalanceAmount)
    }

    fun setData(list: List<BalanceEntity>, lastGameCode: String) {
        balances = list
        this.lastGameCode = lastGameCode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = balances.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_balance, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val balance = balances[position]
        holder.tvName.text = balance.gameTypeName
        holder.tvAmount.text = if (balance.maintain) {
            holder.itemView.context.getString(R.string.maintaining)
        } else NumberFormatter.format(balance.balance)
        val style = if (lastGameCode.isNotEmpty() && balance.gameKind == lastGameCode) Typeface.BOLD else Typeface.NORMAL
        holder.tvName.setTypeface(null, style)
    }
}
