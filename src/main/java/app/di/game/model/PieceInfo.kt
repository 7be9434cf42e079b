package app.di.game.model

/**
 * The fantan pieces of a round: how many lie under the cup.
 */
data class PieceInfo(val count: Int)
