package app.constant

/** The blockchain tables' types (BlockChainResponse's live, lottery and card, and all of them), by their value. */
enum class BlockChainType(val value: String) {
    ALL("all"),
    LIVE("live"),
    LOTTERY("lottery"),
    CARD("card")
}
