package bbin.mobile.viewmodel.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.lobby.usecase.LobbyIdListFetcher
import app.repository.home.HomeRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.recommend.RecommendEntity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of the casino (slots) lobby (CasinoFragment): the lobbies, i.e. the casino game kinds in the
 * config's casino order, and the games of the chosen lobby from the tenant's casino-menu games
 * (GetCasinoMenuRecommend, as stored).
 */
class CasinoViewModel(
    homeRepository: HomeRepository,
    lobbyRepository: LobbyRepository,
    private val gamesFetcher: LobbyIdListFetcher
) : BaseViewModel() {

    val lobbies: LiveData<List<String>> =
        homeRepository.getConfig(AppConfig.getDomainCode()).map { it.configData.order.CASINO.order }

    private val lobby = MutableLiveData<String>()
    private val storedGames = lobbyRepository.observeRecommends("Recommend", AppConfig.getDomainCode())

    /** The games of the chosen lobby, in stored order. */
    val games: LiveData<List<RecommendEntity>> = MediatorLiveData<List<RecommendEntity>>().apply {
        val update = {
            val kind = lobby.value
            val list = storedGames.value
            if (kind != null && list != null) value = list.filter { it.gameKind == kind }
        }
        addSource(lobby) { update() }
        addSource(storedGames) { update() }
    }

    fun selectLobby(gameKind: String) {
        lobby.value = gameKind
    }

    /** Asks the tenant for the casino-menu games again; the stored list, and so games, follows. */
    fun fetchGames() {
        addDisposable(gamesFetcher.fetchLobbyIdList().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) }))
    }
}
