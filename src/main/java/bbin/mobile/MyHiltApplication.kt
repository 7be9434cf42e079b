package bbin.mobile

import app.di.AppComponent
import app.di.AppConfig
import app.log.CrashReportingTree
import app.login.usecase.DomainSaver
import bbin.mobile.viewmodel.activity.GlobalSettingsUtil
import com.blankj.utilcode.util.Utils
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import org.koin.dsl.module
import timber.log.Timber

/**
 * The application: Hilt_MyHiltApplication builds the component; here the crash-reporting log tree is planted,
 * Koin is started with the global settings and the domain saver, and the domain bootstrap's seeds are read from the setting
 * "app.fallbackUrls" (a Java system property, comma-separated URLs).
 */
class MyHiltApplication : Hilt_MyHiltApplication() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        Timber.plant(CrashReportingTree())
        // MainViewModel takes its global settings from Koin.
        if (KoinContextHandler.getOrNull() == null) {
            startKoin {
                modules(module {
                    single { GlobalSettingsUtil() }
                    // SimpleViewModel's; the running application's component (tests start several).
                    factory { DomainSaver(((Utils.getApp() as MyHiltApplication).generatedComponent() as AppComponent).domainRepository) }
                })
            }
        }
        System.getProperty(FALLBACK_URLS_SETTING)?.let { urls ->
            AppConfig.fallbackUrls = urls.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
    }

    companion object {
        const val FALLBACK_URLS_SETTING = "app.fallbackUrls"
    }
}
