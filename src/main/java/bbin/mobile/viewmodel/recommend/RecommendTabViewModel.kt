package bbin.mobile.viewmodel.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lobby2.PreActivityLoader
import app.lobby2.PreActivityRemindUseCase
import app.login.usecase.LoginStateObserver
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.activity.PreActivityEntity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of a recommend tab: the pre-announced activities, and "remind me" for one of them
 * (the list is fetched again after a reminder is added, so its row shows it).
 */
class RecommendTabViewModel(
    private val preActivityLoader: PreActivityLoader,
    private val preActivityRemindUseCase: PreActivityRemindUseCase,
    private val loginStateObserver: LoginStateObserver
) : BaseViewModel() {

    private val preActivityList = MutableLiveData<List<PreActivityEntity>>()

    fun getPreActivityList(): LiveData<List<PreActivityEntity>> = preActivityList

    fun getLoginState(): LiveData<Boolean> = loginStateObserver.getLoginState()

    fun fetchPreActivityList() {
        addDisposable(
            preActivityLoader.fetchPreActivities()
                .subscribeOn(Schedulers.io())
                .subscribe({ preActivityList.postValue(it) }, { Timber.e(it) })
        )
    }

    fun addPreviewNotice(previewId: Int) {
        addDisposable(
            preActivityRemindUseCase.fetchRemindResponse(previewId)
                .subscribeOn(Schedulers.io())
                .subscribe({ fetchPreActivityList() }, { Timber.e(it) })
        )
    }
}
