/*
 * Builds the flat row list that the hall's recycler adapter shows, and keeps that adapter
 * refreshed from hall state events. buildItems always starts with a banner row and a header row.
 * It then adds each plain game's tables in a fixed game order, ranked by RankComparator, and
 * finally the blockchain tables, placed in the row type of their plain game. initialize subscribes
 * to the HallUiState streams and holds every subscription in bag. Each event reaches the main
 * thread and either re-applies the good-road sort or resets the adapter, then calls
 * notifyDataSetChanged.
 */
package app.hall.recycler

import android.content.Context
import app.game3.AdvertisementInfo
import app.game3.GameType
import app.hall.banner.model.HallBannerModel
import shared.app.ui.base.state.DisposableOwner
import app.hall.state.common.config.HallConfig
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mobile.core.state.HallUiState
import app.sort.RankComparator
import app.table.BetRepository
import app.user.UserUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class HomePresenter(ctx: Context) : DisposableOwner {
    /**
     * Target of every event handler in observeState; while it is null, events still arrive but
     * change nothing.
     */
    var view: HallRecycleAdapter? = null

    /** The list's adapter (the same instance as view). */
    val adapter: HallRecycleAdapter? get() = view

    /**
     * Holds every subscription made in observeState, so disposing this bag is what stops them.
     */
    override val bag: CompositeDisposable = BagFactory.newBag()

    val countSubject: PublishSubject<Int> = PublishSubject.create()

    val indexSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Read once at construction, so later config changes don't reach it; buildItems reads the
     * config again on each call.
     */
    private val goodRoadEnabled: Boolean = HallConfig.instance.isBannerEnabled()

    /** The row each blockchain game's tables are shown in: its plain game's. */
    private val blockChainRows = mapOf(
        GameType.BlockchainBaccarat to HallRecycleAdapter.HallItemType.BACCARAT_TYPE,
        GameType.BlockchainDragonTiger to HallRecycleAdapter.HallItemType.DRAGON_TIGER_TYPE,
        GameType.BlockchainSicbo to HallRecycleAdapter.HallItemType.SICBO_TYPE,
        GameType.BlockchainRoulette to HallRecycleAdapter.HallItemType.ROULETTE_TYPE,
        GameType.BlockChainFantan to HallRecycleAdapter.HallItemType.FANTAN_TYPE,
        GameType.BlockChainFishPrawnCrab to HallRecycleAdapter.HallItemType.FishPrawnCrab_TYPE,
        GameType.BlockChainThaiFishPrawnCrab to HallRecycleAdapter.HallItemType.THAI_FishPrawnCrab_TYPE,
        GameType.BlockchainSedie to HallRecycleAdapter.HallItemType.SEDIE_TYPE,
        GameType.BlockChainThreeCard to HallRecycleAdapter.HallItemType.ThreeCard_TYPE,
        GameType.BlockchainThreeFace to HallRecycleAdapter.HallItemType.THREEFACE_TYPE,
        GameType.BlockChainBullBull to HallRecycleAdapter.HallItemType.BullBull_TYPE,
        GameType.BlockchainPaigow to HallRecycleAdapter.HallItemType.PAIGOW_TYPE,
    )

    /**
     * Each call subscribes to every stream again, so calling it twice makes each event reset and
     * notify the adapter twice.
     */
    override fun initialize() {
        observeState()
    }

    /**
     * Order is banner, header, then the tables of each plain game, then blockchain tables. For
     * example, with the banner disabled, two baccarat tables and one sicbo table, the list starts
     * AD_BANNER (empty), HEADER, BACCARAT, BACCARAT, SICBO. A game with no tables adds no rows.
     */
    fun buildItems(): ArrayList<ListItem> {
        var goodRoad = HallConfig.instance.isBannerEnabled()
        val list = arrayListOf<ListItem>()
        // Both branches add the banner row, so the header is always at index 1 and tables start at
        // index 2. When banners are disabled, the row carries an empty list.
        if (goodRoad) {
            val bannerList = loadAdvertisements()
            val bannerModel = BannerListHolder(bannerList)
            list.add(ListItem(HallRecycleAdapter.HallItemType.AD_BANNER_TYPE, bannerModel))
        } else {
            val bannerList = arrayListOf<HallBannerModel>()
            val bannerModel = BannerListHolder(bannerList)
            list.add(ListItem(HallRecycleAdapter.HallItemType.AD_BANNER_TYPE, bannerModel))
        }
        list.add(ListItem(HallRecycleAdapter.HallItemType.HEADER_ITEM_TYPE, Placeholder()))

        // Each game gets its tables ranked by a fresh RankComparator, and every table becomes one
        // row of that game's type.
        BetRepository.instance.sortedTables(GameType.Baccarat, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.BACCARAT_TYPE, TableUseCaseHolder(tableUseCase)))
        }

        BetRepository.instance.sortedTables(GameType.DragonTiger, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.DRAGON_TIGER_TYPE, TableUseCaseHolder(tableUseCase)))
        }

        BetRepository.instance.sortedTables(GameType.Sicbo, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.SICBO_TYPE, TableUseCaseHolder(tableUseCase)))
        }

        BetRepository.instance.sortedTables(GameType.Roulette, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.ROULETTE_TYPE, TableUseCaseHolder(tableUseCase)))
        }

        BetRepository.instance.sortedTables(GameType.Fantan, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.FANTAN_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        //鱼虾蟹游戏入口
        BetRepository.instance.sortedTables(GameType.FishPrawnCrab, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.FishPrawnCrab_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        //泰式鱼虾蟹游戏入口
        BetRepository.instance.sortedTables(GameType.ThaiFishPrawnCrab, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.THAI_FishPrawnCrab_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        //色碟游戏入口
        BetRepository.instance.sortedTables(GameType.Sedie, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.SEDIE_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        BetRepository.instance.sortedTables(GameType.ThreeCard, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.ThreeCard_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        BetRepository.instance.sortedTables(GameType.ThreeFace, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.THREEFACE_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        //牛牛游戏入口
        BetRepository.instance.sortedTables(GameType.BullBull, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.BullBull_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        BetRepository.instance.sortedTables(GameType.Paigow, RankComparator()).forEach { tableUseCase ->
            list.add(ListItem(HallRecycleAdapter.HallItemType.PAIGOW_TYPE, TableUseCaseHolder(tableUseCase)))
        }
        // the blockchain tables (the blockchain tab), each in the row of its game
        val blockChainTables = BetRepository.instance.tables().values.filter { it.isBlockChain() }
        // mapOf keeps declaration order, so blockchain baccarat rows come before blockchain dragon
        // tiger rows, and so on. A blockchain table whose gameType is not a key here gets no row.
        blockChainRows.forEach { (gameType, row) ->
            blockChainTables.filter { it.gameType == gameType }.sortedWith(RankComparator()).forEach { tableUseCase ->
                list.add(ListItem(row, TableUseCaseHolder(tableUseCase)))
            }
        }
        return list
    }

    /**
     * Wraps each AdvertisementInfo in list order, always with false as the first argument. An
     * empty advertisement list gives an empty banner row, the same as when banners are disabled.
     */
    fun loadAdvertisements(): ArrayList<HallBannerModel> {
        val list = arrayListOf<HallBannerModel>()
        for (i in UserUseCase.instance.advertisementList.indices) {
            val item: AdvertisementInfo = UserUseCase.instance.advertisementList.get(i)
            list.add(HallBannerModel(false, item))
        }
        return list
    }


    /**
     * Every stream is subscribed on the io scheduler and observed on the Android main thread, so
     * the adapter calls below run on the UI thread.
     */
    fun observeState() {
        // Sort and good-road events keep the current rows and only re-apply the sort.
        // isGoodRoadSort must already hold a value, otherwise the !! throws inside onNext.
        HallUiState.instance.HALL_SORT_CHANGED.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.setSortDescending(HallUiState.instance.isGoodRoadSort.value!!)
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_GOOD_ROAD_CHANGED.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.setSortDescending(HallUiState.instance.isGoodRoadSort.value!!)
            view?.notifyDataSetChanged()
        }).addTo(bag)

        // This handler and the seven table handlers after it ignore the event payload: each one
        // resets the adapter and redraws all rows.
        HallUiState.instance.HALL_TABLE_ADDED.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_REMOVED.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_STATUS.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_RESULT.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_SHUFFLE.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_DEALER.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_LIMIT.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        HallUiState.instance.HALL_TABLE_MAINTAIN.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            view?.reset()
            view?.notifyDataSetChanged()
        }).addTo(bag)

        // Only the first element of the event is used, so an empty payload would throw on it[0].
        HallUiState.instance.HALL_GAME_TYPE_CHANGED.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            var gameType = it[0]
            when (gameType) {
                // For example, a switch to DragonTiger keeps the rows and re-sorts them by the
                // good-road flag. A switch to Sicbo goes to the else branch and resets the
                // adapter.
                GameType.Baccarat, GameType.DragonTiger, GameType.ThreeCard -> {
                    view?.setSortDescending(HallUiState.instance.isGoodRoadSort.value!!)
                }
                else -> {
                    view?.reset()
                }
            }
            view?.notifyDataSetChanged()
        }).addTo(bag)


    }

}
