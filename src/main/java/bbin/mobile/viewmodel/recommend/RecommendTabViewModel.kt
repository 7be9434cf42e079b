package bbin.mobile.viewmodel.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.lobby.usecase.LobbyIdListFetcher
import app.lobby2.GameOrderLoader
import app.lobby2.PlayerIdLoader
import app.lobby2.PreActivityLoader
import app.lobby2.PreActivityRemindUseCase
import app.login.usecase.LoginStateObserver
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of a recommend tab: the recommended games, the activities, the pre-announced activities, and "remind me" for one of them
 * (the tenant's list is fetched into the table again after a reminder is added, so its row shows it).
 */
class RecommendTabViewModel(
    private val preActivityLoader: PreActivityLoader,
    private val preActivityRemindUseCase: PreActivityRemindUseCase,
    private val loginStateObserver: LoginStateObserver,
    private val lobbyRepository: LobbyRepository,
    private val recommendFetcher: LobbyIdListFetcher,
    private val activityLoader: GameOrderLoader,
    private val activityDetailLoader: PlayerIdLoader
) : BaseViewModel() {

    private val recommendList: LiveData<List<RecommendEntity>> =
        lobbyRepository.observeRecommends("Recommend", AppConfig.getDomainCode())
    private val activityList = MutableLiveData<List<ActivityListResponse.ActivityEntity>>()

    /** The recommended games the tenant lists (GetCasinoMenuRecommend), as stored. */
    fun getRecommendList(): LiveData<List<RecommendEntity>> = recommendList

    /** The activities, as stored. */
    fun getActivityList(): LiveData<List<ActivityListResponse.ActivityEntity>> = activityList

    /** Asks for the recommended games again; the stored list, and so getRecommendList, follows. */
    fun fetchRecommendList() {
        addDisposable(recommendFetcher.fetchLobbyIdList().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) }))
    }

    /** Asks for the activities of the casino games, then shows the stored activities. */
    fun fetchActivityList() {
        addDisposable(
            activityLoader.loadGameOrder().subscribeOn(Schedulers.io())
                .subscribe({ loadActivities() }, { Timber.e(it); loadActivities() })
        )
    }

    /** Asks for the activities' details (the BB activity), then shows the stored activities again. */
    fun fetchActivityDetail() {
        addDisposable(
            activityDetailLoader.fetchPlayerId().subscribeOn(Schedulers.io())
                .subscribe({ loadActivities() }, { Timber.e(it) })
        )
    }

    private fun loadActivities() {
        addDisposable(
            lobbyRepository.fetchLocalActivities().firstElement().subscribeOn(Schedulers.io())
                .subscribe({ activityList.postValue(it) }, { Timber.e(it) })
        )
    }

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
                .flatMapSingle { preActivityRemindUseCase.fetchGameIds() }
                .subscribeOn(Schedulers.io())
                .subscribe({ fetchPreActivityList() }, { Timber.e(it) })
        )
    }
}
