/*
 * Closed set of navigation outcomes, so a `when` over it can be exhaustive without an else branch.
 */
package app.navigation2

import bbin.mobile.common.util.GameNaviAction
import app.model.NaviAction
import bbin.mobile.data.model.GameConfig

sealed class NavigationAction {
    data class NavigateWebView(val gameConfig: GameConfig) : NavigationAction()
    data class NavigateFragment(val naviAction: NaviAction) : NavigationAction()
    data class NavigateSDKFragment(val gameNaviAction: GameNaviAction) : NavigationAction()
    /**
     * Singleton for the case where no navigation should happen.
     */
    object NavigateNothing : NavigationAction()
}
