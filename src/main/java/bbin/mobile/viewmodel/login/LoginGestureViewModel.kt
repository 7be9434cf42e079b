/*
 * Unlocks the app with a gesture pattern and limits wrong tries. verifyPattern checks the pattern.
 * Each failure raises a counter that is also saved in getUserDataUseCase.passwordAttempts. When no
 * tries remain, it shows a warning and calls disableLoginPattern, which disables the pattern for
 * this device's key and then zeroes the counter. A correct pattern leads to fetchAppInfo. That
 * step either publishes the announcement info or calls resetPattern, which sets loading and clears
 * the stored count. loginWithPattern logs in as the first stored account that both has and uses a
 * pattern.
 */
package bbin.mobile.viewmodel.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.model.ResourceUtils
import app.model.DeviceIdProvider as UIDHandler
import app.navigation.promotion.AnalyticsTracker
import app.core.domain.gesture.DisableLoginPatternUseCase
import app.core.domain.gesture.VerifyPatternCodeUseCase
import app.login.usecase.AppVersionCheckUseCase
import app.login.usecase.PatternLoginUseCase
import app.login.usecase.UserLoginListUseCase
import app.login.usecase.UserSessionManager
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.extension.utils.AppCtrlUtils
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginGestureViewModel(
    private val uidHandler: UIDHandler,
    private val verifyPatternCodeUseCase: VerifyPatternCodeUseCase,
    private val disableLoginPatternUseCase: DisableLoginPatternUseCase,
    private val getUserDataUseCase: UserSessionManager,
    private val fetchAppInfoV2UseCase: AppVersionCheckUseCase,
    private val patternLoginUseCase: PatternLoginUseCase,
    private val userLoginListUseCase: UserLoginListUseCase
) : BaseViewModel() {
    /**
     * Holds either the remaining-tries text or the message of a failed pattern login.
     */
    private val mutableHint = MutableLiveData<String>()
    val hint: LiveData<String> = mutableHint

    private val mutableLoading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>> = mutableLoading

    private val mutablePatternDisabled = MutableLiveData<Resource<Boolean>>()
    val patternDisabled: LiveData<Resource<Boolean>> = mutablePatternDisabled
    /**
     * The failure count is persisted through passwordAttempts (the stored gesture error count). A new
     * instance therefore resumes the stored count instead of starting at zero.
     */
    private var failedAttempts = getUserDataUseCase.passwordAttempts

    /**
     * The Boolean is the announcement flag; this value is posted only when that flag is true.
     */
    private val mutableAppInfo = MutableLiveData<Resource<Pair<Boolean, AppInfoV2Response>>>()
    val appInfo : LiveData<Resource<Pair<Boolean, AppInfoV2Response>>> = mutableAppInfo

    fun verifyPattern(pattern: String) {
        verifyPatternCodeUseCase.verify(pattern)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (!it) {
                        // The count is saved right after it is raised, so a new instance resumes
                        // from it. Example: stored 1, a wrong pattern makes 2, so remainTry is 1
                        // and the hint shows.
                        failedAttempts += 1
                        getUserDataUseCase.passwordAttempts = failedAttempts
                        val remainTry = 3 - failedAttempts
                        // With a count of 3 or more, remainTry is 0 or below, so the warning and
                        // the disable follow. This also happens if the stored count was already
                        // high when the instance was created.
                        if (remainTry > 0) {
                            mutableHint.value =
                                String.format(
                                    ResourceUtils.getString(R.string.gesture_fail_times),
                                    remainTry.toString()
                                )
                        } else {
                            // The warning is passed as a map whose only key is "content".
                            mutableWarningEvent.value = mapOf("content" to
                                    ResourceUtils.getString(R.string.gesture_fail_3times_reset_setting))
                            disableLoginPattern()
                        }
                    } else { // success
                        // A correct pattern does not reset the failure count here; resetPattern
                        // does that, but only on the no-announcement path.
                        fetchAppInfo()
                    }
                },
                {
                    throw it
                }, { }
            )
            .let { addDisposable(it) }
    }

    fun resetPattern() {
        // Records a "pattern" analytics event, then sets loading to true, and zeroes only the
        // stored count; the in-memory failedAttempts keeps its value.
        AnalyticsTracker.GameTracker.track("pattern")
        mutableLoading.value = Resource(true)
        getUserDataUseCase.passwordAttempts = 0
    }

    fun fetchAppInfo(){
        fetchAppInfoV2UseCase.checkAppVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The result is read as a triple: second is the announcement flag and third is
                    // the app info, while first is not used.
                    val isAnnouncementGet = it.second
                    val appInfo = it.third
                     if(isAnnouncementGet){
                         mutableAppInfo.value =  Resource(Pair(isAnnouncementGet, appInfo))
                     }else{
                         resetPattern()
                     }
                },
                {
                    throw it
                }
            )
            .let { addDisposable(it) }
    }

    fun disableLoginPattern() {
        // The device key is the Android ID followed by the bundle ID, built the same way as in
        // loginWithPattern.
        disableLoginPatternUseCase.disable(uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only after the server call succeeds: local pattern data is cleared, and the
                    // count is reset both in memory and in storage, so the next setup starts with
                    // three tries.
                    disableLoginPatternUseCase.clear()
                    failedAttempts = 0
                    getUserDataUseCase.passwordAttempts = 0
                    mutablePatternDisabled.value = Resource(true)
                }, {
                    throw it
                }, { }
            ).let {
                addDisposable(it)
            }
    }

    private val mutableLoggedIn = MutableLiveData<Resource<Boolean>>()
    val loggedIn: LiveData<Resource<Boolean>> = mutableLoggedIn

    /**
     * After the pattern is accepted (loading): logs in with it as the stored account that uses it, by the tenant's
     * binding list of this device's key for the pattern; a refusal shows in the hint.
     */
    fun loginWithPattern() {
        val appId = uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
        // If no stored login both has and uses a pattern, first throws NoSuchElementException.
        // That error reaches the error callback and its message is shown in the hint.
        userLoginListUseCase.getUserLogins(appId)
            .map { list -> list.first { it.hasPattern && it.usePattern } }
            .flatMap { patternLoginUseCase.loginWithPattern(it, appId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableLoggedIn.value = Resource(true) }, { mutableHint.value = it.message ?: "" })
            .let { addDisposable(it) }
    }
}
