package app.di.core.model

/**
 * A fantan round's pieces: the count at the end of the round, null until it is known.
 */
data class GamePiece(val endCount: Int? = null)
