/*
 * Triggers a news refresh: fetchMessageIds runs first, and each of its results starts
 * fetchMessageList, both off the main thread. Emitted values are only logged, any error is
 * rethrown by RethrowErrorConsumer, and the subscription is registered with addDisposable.
 */
package bbin.mobile.viewmodel.member.news

import app.user.usecase.UserMessageIdsUseCase
import app.user.usecase.UserMessageListUseCase
import app.user.usecase.UserNewsLiveDataUseCase
import app.viewmodel.BaseViewModel

class NewsViewModel(
    getNewsByTypeUseCase: UserNewsLiveDataUseCase,
    private val fetchNewsUseCase: UserMessageIdsUseCase,
    private val fetchOldNewsUseCase : UserMessageListUseCase
) : BaseViewModel() {

    fun loadNews() {
        val disposable = fetchNewsUseCase.fetchMessageIds()
            .flatMap { fetchOldNewsUseCase.fetchMessageList() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(LogNewsIdsConsumer, RethrowErrorConsumer)

        addDisposable(disposable)
    }
}
