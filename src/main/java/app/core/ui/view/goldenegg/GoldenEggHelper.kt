package app.core.ui.view.goldenegg

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * The floating "golden egg" (VIP countdown and award ads) over the main tab. initialize/attach put
 * it on [parent]; a tap on an award ad goes to onAwardAdvViewClick.
 */
interface GoldenEggHelper {
    fun initialize(
        lifecycleOwner: LifecycleOwner,
        parent: ViewGroup,
        mainViewModel: MainViewModel,
        onAwardAdvViewClick: (awardAdv: List<AwardAdvResponse.AwardAdvEntity>, currency: String?) -> Unit
    )

    fun attach(
        lifecycleOwner: LifecycleOwner,
        parent: ViewGroup,
        mainViewModel: MainViewModel,
        onAwardAdvViewClick: (awardAdv: List<AwardAdvResponse.AwardAdvEntity>, currency: String?) -> Unit
    ) = initialize(lifecycleOwner, parent, mainViewModel, onAwardAdvViewClick)

    fun show(currency: String? = null)

    fun hide()

    fun setRightHand(rightHand: Boolean)
}
