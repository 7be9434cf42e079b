package bbin.mobile

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The manifest's launcher activity, started as the launcher starts it, on a device with an ANDROID_ID (the login's
 * main step reads it; Robolectric sets none).
 */
fun startFromTheLauncher(): ActivityController<out FragmentActivity> {
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(entry.name) as Class<out FragmentActivity>
    return Robolectric.buildActivity(activityClass, launcher.setClassName(app, entry.name)).setup()
}

/**
 * Touches [view] as a finger does: a down and an up at the centre of what its window shows of it, sent to the window's
 * root, then the main looper idled. A view below the fold is scrolled to first, as a user scrolls to it (only its
 * scrolling parents move). Fails when the view isn't shown with a size, as a finger would miss it.
 * The frame before it runs the draw pass's computeScroll of the view's parents (Robolectric draws none): a drawer that
 * has slid shut keeps, until then, the scrim of the frame before, which would take the touch.
 */
fun touch(view: View) {
    frame(view) // lays out what changed since the last one
    press(view)
}

private fun press(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    val rect = Rect()
    check(shownWithASize(view, rect)) { "$view is not shown with a size ($rect)" }
    val now = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50)) {
        val event = MotionEvent.obtain(now, time, action, rect.exactCenterX(), rect.exactCenterY(), 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A frame: the main looper runs 16 ms, then the draw pass's computeScroll of [view]'s parents (Robolectric draws none),
 * which moves a sliding drawer or page on.
 */
fun frame(view: View?) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    generateSequence(view?.parent as? View) { it.parent as? View }.forEach { it.computeScroll() }
}

private fun shownWithASize(view: View, rect: Rect = Rect()) = view.isShown && view.getGlobalVisibleRect(rect) && !rect.isEmpty

/**
 * Touches the view that [find] gives once it is shown with a size and has settled (the same place two frames running),
 * while frames go on (a page or a drawer slides in, and a finger on a sliding page would stop it): Robolectric draws no
 * frames, so each runs the draw pass's computeScroll of the view's parents. The settled view is touched with no frame
 * between (one could make a list anew and leave it detached). Waits 20 s at most, then touches as [touch] does, which
 * fails when the view still isn't shown.
 */
fun touchOnceShown(find: () -> View?) {
    val end = System.currentTimeMillis() + 20_000
    var last: Rect? = null
    while (System.currentTimeMillis() < end) {
        val rect = Rect()
        val view = find()
        val shown = view?.let { shownWithASize(it, rect) } == true
        if (shown && rect == last) return press(view!!)
        last = rect.takeIf { shown }
        frame(view)
        Thread.sleep(5)
    }
    touch(checkNotNull(find()) { "nothing to touch" })
}
