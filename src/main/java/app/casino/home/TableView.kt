/*
 * Binds one activity row of the casino lobby list from its item's activity. The nickname goes
 * through a binding variable and the other fields are set straight on the text views. create()
 * inflates a new holder for the adapter.
 */
package app.casino.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.LayoutRecommendPreRowBinding2 as PreActivityRowBinding
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.CasinoViewModel

/** An activity row of the casino lobby: a coming activity's title, reward, dates and days to its start. */
class TableView(binding: PreActivityRowBinding) : HomeViewHolder<HomeItem>(binding) {

    override fun bind(item: HomeItem, mainViewModel: MainViewModel, casinoViewModel: CasinoViewModel) {
        // An item with no activity returns before anything is set.
        val activity = item.activity ?: return
        (binding as PreActivityRowBinding).apply {
            gameKindNickname = activity.game_kind_nickname
            tvTitle.text = activity.title
            tvReword.text = activity.reward
            tvDate.text = "${activity.start_date} ~ ${activity.end_date}"
            // A null countdown shows empty text, not the word "null".
            tvCountdownDays.text = activity.countdown?.toString().orEmpty()
            executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeViewHolder<HomeItem> =
            TableView(PreActivityRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
