/*
 * Ignores its input and returns the hall's good-road sort stream, so a flatMap switches each
 * incoming flag to that stream.
 */
package activity

import io.reactivex.ObservableSource
import app.di.ui.mobile.core.state.HallUiState as UIStateHall

internal object HallStateMapper : io.reactivex.functions.Function<Boolean, ObservableSource<out Boolean>> {
    @Throws(Exception::class)
    override fun apply(it: Boolean): ObservableSource<out Boolean> {
        return UIStateHall.instance.isGoodRoadSort
    }
}
