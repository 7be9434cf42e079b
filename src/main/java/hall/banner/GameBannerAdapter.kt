/*
 * Binds one row per TableItem and repaints each row's background from three drawable streams on
 * XBBActivity. Each bind replaces the holder's disposable bag, so a recycled holder stops reacting
 * for its old position before it subscribes again. A drawable reaches a row only while that row's
 * session has the same realTableType as the table TableSelection currently holds.
 */
package hall.banner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import activity.XBBActivity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.game3.GameType
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.selection.TableSelection
import app.table.TableInfo2

import com.rd7.xbb_game.R

import table.api.TableSession

class GameBannerAdapter(val items: ArrayList<TableItem>, var context: Context, tableType: GameType) : RecyclerView.Adapter<GameBannerAdapter.BaseGameHolder<*>>() {

    private val holdersMap = mutableMapOf<Int, BaseGameHolder<*>?>()

    /**
     * gameVerticalView is found once, at construction, so every inflated row layout needs
     * R.id.gameVerticalView. bag stays null until the first bind.
     */
    abstract class BaseGameHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gameVerticalView: ConstraintLayout = itemView.findViewById(R.id.gameVerticalView)
        var bag: CompositeDisposable? = null
    }


    override fun onViewDetachedFromWindow(holder: BaseGameHolder<*>) {
        super.onViewDetachedFromWindow(holder)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        recyclerView.findViewHolderForAdapterPosition(0)

    }



    inner class GameItemHolder(view: View) : BaseGameHolder<TableItem>(view)

    override fun onBindViewHolder(holder: BaseGameHolder<*>, position: Int) {

        /**
         * Clearing the old bag before replacing it disposes the previous position's subscriptions,
         * so they can no longer set this holder's background.
         */
        val bag = BagFactory.obtain()
        holder.bag?.clear()
        holder.bag = bag

        val session = items[position].tableUseCase

        val isReady = items[position].tableUseCase.isReady
        val isActive = items[position].tableUseCase.isActive

        /**
         * The tag carries the bound position; for example, position 3 gives "V3".
         */
        holder.gameVerticalView.tag = "V${position}"

        /**
         * After this clear, the bag holds exactly the three subscriptions added below.
         */
        bag.clear()

        /**
         * observeOn comes before filter, so the predicate runs on the main thread at each emission
         * and checks the selection as it stands then, not as it stood at bind time.
         */
        val backgrand = XBBActivity.gameBackground.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(TableMatchPredicate<Drawable>(session))

        backgrand.subscribeBy(

                onNext = { drawable ->
                    holder.gameVerticalView.background=drawable
                }


        ).addTo(bag)

        /**
         * This is the same pattern for the second stream; whichever stream emits last sets the
         * background.
         */
        val backgrandB = XBBActivity.gameBackgroundSub.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(TableMatchPredicateB<Drawable>(session))

        backgrandB.subscribeBy(

            onNext = { drawable ->
                holder.gameVerticalView.background=drawable
            }


        ).addTo(bag)

        val backgrandC = XBBActivity.gameBackgroundLoading.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(TableMatchPredicateC<Drawable>(session))

            backgrandC.subscribeBy(

            onNext = { drawable ->
                holder.gameVerticalView.background=drawable
            }


        ).addTo(bag)


    }




    /**
     * The view is inflated against parent for its layout params but not attached, because
     * RecyclerView attaches it. Alpha 0 makes the mask fully transparent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGameHolder<*> {


        val view: View? = LayoutInflater.from(context).inflate(R.layout.xbb_fakebackground, parent, false)
        val imageView = view?.findViewById<ImageView>(R.id.mask)
        imageView!!.alpha = 0f
        return GameItemHolder(view!!)



        }

    /**
     * Returning the position gives each position its own view type, so a holder bound at position
     * 2 is only reused for position 2.
     */
    override fun getItemViewType(position: Int): Int {

        return position
    }

    /**
     * The drawable is ignored; the test is true only when this session's realTableType equals that
     * of TableSelection's current value, and false when that value is null. The B and C variants
     * test the same condition.
     */
    class TableMatchPredicate<T>(val session: TableSession) : Predicate<Drawable> {
        override fun test(drawable: Drawable): Boolean {
            return session.realTableType == (TableSelection.instance().tableUseCase.value as TableInfo2?)?.realTableType
        }
    }

    class TableMatchPredicateB<T>(val session: TableSession) : Predicate<Drawable> {
        override fun test(drawable: Drawable): Boolean {
            return session.realTableType == (TableSelection.instance().tableUseCase.value as TableInfo2?)?.realTableType
        }
    }

    class TableMatchPredicateC<T>(val session: TableSession) : Predicate<Drawable> {
        override fun test(drawable: Drawable): Boolean {
            return session.realTableType == (TableSelection.instance().tableUseCase.value as TableInfo2?)?.realTableType
        }
    }

}
