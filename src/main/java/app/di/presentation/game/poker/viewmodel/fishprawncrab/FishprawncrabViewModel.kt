/*
 * Turns each pokers() payload of the table on show into three dice drawables and a visibility
 * flag. updateTable renews the table bag and subscribes. Each payload sets all three images
 * through faceImage, then sets visible.
 */
package app.di.presentation.game.poker.viewmodel.fishprawncrab

import android.content.Context
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * The three dice faces of the last fish-prawn-crab result as drawables (0: no die), shown while the
 * result is on the table and hidden when a new round begins.
 */
class FishprawncrabViewModel(private val context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val visible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val firstDiceImage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val secondDiceImage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val thirdDiceImage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.pokers().subscribeBy {
            val faces = it.optJSONArray("d")
            // optInt gives 0 for a missing index, and faces is null when there is no "d" array;
            // either way faceImage returns 0, so a short array clears the missing images.
            firstDiceImage.onNext(faceImage(faces?.optInt(0)))
            secondDiceImage.onNext(faceImage(faces?.optInt(1)))
            thirdDiceImage.onNext(faceImage(faces?.optInt(2)))
            visible.onNext(faces != null)
        }.addTo(subscriptions)
    }

    private fun faceImage(face: Int?): Int {
        val name = when (face) {
            1 -> "pic_dicefish"
            2 -> "pic_diceprawn"
            3 -> "pic_dicegourd"
            4 -> "pic_dicecoin"
            5 -> "pic_dicecrab"
            6 -> "pic_dicerooster"
            else -> return 0
        }
        // Looks the drawable up by name at run time, e.g. face 5 gives the id of pic_dicecrab;
        // getIdentifier returns 0 when no such drawable exists.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
