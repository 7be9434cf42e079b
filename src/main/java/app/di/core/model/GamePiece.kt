package app.di.core.model

/**
 * A fantan round's pieces: the fan they end on ([endCount], 1 to 4) and how many were uncovered
 * ([pieceCount]), each null until it is known.
 */
data class GamePiece(val endCount: Int? = null, val pieceCount: Int? = null)
