/*
 * Handles taps on a big card by recording a click for the first entry's game kind with the
 * analytics tracker, then passing that kind to launchGameGuarded.
 */
package app.home.cardholder

import android.view.View

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.viewmodel.activity.MainViewModel

import app.navigation.promotion.AnalyticsTracker

class BigCardClickListener(val defaultData: List<DefaultDataEntity>, val mainViewModel: MainViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsTracker.GameTracker.trackGameClick(defaultData[0].gameKind)
        mainViewModel.launchGameGuarded(defaultData[0].gameKind)
    }
}
