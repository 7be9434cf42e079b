package app.di.ui.mvvm.common.views.table

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.game3.RoadPattern
import com.rd7.xbb_game.R

/**
 * The good-road list (GoodRoadView): per pattern its road name, its check box and its big-road codes drawn as a
 * row of marks, "0" (banker) with the first mark and "1" (player) with the second. Checking a pattern puts the
 * list into the hall's filter (HallUiState.checkBoxState) and sends it to the game server.
 */
class GoodRoadAdapter(private val context: Context, private val patterns: ArrayList<RoadPattern>) :
    RecyclerView.Adapter<GoodRoadAdapter.RoadHolder>() {

    class RoadHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.goodRoadName)
        val check: CheckBox = view.findViewById(R.id.goodRoadCheck)
        val pattern: ImageView = view.findViewById(R.id.goodRoadPattern)
    }

    private var firstBitmap: Bitmap? = null
    private var secondBitmap: Bitmap? = null

    /** The banker mark, drawn once and shared by the rows. */
    fun firstBitmap(): Bitmap? = firstBitmap

    fun setFirstBitmap(bitmap: Bitmap?) {
        firstBitmap = bitmap
    }

    /** The player mark. */
    fun secondBitmap(): Bitmap? = secondBitmap

    fun setSecondBitmap(bitmap: Bitmap?) {
        secondBitmap = bitmap
    }

    override fun getItemCount(): Int = patterns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadHolder =
        RoadHolder(LayoutInflater.from(context).inflate(R.layout.item_good_road, parent, false))

    override fun onBindViewHolder(holder: RoadHolder, position: Int) {
        val road = patterns[position]
        holder.name.text = road.name
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = road.checked
        // a custom road without a pattern has nothing to look for
        holder.check.isEnabled = road.pattern.isNotEmpty()
        holder.check.setOnCheckedChangeListener { _, checked ->
            road.checked = checked
            publish()
        }
        holder.pattern.setImageBitmap(drawPattern(road.pattern))
    }

    /** Puts the list into the hall's filter and sends it to the game server. */
    fun publish() {
        val state = LinkedHashMap<String, Pair<Boolean, String>>()
        patterns.forEach { state[it.name] = Pair(it.checked, it.pattern) }
        HallUiState.instance.checkBoxState.onNext(state)
        GameManager.getOrCreateInstance().sendGoodRoad(state)
    }

    private fun drawPattern(codes: String): Bitmap? {
        if (codes.isEmpty()) return null
        val size = (context.resources.displayMetrics.density * 12).toInt().coerceAtLeast(1)
        val first = firstBitmap ?: mark(size, Color.RED).also { firstBitmap = it }
        val second = secondBitmap ?: mark(size, Color.BLUE).also { secondBitmap = it }
        val row = Bitmap.createBitmap(size * codes.length, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(row)
        codes.forEachIndexed { i, code ->
            canvas.drawBitmap(if (code == '0') first else second, (i * size).toFloat(), 0f, null)
        }
        return row
    }

    private fun mark(size: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = size / 6f
        }
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f - paint.strokeWidth, paint)
        return bitmap
    }
}
