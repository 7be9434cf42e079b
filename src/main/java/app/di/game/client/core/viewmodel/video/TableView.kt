package app.di.game.client.core.viewmodel.video

import app.di.ui.mvvm.common.BaseViewModel
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The live video of the table on show, for the video views: while video is switched on
 * (HallUiState.videoOn) and the table has a stream, playVideo gives the stream's URL; switched off, or
 * without a stream, stopVideo fires.
 */
class TableView : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val tableUseCase: BehaviorSubject<TableInfo2> = BehaviorSubject.create()
    val playVideo: BehaviorSubject<String> = BehaviorSubject.create()
    val stopVideo: PublishSubject<Boolean> = PublishSubject.create()
    /** The stream being played and how the player plays it. */
    val cdnUrl: BehaviorSubject<VideoSource> = BehaviorSubject.create()

    /** A stream URL with the player's way of playing it (WebViewVideoPlayer.playVideo). */
    class VideoSource(val url: String, private val way: Int) {
        fun streamType(): Int = way
    }

    fun currentTableInfo(): Observable<TableInfo2> = tableUseCase

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        tableUseCase.onNext(table)
        HallUiState.instance.videoOn.subscribeBy { on ->
            if (on && table.videoUrl.isNotEmpty()) {
                cdnUrl.onNext(VideoSource(table.videoUrl, table.videoParams))
                playVideo.onNext(table.videoUrl)
            } else {
                stopVideo.onNext(true)
            }
        }.addTo(subscriptions)
    }
}
