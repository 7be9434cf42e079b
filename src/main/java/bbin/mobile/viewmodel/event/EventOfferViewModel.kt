/*
 * Loads a GameConfig for an event-offer key on an IO thread and publishes it on the main thread.
 * loadEventOffer turns the key into a label through PaymentLabels, then passes both to
 * GameUrlLoader; success is wrapped in a Resource, errors are rethrown.
 */
package bbin.mobile.viewmodel.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.localize.PaymentLabels
import app.member.user.GameUrlLoader
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.GameConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class EventOfferViewModel(private val getMemberUrlUseCase: GameUrlLoader,
                          private val getStringByNameUseCase: PaymentLabels) : BaseViewModel()
{

    /**
     * Stays unset until a load succeeds, and a failure never changes it.
     */
    private val _configLiveData = MutableLiveData<Resource<GameConfig>>()

    val configLiveData: LiveData<Resource<GameConfig>>
        get() = _configLiveData


    /**
     * Each call starts a separate request, so overlapping calls each set the value and the last to
     * finish wins.
     */
    fun loadEventOffer(webkey: String)
    {
        val stringName = getStringByNameUseCase.labelFor(webkey)
        val configsDisposable = getMemberUrlUseCase.loadGameConfig(
                stringName,
                webkey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { res: GameConfig -> _configLiveData.value = Resource(res) },
                        ErrorConsumer)
        addDisposable(configsDisposable)
    }

    // Rethrows the error so it reaches the global Rx error handler.
    object ErrorConsumer : Consumer<Throwable>
    {
        override fun accept(error: Throwable)
        {
            throw error
        }
    }
}
