package app.ui.model.game

/** A game map's class in the blockchain tables (BlockChainResponse.GameMap.gameClass), by its value. */
enum class GameClass(val value: String) {
    ALL("all"),
    ALL_LIVE_SUB_CATEGORY("all_live_sub_category")
}
