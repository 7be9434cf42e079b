package bbin.mobile.viewmodel.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.casino.home.HomeItem
import app.casino.home.HomeViewType
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.lobby.usecase.CarouselRecommendUseCase
import app.lobby.usecase.LobbyIdFetcher
import app.lobby.usecase.LobbyIdListFetcher
import app.repository.home.HomeRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of the casino (slots) lobby (CasinoFragment): the lobbies, i.e. the casino game kinds in the
 * config's casino order, and the games of the chosen lobby from the tenant's casino-menu games
 * (GetCasinoMenuRecommend, as stored); [items] lists the chosen lobby's coming activities (as stored) above its games;
 * the carousel and the tenant's casino categories with their games.
 */
class CasinoViewModel(
    homeRepository: HomeRepository,
    lobbyRepository: LobbyRepository,
    private val gamesFetcher: LobbyIdListFetcher,
    carouselUseCase: CarouselRecommendUseCase,
    private val carouselFetcher: LobbyIdFetcher
) : BaseViewModel() {

    /** The casino carousel's games (GetCasinoCarousel, as stored). */
    val carousel: LiveData<List<RecommendEntity>> = carouselUseCase.getCarouselRecommend()

    /** The tenant's casino categories (GetCasinoCategory, as the main tab stores them): each one's games, by its name. */
    val categories: LiveData<Map<String, List<CasinoCategoryEntity>>> =
        lobbyRepository.observeCasinoCategories(AppConfig.getDomainCode()).map { list -> list.filter { !it.isTitle }.groupBy { it.categoryName } }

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

    private val preActivities = MutableLiveData<List<PreActivityEntity>>(emptyList())

    init {
        addDisposable(lobbyRepository.fetchPreActivities().subscribeOn(Schedulers.io())
            .subscribe({ preActivities.postValue(it) }, { Timber.e(it) }))
    }

    /** The list of the casino lobby: the chosen lobby's coming activities, then its games. */
    val items: LiveData<List<HomeItem>> = MediatorLiveData<List<HomeItem>>().apply {
        val update = {
            val kind = lobby.value
            val list = games.value
            if (kind != null && list != null) {
                value = preActivities.value.orEmpty().filter { it.gameKind == kind }.map { HomeItem(HomeViewType.ACTIVITY, activity = it) } +
                    list.map { HomeItem(HomeViewType.GAME, game = it) }
            }
        }
        addSource(games) { update() }
        addSource(preActivities) { update() }
    }

    fun selectLobby(gameKind: String) {
        lobby.value = gameKind
    }

    /** Asks the tenant for the casino-menu games and the carousel again; the stored lists, and so games and carousel, follow. */
    fun fetchGames() {
        addDisposable(gamesFetcher.fetchLobbyIdList().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) }))
        addDisposable(carouselFetcher.fetchLobbyId().subscribeOn(Schedulers.io()).subscribe({}, { Timber.e(it) }))
    }
}
