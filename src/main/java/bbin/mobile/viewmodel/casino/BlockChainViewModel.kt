/*
 * Fetches blockchain game data on an IO thread, reshapes it through a chain of mapping stages, and
 * publishes the result to LiveData on the main thread. The first stage builds one entity per
 * response section (live, lottery, card) and prepends an ALL menu item to each. Later stages add a
 * combined ALL entity, fill blank menu titles, set the game-map flag and assign game-map names.
 * Each later stage changes the entities in place and passes the same list on, so the stages depend
 * on this order. The subscription is registered through addDisposable.
 */
package bbin.mobile.viewmodel.casino

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lobby.product.BlockChainLoader
import app.viewmodel.BaseViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import bbin.mobile.data.api.lobby.BlockChainEntity
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.api.lobby.BlockChainResponse.Entity
import bbin.mobile.data.api.lobby.BlockChainResponse.Game
import bbin.mobile.data.api.lobby.BlockChainResponse.Menu
import app.constant.BlockChainType
import app.ui.model.game.GameClass

class BlockChainViewModel(private val fetchBlockChainUseCase: BlockChainLoader) : BaseViewModel() {

    private val _blockChainsLiveData = MutableLiveData<List<BlockChainEntity>>()
    val blockChains: LiveData<List<BlockChainEntity>> = _blockChainsLiveData

    /**
     * Returns the last published list, or an empty list before any load has succeeded.
     */
    val currentBlockChains: List<BlockChainEntity>
        get() = _blockChainsLiveData.value ?: emptyList()

    /**
     * strAll becomes the title of every menu whose title is still empty once the earlier stages
     * have run.
     */
    fun loadBlockChains(strAll: String) {

        fetchBlockChainUseCase.fetchBlockChain()
            .map(object : Function<BlockChainResponse, MutableList<BlockChainEntity>> {
                override fun apply(blockChainMenu: BlockChainResponse): MutableList<BlockChainEntity> {
                    val list = ArrayList<BlockChainEntity>()

                    // A null section is skipped, so the list holds zero to three entries, always
                    // in the order live, lottery, card.
                    createEntity(BlockChainType.LIVE.value, blockChainMenu.live)?.let { list.add(it) }

                    createEntity(BlockChainType.LOTTERY.value, blockChainMenu.lottery)?.let { list.add(it) }

                    createEntity(BlockChainType.CARD.value, blockChainMenu.card)?.let { list.add(it) }

                    return list
                }
            })
            .map(AllEntityMapper)
            .map(MenuTitleFiller(strAll))
            .map(GameMapFlagMapper)
            .map(GameMapNameMapper)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // observeOn has already moved this callback to the main thread, so the value
                    // can be set directly instead of posted.
                    _blockChainsLiveData.value = it
                },
                ErrorConsumer
            )
            .let { addDisposable(it) }



    }

    /**
     * Changes the response entity itself: when its menu list is mutable at runtime, an ALL menu
     * goes in at index 0, and a read-only list is left as it is. A null entity gives null.
     */
    private fun createEntity(type: String, entity: Entity?): BlockChainEntity? {
        return entity?.apply {
            (menu as? MutableList<Menu>)?.also {
                it.add(0, Menu(BlockChainType.ALL.value, ""))
            }

        }?.let {
            BlockChainEntity(type, it)
        }


    }

    private object AllEntityMapper : Function<MutableList<BlockChainEntity>, MutableList<BlockChainEntity>> {
        override fun apply(blockChainMenu: MutableList<BlockChainEntity>): MutableList<BlockChainEntity> {
            // The games list is an ArrayList so that the cast below succeeds and the games can be
            // appended.
            val allEntity = BlockChainEntity(
                BlockChainType.ALL.value, Entity(
                    emptyList(),
                    emptyList(),
                    ArrayList()
                )
            )

            // Example: live with 3 games and card with 2 gives an ALL entity with 5 games, and the
            // list becomes [ALL, live, card].
            blockChainMenu.forEach { blockChain ->
                (allEntity.entity.games as? MutableList<Game>)?.also {
                    it.addAll(blockChain.entity.games)
                }
            }

            // When no entity has any games, no ALL entity is added.
            if (allEntity.entity.games.isNotEmpty()) {
                blockChainMenu.add(0, allEntity)
            }

            return blockChainMenu
        }
    }

    private class MenuTitleFiller(private val title: String) : Function<List<BlockChainEntity>, List<BlockChainEntity>> {
        override fun apply(it: List<BlockChainEntity>): List<BlockChainEntity> {
            it.forEach {
                it.entity.menu.forEach {
                    // Only empty titles are replaced, so titles taken from the response are kept.
                    if (it.title.isEmpty()) {
                        it.title = title
                    }
                }
            }

            return it
        }
    }

    private object GameMapFlagMapper : Function<List<BlockChainEntity>, List<BlockChainEntity>> {
        override fun apply(blockChainList: List<BlockChainEntity>): List<BlockChainEntity> {
            blockChainList.forEach {
                it.entity.apply {
                    // The flag is true only when gameMap is non-null and has at least one entry.
                    this.hasGameMap = !this.gameMap.isNullOrEmpty()
                }
            }

            return blockChainList
        }
    }

    /**
     * For each game, this finds the first game map outside the ALL class that has a gameData entry
     * whose gameCode contains the game's gameType. That map's gameName is stored on the game.
     */
    private object GameMapNameMapper : Function<List<BlockChainEntity>, List<BlockChainEntity>> {
        override fun apply(blockChainList: List<BlockChainEntity>): List<BlockChainEntity> {
            blockChainList.forEach {
                val games = it.entity.games

                games.forEach { game ->
                    val gameMaps = it.entity.gameMap
                    // An entity whose gameMap is null leaves its games unnamed.
                    gameMaps?.let {
                        for (map in it.filterNot { it.gameClass == GameClass.ALL.value }) {
                            for (data in map.gameData) {
                                // The inner break keeps the first matching data entry within a
                                // map.
                                if (data.gameCode.contains(game.gameType)) {
                                    game.gameMapName = map.gameName
                                    break
                                }
                            }

                            // stop at the first game map that named the game
                            if (!game.gameMapName.isNullOrEmpty()) {
                                break
                            }
                        }
                    }

                }
            }

            return blockChainList
        }
    }

    fun onTabChanged(strTab: String) {


    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable?) {
            // The error is rethrown from the subscriber instead of being handled here.
            throw error!!
        }
    }
}
