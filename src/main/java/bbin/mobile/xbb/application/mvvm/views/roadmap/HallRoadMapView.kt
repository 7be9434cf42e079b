/*
 * Draws one road of a table as a grid and keeps it in step with the table bound last.
 * HallRoadMapViewModel.setTable subscribes to the road picked from table.road() by the function
 * the subclass passes, and pushes each list into cells. While attached, the view copies each list
 * into columns and redraws. setTable may come before attachment, since cells hands its latest list
 * to a new subscriber.
 */
package bbin.mobile.xbb.application.mvvm.views.roadmap

import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableInfo2
import app.table.TableRoad
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

/**
 * A hall card's road map: one of the table's roads (TableInfo2.road()) drawn as a grid, a column per road
 * column, [rows] cells high. Cell codes "0" (banker, dragon), "1" (player, tiger) and "2" (tie) are red, blue
 * and green rings; a "_2" tie mark adds a green slash; other codes (dice, numbers) are written as text.
 */
open class HallRoadMapView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    road: (TableRoad) -> BehaviorSubject<ArrayList<ArrayList<String>>>, private val rows: Int = 6
) : View(context, attrs, defStyleAttr), ViewComponent<HallRoadMapViewModel> {

    override val bag = BagFactory.create()
    override val viewModel = HallRoadMapViewModel(road)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts empty, so the view draws nothing until cells emits a list.
     */
    private var columns: List<List<String>> = emptyList()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first leaves a single subscription even when the view is attached again.
        bag.clear()
        // columns is written and invalidate() called on the main thread, the same thread onDraw
        // reads columns on.
        viewModel.cells.observeOn(AndroidSchedulers.mainThread()).subscribe {
            columns = it
            invalidate()
        }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the view's subscription ends here; the view model stays subscribed to its table's
        // road.
        bag.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cells are square and sized by height: a height of 120 over six rows gives 20-pixel
        // cells.
        val cell = height.toFloat() / rows
        if (cell <= 0f) return
        // the newest columns that fit
        val fit = (width / cell).toInt().coerceAtLeast(1)
        // With a width of 250 and 20-pixel cells, fit is 12, so of 30 columns the last 12 are
        // drawn at x 0 to 11. Fewer columns start at the left edge. A column's cells past rows are
        // not drawn.
        columns.takeLast(fit).forEachIndexed { x, column ->
            column.take(rows).forEachIndexed { y, code ->
                val cx = x * cell + cell / 2
                val cy = y * cell + cell / 2
                // Only the first character picks the color, so "0_2" is red and "10" is blue.
                val color = when (code.take(1)) {
                    "0" -> Color.RED
                    "1" -> Color.BLUE
                    "2" -> Color.GREEN
                    else -> null
                }
                paint.color = color ?: Color.DKGRAY
                // && binds before ||, so a ring is drawn for a lone "0", "1" or "2" and for any
                // code ending in "_2". "0_2" gives a red ring with a slash, and "5_2" a dark gray
                // one. Longer codes such as "10" fall to the text branch and are drawn in their
                // first character's color.
                if (color != null && code.length == 1 || code.endsWith("_2")) {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = cell / 8
                    canvas.drawCircle(cx, cy, cell * 0.4f, paint)
                    if (code.endsWith("_2")) {
                        paint.color = Color.GREEN
                        // The slash crosses the ring from lower left to upper right, drawn in the
                        // stroke style set above.
                        canvas.drawLine(cx - cell * 0.3f, cy + cell * 0.3f, cx + cell * 0.3f, cy - cell * 0.3f, paint)
                    }
                } else {
                    paint.style = Paint.Style.FILL
                    paint.textSize = cell * 0.5f
                    paint.textAlign = Paint.Align.CENTER
                    // drawText takes a baseline, and lowering it by a third of the text size
                    // brings the text near the cell's middle.
                    canvas.drawText(code, cx, cy + paint.textSize / 3, paint)
                }
            }
        }
    }

    /** The cells of the road of the table set last. */
    fun cells(): List<List<String>> = columns
}

/** Follows one road of the table the hall card is bound to. */
class HallRoadMapViewModel(private val road: (TableRoad) -> BehaviorSubject<ArrayList<ArrayList<String>>>) : BaseViewModel {
    override val bag = BagFactory.create()
    /**
     * Starts as an empty list, so a view with no table set draws nothing. Being a BehaviorSubject,
     * it replays its latest list to each new subscriber.
     */
    val cells: BehaviorSubject<ArrayList<ArrayList<String>>> = BehaviorSubject.createDefault(ArrayList())
    var tableInfo: TableInfo2? = null
        private set
    /**
     * Held outside bag so that setTable can end this one subscription without touching others.
     */
    private var source: Disposable? = null

    fun setTable(table: TableInfo2) {
        tableInfo = table
        // Ending the old table's subscription first keeps only the newest table's road writing
        // into cells.
        source?.dispose()
        source = road(table.road()).subscribe { cells.onNext(it) }
    }

    /** setTable, as the quick table change names it. */
    fun bindTable(table: TableInfo2) = setTable(table)
}

// Full and grid-size hall road maps of each game: big road for the banker/player games, bead road for the rest.
class BaccaratHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::bigRoad)
/**
 * Differs from the class above only by name: rows stays six, so only the size the layout gives it
 * changes the cells.
 */
class BaccaratSmallHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::bigRoad)
class ThreeCardHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class ThreeCardSmallHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class SicboHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class FishPrawnCrabHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class FishPrawnCrabSmallHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class ThaiFishPrawnCrabHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class ThaiFishPrawnCrabSmallHallRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallBullBullRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallSmallBullBullRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallFantanFullRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallSedieFullRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallNewRouletteRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallNewSmallRouletteRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallPaigowRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
class HallSmallPaigowRoadMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HallRoadMapView(context, attrs, defStyleAttr, TableRoad::beadRoad)
