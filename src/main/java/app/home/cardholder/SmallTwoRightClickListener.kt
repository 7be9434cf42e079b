/*
 * Handles taps on the right half of a two-game row by tracking a click for entry 1's game kind, so
 * the list must hold at least two entries.
 */
package app.home.cardholder

import android.view.View

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.viewmodel.activity.MainViewModel

import app.navigation.promotion.AnalyticsTracker

class SmallTwoRightClickListener(val defaultData: List<DefaultDataEntity>, val mainViewModel: MainViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsTracker.GameTracker.trackGameClick(defaultData[1].gameKind)
        mainViewModel.launchGameGuarded(defaultData[1].gameKind)
    }
}
