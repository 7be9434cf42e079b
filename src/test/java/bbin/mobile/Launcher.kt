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
 * root, then the main looper idled. Fails when the view isn't shown with a size, as a finger would miss it.
 */
fun touch(view: View) {
    val rect = Rect()
    check(view.isShown && view.getGlobalVisibleRect(rect) && !rect.isEmpty) { "$view is not shown with a size ($rect)" }
    val now = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50)) {
        val event = MotionEvent.obtain(now, time, action, rect.exactCenterX(), rect.exactCenterY(), 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
