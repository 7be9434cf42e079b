/*
 * Handles a tap on a recommended game row. A null recommendEntity makes the tap do nothing.
 * Otherwise checkLoginThen runs one of two actions: the success action records the click for
 * analytics and then opens the game, and the fail action navigates to the login screen.
 */
package app.recommend.casino

import android.view.View
import app.model.ActivityType
import app.navigation.promotion.AnalyticsTracker
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

class GameClickListener(
    private val item: CasinoGameItem,
    private val mainViewModel: MainViewModel,
    private val recommendTabType: ActivityType
) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.recommendEntity?.let {
            mainViewModel.checkLoginThen(
                action = {
                    AnalyticsTracker.GameTracker.trackGameClick(
                        recommendTabType,
                        it.gameType,
                        it.appName,
                        it.gameKind
                    )
                    mainViewModel.openRecommendGame(item.recommendEntity!!)
                },
                failAction = {
                    mainViewModel.navigateToFragment(R.id.action_RecommendFragment_to_loginFragment)
                }
            )
        }
    }
}
