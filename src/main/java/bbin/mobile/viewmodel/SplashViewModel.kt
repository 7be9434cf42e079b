/*
 * Resolves the usable API domains at startup and publishes the outcome as LiveData for a splash
 * screen. loadDomainList reads the stored domains. fetchDomainUrls tries them in order until a
 * fetch succeeds, then sends the fetched list plus AppConfig.fallbackUrls to checkAndFetchDomains,
 * and setGlobalDomains stores the result; on error each step drops the head URL and tries again.
 * The outcome lands in loadState as Success or Fail, or in sslErrorState after an SSL handshake
 * failure, and resultMediator turns it into a Boolean once loadingState2 is true.
 */
package bbin.mobile.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.di.AppConfig
import app.core.domain.esb.EsbPlusUseCase
import app.login.usecase.DomainListInserter
import app.login.usecase.DomainListProvider
import app.login.usecase.DomainListUseCase
import app.core.register.state.LoadState
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.net.ssl.SSLHandshakeException

/**
 * The suppression covers the Context constructor parameter, which is not stored as a field.
 */
@SuppressLint("StaticFieldLeak")
class SplashViewModel(
    context: Context,
    private val getDomainListUseCase: DomainListProvider,
    private val fetchDomainUseCase: DomainListUseCase,
    private val setGlobalDomainUseCase: DomainListInserter,
    esbPlusUseCase: EsbPlusUseCase
) : BaseViewModel() {

    // 加載狀態 (已加載or失敗)
    private val loadState = MutableLiveData(LoadState.WaitResult)

    // 整體加載狀態 (true or false)
    val loadingState2 = MutableLiveData(false)

    // 重試
    private val retry = MutableLiveData(0)
    /**
     * Read-only view exposed through retryOption; reTry is the only writer.
     */
    private val retryView = retry as LiveData<Int>

    // 事件
    private val event = MutableLiveData<Resource<Boolean>>()
    private val eventView = event

    // 域名列表
    private val domainList = MutableLiveData<Resource<List<String>>>()
    private val domainListView = domainList as LiveData<Resource<List<String>>>

    // SSL 錯誤狀態
    val sslErrorState = MutableLiveData(false)

    /**
     * Emits only after loadingState2 is true and loadState is Success or Fail; while it is
     * WaitResult nothing is emitted.
     */
    val resultMediator = MediatorLiveData<Resource<Boolean>>().apply {
        // Either source re-evaluates the result, so it fires when the second of the two conditions
        // becomes true, whichever arrives first.
        addSource(loadState) {
            updateEvent()
        }
        addSource(loadingState2) {
            updateEvent()
        }
    }

    /**
     * Each call sets a fresh Resource, so a repeated qualifying change re-emits; for example,
     * loadingState2 set to true again after Success emits Resource(true) a second time.
     */
    private fun updateEvent() {
        if (loadingState2.value == true && loadState.value == LoadState.Success) {
            resultMediator.value = Resource(true)
        } else if (loadingState2.value == true && loadState.value == LoadState.Fail) {
            resultMediator.value = Resource(false)
        }
    }

    val domainUrls: LiveData<Resource<List<String>>>
        get() = domainListView
    /**
     * Exposed as MutableLiveData, so callers can write the same state that the domain chain posts
     * to.
     */
    val loadingState1: MutableLiveData<LoadState>
        get() = loadState
    val isEvent: LiveData<Resource<Boolean>>
        get() = eventView

    val retryOption: LiveData<Int>
        get() = retryView

    fun loadDomainList() {
        // Stored domains are read on io and delivered on the main thread; if reading them fails,
        // loadState becomes Fail directly, without the SSL check.
        addDisposable(
            getDomainListUseCase.getDomains()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { field ->
                    fetchDomainUrls(field)
                }, Consumer<Throwable> { loadState.postValue(LoadState.Fail) }))
    }

    fun reTry(count: Int) {
        // Assigns value synchronously, so this must be called on the main thread.
        retry.value = count
    }

    /** 設定全域域名 */
    private fun setGlobalDomains(domainUrlArray: List<String>) {
        // On success the state becomes Success; on failure the head URL is dropped and
        // checkAndFetchDomains retries with the rest, so [a, b, c] becomes [b, c].
        addDisposable(
            setGlobalDomainUseCase.setDomains(domainUrlArray)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    loadingState1.postValue(LoadState.Success)
                }, Consumer {
                    checkAndFetchDomains(domainUrlArray.subList(1, domainUrlArray.size))
                })
        )
    }

    /** 取域名 斷線重連 */
    private fun checkAndFetchDomains(urls: List<String>) {
        // Base case of the retry chain: once every URL has been dropped, the chain ends in Fail.
        if (urls.isNullOrEmpty()) {
            loadingState1.postValue(LoadState.Fail)
            return
        }

        // Each failed fetch recurses without the head URL, so URLs are tried one at a time; on
        // success the current urls list, not the fetched one, goes to setGlobalDomains.
        addDisposable(
            fetchDomainUseCase.fetchDomainList(urls)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        setGlobalDomains(urls)
                    },
                    { checkAndFetchDomains(urls.subList(1, urls.size)) }
                )
        )
    }

    private fun fetchDomainUrls(urls: List<String>?, throwable: Throwable? = null) {
        // Reached with an empty list when nothing was stored or every URL failed; only the last
        // attempt's throwable decides between the SSL state and Fail.
        if (urls.isNullOrEmpty()) {
            // 判斷是否為 SSL 錯誤
            if (throwable is SSLHandshakeException) {
                sslErrorState.postValue(true)
            } else {
                loadState.postValue(LoadState.Fail)
            }
            return
        }

        addDisposable(
            fetchDomainUseCase.fetchDomainList(urls)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Appending the fallbacks gives checkAndFetchDomains further candidates
                        // after the fetched ones, so fetched [x, y] plus fallbacks [f] becomes [x,
                        // y, f].
                        it.plus(AppConfig.fallbackUrls).let { dataList ->
                            checkAndFetchDomains(dataList)
                        }
                    },
                    { throwableError ->
                        // 捕获错误并继续下一次尝试
                        fetchDomainUrls(urls.subList(1, urls.size), throwableError)
                    }
                )
        )
    }

}
