/*
 * Turns touches on a circular view into wheel sectors by cutting the angle around the view centre
 * into 37 equal slices, each mapped to a position and a wheel number. onTouch reports the sector
 * to the subclass's onSectorChanged on press, on each change of number while moving, and on
 * release, and publishes pressed state to BettingConfig's touch subject.
 */
package app.roulette.statistics

import android.view.MotionEvent
import android.view.View
import app.game.BettingConfig

abstract class TouchSectorListener : View.OnTouchListener {
    /**
     * One slice for each number 0 to 36 listed in resolveSector, about 9.73 degrees each.
     */
    val sectorCount = 37

    var sectorAngle = (360.0 / sectorCount)

    /**
     * Wheel number of the last reported sector; -1 until the first press.
     */
    var selectedSector = -1

    fun computeAngle(x: Double, y: Double): Double {
        // atan2 yields -180 to 180 degrees from the positive x axis; since screen y grows
        // downward, angles run clockwise.
        var angle = Math.atan2(y, x) * 180 / Math.PI
        val fullCircle = 360

        if (angle > fullCircle) angle -= fullCircle
        // Shifts negatives up so the result lies in [0, 360).
        if (angle < 0) angle += fullCircle

        return angle
    }

    abstract fun onSectorChanged(view: View, sector: Pair<Int, Int>, event: MotionEvent)

    // Maps the touch angle around the view's centre to (sector position, wheel number).
    fun resolveSector(view: View, event: MotionEvent): Pair<Int, Int> {
        // The centre is taken as (width/2, width/2) on both axes; the integer halving drops half a
        // pixel on odd widths.
        val radius = (view.width / 2).toFloat()

        val x = event.x - radius
        val y = event.y - radius

        // Adding half a slice centres branch k on raw angle k times sectorAngle, so the shifted
        // angle runs from about 4.86 to 364.86 and the last branch wraps back to the first slice.
        val angle = computeAngle(x.toDouble(), y.toDouble()) + sectorAngle / 2

        // Example: a touch straight below the centre gives 90 degrees, shifted to 94.86, which
        // lies between 87.57 and 97.30 and yields (18, 23).
        return when {
            (angle <= sectorAngle) -> {
                // Slice centred on the 3 o'clock direction.
                Pair(9, 17)
            }

            (angle > sectorAngle && angle <= 2 * sectorAngle) -> Pair(10, 34)
            (angle > 2 * sectorAngle && angle <= 3 * sectorAngle) -> Pair(11, 6)
            (angle > 3 * sectorAngle && angle <= 4 * sectorAngle) -> Pair(12, 27)
            (angle > 4 * sectorAngle && angle <= 5 * sectorAngle) -> Pair(13, 13)
            (angle > 5 * sectorAngle && angle <= 6 * sectorAngle) -> Pair(14, 36)
            (angle > 6 * sectorAngle && angle <= 7 * sectorAngle) -> Pair(15, 11)
            (angle > 7 * sectorAngle && angle <= 8 * sectorAngle) -> Pair(16, 30)
            (angle > 8 * sectorAngle && angle <= 9 * sectorAngle) -> Pair(17, 8)
            (angle > 9 * sectorAngle && angle <= 10 * sectorAngle) -> Pair(18, 23)
            (angle > 10 * sectorAngle && angle <= 11 * sectorAngle) -> Pair(19, 10)
            (angle > 11 * sectorAngle && angle <= 12 * sectorAngle) -> Pair(20, 5)
            (angle > 12 * sectorAngle && angle <= 13 * sectorAngle) -> Pair(21, 24)
            (angle > 13 * sectorAngle && angle <= 14 * sectorAngle) -> Pair(22, 16)
            (angle > 14 * sectorAngle && angle <= 15 * sectorAngle) -> Pair(23, 33)
            (angle > 15 * sectorAngle && angle <= 16 * sectorAngle) -> Pair(24, 1)
            (angle > 16 * sectorAngle && angle <= 17 * sectorAngle) -> Pair(25, 20)
            (angle > 17 * sectorAngle && angle <= 18 * sectorAngle) -> Pair(26, 14)
            (angle > 18 * sectorAngle && angle <= 19 * sectorAngle) -> Pair(27, 31)
            (angle > 19 * sectorAngle && angle <= 20 * sectorAngle) -> Pair(28, 9)
            (angle > 20 * sectorAngle && angle <= 21 * sectorAngle) -> Pair(29, 22)
            (angle > 21 * sectorAngle && angle <= 22 * sectorAngle) -> Pair(30, 18)
            (angle > 22 * sectorAngle && angle <= 23 * sectorAngle) -> Pair(31, 29)
            (angle > 23 * sectorAngle && angle <= 24 * sectorAngle) -> Pair(32, 7)
            (angle > 24 * sectorAngle && angle <= 25 * sectorAngle) -> Pair(33, 28)
            (angle > 25 * sectorAngle && angle <= 26 * sectorAngle) -> Pair(34, 12)
            (angle > 26 * sectorAngle && angle <= 27 * sectorAngle) -> Pair(35, 35)
            (angle > 27 * sectorAngle && angle <= 28 * sectorAngle) -> Pair(36, 3)
            (angle > 28 * sectorAngle && angle <= 29 * sectorAngle) -> Pair(0, 26)
            (angle > 29 * sectorAngle && angle <= 30 * sectorAngle) -> Pair(1, 0)
            (angle > 30 * sectorAngle && angle <= 31 * sectorAngle) -> Pair(2, 32)
            (angle > 31 * sectorAngle && angle <= 32 * sectorAngle) -> Pair(3, 15)
            (angle > 32 * sectorAngle && angle <= 33 * sectorAngle) -> Pair(4, 19)
            (angle > 33 * sectorAngle && angle <= 34 * sectorAngle) -> Pair(5, 4)
            (angle > 34 * sectorAngle && angle <= 35 * sectorAngle) -> Pair(6, 21)
            (angle > 35 * sectorAngle && angle <= 36 * sectorAngle) -> Pair(7, 2)
            (angle > 36 * sectorAngle && angle <= 37 * sectorAngle) -> Pair(8, 25)
            (angle > 37 * sectorAngle && angle <= 38 * sectorAngle) -> Pair(9, 17)
            else -> {
                // Every finite angle lands in a branch above; a NaN angle fails all comparisons
                // and ends here.
                Pair(-1, -1)
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Without a view the touch is not consumed.
        view ?: return false
        event ?: return true

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val newSector = resolveSector(view, event);
                // Compared by wheel number, so moving within one slice reports nothing.
                if (selectedSector != newSector.second) {
                    selectedSector = newSector.second;
                    onSectorChanged(view, resolveSector(view, event), event);
                }
            }
            MotionEvent.ACTION_UP -> {
                // Release clears the pressed state and always reports the final sector, even if
                // unchanged.
                BettingConfig.getInstance().touchStateSubject().onNext(false)
                onSectorChanged(view, resolveSector(view, event), event);
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears the pressed state without reporting a sector.
                BettingConfig.getInstance().touchStateSubject().onNext(false)
            }
            MotionEvent.ACTION_DOWN -> {
                BettingConfig.getInstance().touchStateSubject().onNext(true)
                // Recording the pressed sector first stops the next ACTION_MOVE from reporting the
                // same number again.
                selectedSector = resolveSector(view, event).second;
                onSectorChanged(view, resolveSector(view, event), event);
            }
        };

        // Returning true, including for ACTION_DOWN, keeps Android delivering the rest of the
        // gesture; other actions are consumed unhandled.
        return true
    }

}
