/*
 * Drives the login main screen by starting background loads from Rx use cases and publishing their
 * outcomes as LiveData. Construction starts four independent loads, each subscribed on the io
 * scheduler and observed on the main thread, with every Disposable passed to addDisposable.
 * Loading the user logins feeds into checkHasPattern, either directly or through a pattern-check
 * fallback, and that check sets loggedIn. The app version check runs only when fetchAppInfo is
 * called with true.
 */
package bbin.mobile.viewmodel.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import app.model.DeviceIdProvider
import app.model.Resource
import app.core.domain.local.UselessDBLoginPatternUseCase
import app.login.usecase.AppVersionCheckUseCase
import app.login.usecase.BackendSwitchUseCase
import app.login.usecase.GameNameMappingUseCase
import app.login.usecase.LoginIdListUseCase
import app.login.usecase.UserLoginListProvider
import app.login.usecase.UserLoginListUseCase
import app.login.usecase.UserSessionManager
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginMainViewModel(
    private val getUserLoginInfoUseCase: UserLoginListProvider,
    private val fetchAppInfoV2UseCase: AppVersionCheckUseCase,
    private val fetchGameNameMappingUseCase: GameNameMappingUseCase,
    private val getUserDataUseCase: UserSessionManager,
    private val fetchDefaultDataUseCase: LoginIdListUseCase,
    private val fetchAllBindingListUseCase: UserLoginListUseCase,
    private val uselessDBLoginPatternUseCase: UselessDBLoginPatternUseCase,
    private val uidHandler: DeviceIdProvider,
    private val fetchBackendSetSwitchUseCase: BackendSwitchUseCase,
) : BaseViewModel() {

    /**
     * Holds true when a stored login has a pattern that is both set and enabled, and false when
     * none does or reading them fails.
     */
    private val mutableLoggedIn = MutableLiveData<Boolean>()

    val loggedIn: LiveData<Boolean> = mutableLoggedIn

    /**
     * Holds the icon flag paired with the version response, and is set only when the check reports
     * valid.
     */
    private val mutableAppInfo = MutableLiveData<Resource<Pair<Boolean, AppInfoV2Response>>>()

    val appInfo: LiveData<Resource<Pair<Boolean, AppInfoV2Response>>> = mutableAppInfo

    /**
     * Set to Resource(true) once the switch update succeeds; on error it keeps its previous value.
     */
    private val mutableBackendSwitch = MutableLiveData<Resource<Boolean>>()

    val backendSwitch: LiveData<Resource<Boolean>> = mutableBackendSwitch

    /**
     * These loads run concurrently rather than in sequence, so nothing here depends on another one
     * finishing first.
     */
    init {
        loadUserLogins()
        loadGameNameMap()
        loadIdList()
        loadBackendSwitches()
    }

    private fun loadUserLogins() {
        // The lookup key is the Android id with the bundle id appended, so "abc" and "x.y" give
        // "abcx.y".
        fetchAllBindingListUseCase.getUserLogins((uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The emitted value is not used; success goes straight to reading the pattern
                // state.
                checkHasPattern()
            }, { e ->
                if (e !is APIException) throw e

                // For these error codes, run the pattern use case instead of failing
                if (e.response.code == "150790045" || e.response.code == "150790017") {
                    // Its success also ends in checkHasPattern, so loggedIn is still set on this
                    // path.
                    loadPatternCheck()
                } else {
                    // Any other API code, like any non-API error, is rethrown from inside the
                    // error handler.
                    throw e
                }
            }, BindingListNoOpAction).also { addDisposable(it) }
    }

    private fun loadBackendSwitches() {
        fetchBackendSetSwitchUseCase.updateBackendSwitches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors go to SwitchErrorConsumer, which rethrows them instead of setting a
                // state.
                mutableBackendSwitch.value = Resource(true)
            }, SwitchErrorConsumer, SwitchNoOpAction).also { addDisposable(it) }
    }

    private fun loadIdList() {
        // The emitted id list and any error are both discarded by the consumers passed here.
        fetchDefaultDataUseCase.fetchIdList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LongListConsumer, AppInfoIgnoreErrorConsumer, AppInfoNoOpAction).also { addDisposable(it) }
    }

    private fun loadGameNameMap() {
        // The result and any error are discarded, so failures leave no trace in this view model's
        // state.
        fetchGameNameMappingUseCase.fetchGameNameMap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DefaultDataListConsumer,
                DefaultDataIgnoreErrorConsumer,
                DefaultDataNoOpAction
            ).also { addDisposable(it) }
    }

    private fun loadPatternCheck() {
        uselessDBLoginPatternUseCase.checkPattern()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An error is rethrown by RethrowErrorConsumer, and loggedIn stays unset.
                checkHasPattern()
            }, RethrowErrorConsumer, PatternCheckNoOpAction).also { addDisposable(it) }
    }

    private fun checkHasPattern() {
        // Only the first mapped result is kept, so later emissions from this source do not change
        // loggedIn.
        getUserLoginInfoUseCase.getAllUserLoginEntities()
            .map(HasPatternFilter)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableLoggedIn.value = it
            }, {
                // A read error counts as not logged in.
                mutableLoggedIn.value = false
            }).also { addDisposable(it) }
    }


    fun fetchAppInfo(fetch: Boolean) {
        // Passing false does nothing at all, so appInfo stays as it was.
        if (!fetch) return
        fetchAppInfoV2UseCase.checkAppVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (valid, icon, updateEntity) ->
                if (!valid) return@subscribe

                // The result is destructured into valid, icon and updateEntity; errors are dropped
                // by IgnoreErrorConsumer.
                mutableAppInfo.value = Resource(Pair(icon, updateEntity))
            }, IgnoreErrorConsumer).also { addDisposable(it) }
    }

    fun setMessage(msg: String) {
        // Forwards the message straight to the session manager without starting a stream.
        getUserDataUseCase.setMessage(msg)
    }
}
