package bbin.mobile

import app.di.AppConfig
import app.log.CrashReportingTree
import com.blankj.utilcode.util.Utils
import timber.log.Timber

/**
 * The application: Hilt_MyHiltApplication builds the component; here the crash-reporting log tree is planted
 * and the domain bootstrap's seeds are read from the setting "app.fallbackUrls" (a Java system property,
 * comma-separated URLs).
 */
class MyHiltApplication : Hilt_MyHiltApplication() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        Timber.plant(CrashReportingTree())
        System.getProperty(FALLBACK_URLS_SETTING)?.let { urls ->
            AppConfig.fallbackUrls = urls.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    companion object {
        const val FALLBACK_URLS_SETTING = "app.fallbackUrls"
    }
}
