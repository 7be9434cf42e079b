package bbin.mobile.viewmodel.activity

import android.content.Context
import androidx.core.os.bundleOf
import app.model.StorageKey
import app.viewmodel.BaseViewModel
import kotlin.Pair
import com.game6.`in`.r1.R
import io.reactivex.functions.Consumer
import org.koin.core.KoinComponent
import org.koin.core.inject

class MainViewModel :  BaseViewModel(), KoinComponent {

    private val context: Context by inject()
    private val gs by inject<GlobalSettingsUtil>()

    inner class NavigationConsumer(val gameKind: String, val extra: Pair<*, *>?, val recommendTab: Int?) : Consumer<NaviHolder> {



        override fun accept(it: NaviHolder) {
            // game kind "66" with extra data is never opened as a fragment
            val skipFragment = gameKind == "66" && extra !== null
            when {
                // Only FRAGMENT holders reach fragment routing; every other navi type, and kind
                // "66" with extra, falls through to the main-entrance check.
                it.naviType == NaviType.FRAGMENT && !skipFragment -> {


                    // Kinds "3_1", "12_1" and "75" go through checkLoginThen, each with its own
                    // second action; any other kind navigates directly.
                    when (gameKind) {

                        "3_1", "12_1" -> {
                            checkLoginThen(NavigateWithExtrasAction(this, it), ReloadMainAction(this))
                        }
                        "75" -> {
                            checkLoginThen(NavigateAction(this, it), PostEmptyBundleAction(this))
                        }
                        else -> {
                            // recommendTab may be null and is put into the bundle as is.
                            val bundle = bundleOf(
                                 StorageKey.GameKind.name to  gameKind,
                                 StorageKey.RecommendTab.name to  recommendTab
                            )

                            navigateToFragment(it.resId, bundle)
                        }
                    }

                }
                else -> gs.getMainEntrance().let { maintenance ->
                    if (maintenance != "Y")
                        // Any main-entrance value other than exactly "Y", including an empty one,
                        // leads here; "Y" shows the warning instead.
                        checkLoginThen(RefreshGameListAction(this, it), ForwardToMainAction(this, it))
                    else {
                        showWarningEvent(context.getString(R.string.err50402CA10002))
                    }
                }
            }
        }

    }

}
