/*
 * Passes only GamePiece values whose endCount is set, so the end label gets written.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import app.di.core.model.GamePiece
import io.reactivex.functions.Predicate

object EndCountFilter : Predicate<GamePiece> {
    override fun test(it: GamePiece): Boolean {
        return it.endCount != null
    }
}
