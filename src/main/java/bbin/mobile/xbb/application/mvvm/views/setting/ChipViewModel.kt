package bbin.mobile.xbb.application.mvvm.views.setting

import analytics.tracking.TrackEvent
import app.di.ui.mvvm.common.BaseViewModel
import app.game3.Limit
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.disposables.CompositeDisposable
import app.table.AppSettings
import core.audio.Tracker
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.json.JSONArray
import timber.log.Timber

/**
 * The chip settings' model: the player's chips as the game server keeps them (fixed chip amounts, and
 * the custom chips as "amount_flag" strings) with the player's hall limit.
 */
class ChipViewModel : BaseViewModel {

    override val bag: CompositeDisposable = BagFactory.create()

    val chipSetting: Observable<Pair<JSONArray?, Limit>> =
        Observables.combineLatest(AppSettings.instance.chipSetting(), AppSettings.instance.limit()) { chips, limit ->
            Pair<JSONArray?, Limit>(chips, limit)
        }

    /** The sound cue of a settings action, when sound is on. */
    fun track(tracker: Tracker?, event: TrackEvent) {
        if (tracker != null && tracker.soundEnabled && !tracker.inBackground) Timber.d("sound %s", event)
    }
}
