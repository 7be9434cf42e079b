package app.diff

import androidx.recyclerview.widget.DiffUtil
import bbin.mobile.data.source.local.login.UserLoginEntity

/** Rows of the saved-accounts list: one row per user id, redrawn when any stored field changes. */
class AccountDiffCallback : DiffUtil.ItemCallback<UserLoginEntity>() {
    override fun areItemsTheSame(oldItem: UserLoginEntity, newItem: UserLoginEntity): Boolean =
        oldItem.userID == newItem.userID

    override fun areContentsTheSame(oldItem: UserLoginEntity, newItem: UserLoginEntity): Boolean =
        oldItem == newItem
}
