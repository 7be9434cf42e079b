/*
 * Keeps only pairs whose second value is true, gating the piece-show animation.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import app.di.core.model.GamePiece
import io.reactivex.functions.Predicate

object ShowPieceFilter : Predicate<Pair<GamePiece, Boolean>> {
    override fun test(it: Pair<GamePiece, Boolean>): Boolean {
        return it.second
    }
}
