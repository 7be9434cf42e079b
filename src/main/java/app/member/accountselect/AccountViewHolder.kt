/*
 * Binds one saved-login row. The row shows a copy of the entity whose user name reads
 * "name@domainCode", and the pushpin background is chosen from isPing. The adapter's selection
 * flag is set on the row container. A guarded tap reports the original entity and the holder's
 * current adapter position to AccountSelectViewModel.selectLogin.
 */
package app.member.accountselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemUserAccountBinding
import app.util.setSafeOnClickListener
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.viewmodel.member.select.AccountSelectViewModel
import com.game6.`in`.r1.R

class AccountViewHolder(private val binding: ItemUserAccountBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): AccountViewHolder {
            val binding = ItemUserAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AccountViewHolder(binding)
        }
    }

    fun bind(item: UserLoginEntity, viewModel: AccountSelectViewModel, selected: Boolean) {
        // Displayed copy shows the user name together with the domain code
        binding.item = UserLoginEntity(item.userID,"${item.userName}@${item.domainCode}",item.domain,item.state,item.hasPattern,item.isPing,item.cancelAskPattern,item.usePattern,item.domainCode)

        binding.viewModel = viewModel
        binding.ivPing.background = ContextCompat.getDrawable(binding.ivPing.context, if (item.isPing) R.drawable.btn_pushpin_s else R.drawable.btn_pushpin_n)

        binding.rlUserInfo.isSelected = selected
        binding.rlUserInfo.setSafeOnClickListener {
            // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is detached or
            // pending layout, so such taps are dropped.
            if (adapterPosition != -1)
                // The unmodified item is passed here, so the view model gets the plain user name
                // and not the "@" display form.
                viewModel.selectLogin(item, adapterPosition)
        }
    }
}
