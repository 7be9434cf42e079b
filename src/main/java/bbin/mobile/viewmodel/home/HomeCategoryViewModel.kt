package bbin.mobile.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.usecase.DefaultDataUseCase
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
 * default images the cards show.
 */
class HomeCategoryViewModel(
    homeRepository: HomeRepository,
    lobbyRepository: LobbyRepository,
    defaultDataUseCase: DefaultDataUseCase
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

    init {
        addDisposable(
            defaultDataUseCase.getDefaultData()
                .subscribeOn(Schedulers.io())
                .subscribe({ defaultData.postValue(it) }, { Timber.e(it) })
        )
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
