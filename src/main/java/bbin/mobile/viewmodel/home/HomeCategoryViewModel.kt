package bbin.mobile.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.usecase.DefaultDataUseCase
import app.model.home.HomeItem
import app.model.home.HomeItemViewType
import app.repository.home.HomeRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of one home lobby page (card, grid and panel lists): the games of a section in the
 * order GetConfig gives for it, the casino categories, the fishing products, and the labels and
 * default images the cards show, and the home panel's promoted games.
 */
class HomeCategoryViewModel(
    homeRepository: HomeRepository,
    lobbyRepository: LobbyRepository,
    private val defaultDataUseCase: DefaultDataUseCase
) : BaseViewModel() {

    val activityLabels: LiveData<List<ActivityLabelEntity>> = homeRepository.getActivityLabels()
    val defaultDataImgs: LiveData<List<DefaultDataImgEntity>> = homeRepository.getDefaultDataImgList()
    val defaultImages: LiveData<List<DefaultDataImgEntity>> get() = defaultDataImgs

    val casinoCategories: LiveData<List<CasinoCategoryEntity>> =
        lobbyRepository.observeCasinoCategories(AppConfig.getDomainCode())
    val productList: LiveData<List<ProductListEntity>> =
        lobbyRepository.getProductList(AppConfig.getDomainCode(), "fishing")

    private val config: LiveData<ConfigEntity> = homeRepository.getConfig(AppConfig.getDomainCode())
    private val defaultData = MutableLiveData<List<DefaultDataEntity>>()

    val casinoData: LiveData<List<DefaultDataEntity>> = section { it.CASINO.order }
    val videoData: LiveData<List<DefaultDataEntity>> = section { it.VIDEO.order }
    val sportData: LiveData<List<DefaultDataEntity>> = section { it.SPORT }
    val lotteryData: LiveData<List<DefaultDataEntity>> = section { it.LOTTERY }
    val chessData: LiveData<List<DefaultDataEntity>> = section { it.CHESS }

    private val promoteSource = MediatorLiveData<List<HomeItem>>()

    /** The home panel's rows: for CASINO and VIDEO, a title and then their promoted games, one then two a row. */
    val promoteItems: LiveData<List<HomeItem>> = promoteSource

    init {
        refreshPromote()
    }

    /** Asks for the default game data again; the sections and the promoted rows follow it. */
    fun refreshPromote() {
        addDisposable(
            defaultDataUseCase.getDefaultData()
                .subscribeOn(Schedulers.io())
                .subscribe({ defaultData.postValue(it) }, { Timber.e(it) })
        )
    }

    /** Builds the promoted rows now and whenever the config or the default data change. */
    fun loadPromote() {
        promoteSource.removeSource(config)
        promoteSource.removeSource(defaultData)
        promoteSource.addSource(config) { buildPromote() }
        promoteSource.addSource(defaultData) { buildPromote() }
    }

    private fun buildPromote() {
        val order = config.value?.configData?.order ?: return
        val games = defaultData.value ?: return
        val rows = mutableListOf<HomeItem>()
        listOf("CASINO" to order.CASINO.promoteItems, "VIDEO" to order.VIDEO.promoteItems).forEach { (type, kinds) ->
            val list = kinds.mapNotNull { kind -> games.find { it.gameKind == kind } }
            if (list.isEmpty()) return@forEach
            rows += HomeItem(HomeItemViewType.TITLE.ordinal, type, emptyList())
            rows += HomeItem(HomeItemViewType.MIDDLE.ordinal, type, list.take(1))
            list.drop(1).chunked(2).forEach {
                rows += HomeItem(if (it.size == 2) HomeItemViewType.SMALL_TWO.ordinal else HomeItemViewType.MIDDLE.ordinal, type, it)
            }
        }
        promoteSource.value = rows
    }

    /** The section's game kinds in config order, each as its default data; kinds without one are skipped. */
    private fun section(order: (ConfigData.Order) -> List<String>): LiveData<List<DefaultDataEntity>> =
        MediatorLiveData<List<DefaultDataEntity>>().apply {
            val update = {
                val entity = config.value
                val games = defaultData.value
                if (entity != null && games != null) {
                    value = order(entity.configData.order).mapNotNull { kind -> games.find { it.gameKind == kind } }
                }
            }
            addSource(config) { update() }
            addSource(defaultData) { update() }
        }
}
