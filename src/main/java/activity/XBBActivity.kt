package activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.subjects.BehaviorSubject

/**
 * The live table screen the hall opens with the extras "TableID", "TableType" (game type code) and
 * "SiteType" (the hall group).
 */
class XBBActivity : AppCompatActivity() {

    companion object {
        /** The table backgrounds the game banner shows (main, sub, loading). */
        val gameBackground: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundSub: BehaviorSubject<Drawable> = BehaviorSubject.create()
        val gameBackgroundLoading: BehaviorSubject<Drawable> = BehaviorSubject.create()

        private var overlay: View? = null

        /** The view laid over the table while a bet dialog is open, when a table screen is shown. */
        fun getOverlayView(): View? = overlay
    }

    val tableId: Int get() = intent.getIntExtra("TableID", 0)
    val tableType: Int get() = intent.getIntExtra("TableType", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
