package bbin.mobile.viewmodel.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.core.domain.lobby.link.GameLinkUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.model.GameConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class GameViewModel(private val getGameLinkUseCase: GameLinkUseCase) : BaseViewModel()
{
    /**
     * Starts as false so observers get a defined value before any setGameLoading call; setGameLoading also
     * uses the value setter, so it must run on the main thread.
     */
    val gameLoadingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }


    private val _sidLiveData = MutableLiveData<Resource<GameBusinessSidResponse>>()
    val sidLiveData: LiveData<Resource<GameBusinessSidResponse>>
        get() = _sidLiveData

    fun setGameLoading(isLoading: Boolean) {
        gameLoadingState.value = isLoading
    }

    /** Whether the game shows full screen (landscape); kept here so it outlives the view. */
    val fullscreenState = MutableLiveData<Boolean>()

    fun setLoading2(isFullscreen: Boolean) {
        fullscreenState.value = isFullscreen
    }

    fun requestGameLink(gameConfig: GameConfig)
    {
        // Each call starts a new request. A failure never updates sidLiveData, and gameLoadingState is
        // not touched here, so callers must reset loading themselves.
        val disposable = getGameLinkUseCase.getGameLink(gameConfig)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { gameBusinessSidResponse: GameBusinessSidResponse ->
                    _sidLiveData.value = Resource(gameBusinessSidResponse)
                },
                ErrorConsumer)

        addDisposable(disposable)
    }

    // Rethrows the error so it reaches the global Rx error handler.
    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }

}
