package bbin.mobile

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
