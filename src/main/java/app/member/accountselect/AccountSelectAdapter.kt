/*
 * Lists saved login accounts, diffing them with AccountDiffCallback and marking at most one row as
 * selected. The selection comes either from a position or from a user name plus domain code key,
 * and onBindViewHolder works out which one applies before passing the flag to
 * AccountViewHolder.bind together with the view model.
 */
package app.member.accountselect

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.diff.AccountDiffCallback
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.viewmodel.member.select.AccountSelectViewModel

class AccountSelectAdapter(private val viewModel: AccountSelectViewModel) :
    ListAdapter<UserLoginEntity, AccountViewHolder>(AccountDiffCallback()) {

    var selectedPosition = -1
        set(value) {
            field = value
            // Every row is rebound so the row that was selected before also loses its highlight.
            notifyDataSetChanged()
        }
    var selectedItemName = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder =
        AccountViewHolder.create(parent)

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val current = getItem(position)
        // A selected item name takes precedence over the selected position
        val isSelected = when {
            // The key is the two strings joined with no separator, so user "ann" with domain code
            // "01" matches a selectedItemName of "ann01".
            selectedItemName != "" -> selectedItemName == getItem(position).userName +getItem(position).domainCode
            selectedPosition != position -> false
            else -> true
        }
        holder.bind(current, viewModel, isSelected)
    }

}
