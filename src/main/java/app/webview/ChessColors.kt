package app.webview

import com.game6.`in`.r1.R

/**
 * Colours ChessGameView falls back to when its layout sets none.
 */
object ChessColors {
    val defaultProgressColor: Int = R.color.chess_default_progress
}
