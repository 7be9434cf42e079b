/*
 * Loads the online-service URL once on construction and publishes it in serviceUrl; requestService
 * fetches it again. Completion is ignored, and errors are rethrown through NorraNexErrorConsumer.
 */
package bbin.mobile.viewmodel.norranex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.norranex.OnlineServiceLoader
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NorraNexViewModel(
    private val fetchOnlineServiceUseCase: OnlineServiceLoader,
) : BaseViewModel() {

    private val mutableServiceUrl = MutableLiveData<String>()
    val serviceUrl: LiveData<String> = mutableServiceUrl

    init {
        // The fetch starts in init, so observers receive the URL without any explicit call, and
        // the loader must be usable at construction.
        requestService()
    }

    /**
     * A plain alias for fetchService.
     */
    fun requestService() {
        fetchService()
    }

    fun fetchService() {
        fetchOnlineServiceUseCase.loadOnlineService()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Only the nested service.url of the response is kept; each fetch replaces the
                // previous value.
                mutableServiceUrl.value = it.service.url
            }, NorraNexErrorConsumer, NorraNexEmptyAction)
            .let {
                addDisposable(it)
            }
    }

    object NorraNexEmptyAction : Action {
        override fun run() {
        }
    }

    /**
     * Rethrows the Throwable it receives; a null argument fails at the !! instead.
     */
    object NorraNexErrorConsumer : Consumer<Throwable> {
        override fun accept(p0: Throwable?) {
            throw p0!!
        }
    }
}
