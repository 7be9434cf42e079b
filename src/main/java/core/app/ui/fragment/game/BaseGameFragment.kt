package core.app.ui.fragment.game

import androidx.databinding.ViewDataBinding
import app.lobby4.LobbyViewModel
import app.ui.base.BaseFragment

/**
 * Base of the SDK game screens that host a game's own fragment (XbbLiveFragment: the live hall) rather than a web
 * view: a data-binding fragment whose lobby view model is bound to the layout variable [getVariableId].
 */
abstract class BaseGameFragment : BaseFragment<ViewDataBinding, LobbyViewModel>() {

    abstract override fun getVariableId(): Int

    fun isFullScreen(): Boolean = isFullscreen
}
