package app.di.core.mvvm.base.viewmodel.network

import app.table.BetRepository
import io.reactivex.Observable

/**
 * The quality of the game connection, from the ping time GameManager reports: up to 200 ms good,
 * up to 500 ms not well, slower bad.
 */
class InternetQualityViewModel {
    enum class SignalQuality { Good, NotWell, Bad }

    val internetQuality: Observable<SignalQuality> = BetRepository.instance.pingStatus()
        .map {
            when {
                it <= 200 -> SignalQuality.Good
                it <= 500 -> SignalQuality.NotWell
                else -> SignalQuality.Bad
            }
        }
        .distinctUntilChanged()
}
