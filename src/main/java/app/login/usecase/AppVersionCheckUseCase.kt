/*
 * Fetches the server's app info and compares its latest and minimum version names with the
 * installed one. It emits a Triple: whether an update exists, whether it is forced, and the
 * response itself. Each result is also recorded as a Crashlytics custom key.
 */
package app.login.usecase

import io.reactivex.Single
import app.login.LoginRepository
import app.model.VersionChecker
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response

/**
 * 版本检查器
 */
class AppVersionCheckUseCase(
    private val loginInteractor: LoginRepository,
    private val appVersionUtils: VersionChecker
) {

    fun checkAppVersion(): Single<Triple<Boolean, Boolean, AppInfoV2Response>> {
        return loginInteractor.fetchAppInfo()
            .map {
                val currentVersionName = appVersionUtils.getVersionName()
                val latestVersionName = it.versionName
                val leastVersionName = it.mustAboveVersionName
                // Starts false so that it stays false if the first comparison throws.
                var bUpdate = false
                var bUpdateForced: Boolean
                try {
                    bUpdate = appVersionUtils.compareVersions(latestVersionName, currentVersionName) > 0
                    bUpdateForced = appVersionUtils.compareVersions(leastVersionName, currentVersionName) > 0
                } catch (e: IllegalArgumentException) {
                    timber.log.Timber.w(e)
                    bUpdateForced = false
                }
                // The key is overwritten on each check, so a crash report shows the flags and
                // response from the latest check.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("AppInfoResponse", "bUpdate: $bUpdate, bUpdateForced: $bUpdateForced, $it")
                Triple(bUpdate, bUpdateForced, it)
            }
    }

}
