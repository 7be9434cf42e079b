/*
 * Lists the game kinds, each tied to the string code it is looked up by. Lookups scan every entry
 * and return the first one whose code matches, or null. Blockchain variants lead back to their
 * plain game through plain, and sortIndex gives a fixed ordering that pairs each plain game with
 * its variant.
 */
package app.game3

enum class GameType(val code: String) {
    Unknown(""),
    BlockChain("bc"),
    InsuranceBaccarat("3330"),
    BcInsuranceBaccarat("3340"),
    Baccarat("3310"),
    BlockchainBaccarat("3320"),
    DragonTiger("3311"),
    BlockchainDragonTiger("3321"),
    Sicbo("3312"),
    BlockchainSicbo("3322"),
    Roulette("3313"),
    BlockchainRoulette("3323"),
    Sedie("3316"),
    BlockchainSedie("3326"),
    BullBull("3315"),
    BlockChainBullBull("3325"),
    Fantan("3317"),
    BlockChainFantan("3327"),
    FishPrawnCrab("3318"),
    BlockChainFishPrawnCrab("3328"),
    ThaiFishPrawnCrab("3333"),
    BlockChainThaiFishPrawnCrab("3343"),
    ThreeCard("3319"),
    BlockChainThreeCard("3329"),
    ThreeFace("3314"),
    BlockchainThreeFace("3324"),
    Paigow("3331"),
    BlockchainPaigow("3341")
    ;


    companion object GameTypeLookup{
        /**
         * Scans entries in declaration order. Every shown code is distinct, so at most one entry
         * can match, and an unrecognised code gives null.
         */
        fun fromCode(value: String): GameType? = values().firstOrNull { it.code == value}

        /** The game type whose code is key (e.g. "bc"). */
        fun fromKey(key: String): GameType? = fromCode(key)

        /** The lookup itself, as the table screen names it (GameType.lookup.fromCode). */
        val lookup: GameTypeLookup get() = this
    }

    /** A blockchain variant's plain game (its code less 10); a plain game is its own. */
    val plain: GameType
        get() = if (name.startsWith("Bc") || name.startsWith("Blockchain", ignoreCase = true))
            /**
             * For example, BlockchainSicbo "3322" gives 3312, which is Sicbo. BlockChain also
             * passes the name check, but "bc" is not numeric, so it returns itself. A shifted code
             * with no entry also falls back to this.
             */
            code.toIntOrNull()?.let { fromCode((it - 10).toString()) } ?: this else this

    /**
     * Each plain game sits directly before its blockchain variant. Unknown takes 1 through the
     * else branch, so an ascending sort puts it first.
     */
    val sortIndex: Int
        get() = when (this) {
            BlockChain -> 2
            Baccarat -> 3
            BlockchainBaccarat -> 4
            InsuranceBaccarat -> 5
            BcInsuranceBaccarat -> 6
            DragonTiger -> 7
            BlockchainDragonTiger -> 8
            Sicbo -> 9
            BlockchainSicbo -> 10
            Roulette -> 11
            BlockchainRoulette -> 12
            Sedie -> 13
            BlockchainSedie -> 14
            ThreeCard -> 15
            BlockChainThreeCard -> 16
            BullBull -> 17
            BlockChainBullBull -> 18
            Fantan -> 19
            BlockChainFantan -> 20
            FishPrawnCrab -> 21
            BlockChainFishPrawnCrab -> 22
            ThreeFace -> 23
            BlockchainThreeFace -> 24
            Paigow -> 25
            BlockchainPaigow -> 26
            ThaiFishPrawnCrab -> 27
            BlockChainThaiFishPrawnCrab -> 28
            else -> 1
        }
}
