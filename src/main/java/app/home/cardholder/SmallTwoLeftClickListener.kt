/*
 * Handles taps on the left half of a two-game row by tracking a click for entry 0's game kind,
 * then passing that kind to launchGameGuarded.
 */
package app.home.cardholder

import android.view.View

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.viewmodel.activity.MainViewModel

import app.navigation.promotion.AnalyticsTracker

class SmallTwoLeftClickListener(val defaultData: List<DefaultDataEntity>, val mainViewModel: MainViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsTracker.GameTracker.trackGameClick(defaultData[0].gameKind)
        mainViewModel.launchGameGuarded(defaultData[0].gameKind)
    }
}
