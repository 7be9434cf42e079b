package unnamed

import android.content.Context
import me.dm7.barcodescanner.core.ViewFinderView

/** The add-domain scanner's finder: a square frame with rounded corners and no laser line. */
class CustomQRCodeFinderView(context: Context) : ViewFinderView(context) {
    init {
        setSquareViewFinder(true)
        setBorderCornerRounded(true)
        setLaserEnabled(false)
    }
}
