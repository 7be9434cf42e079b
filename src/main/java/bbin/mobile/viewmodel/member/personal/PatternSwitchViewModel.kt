/*
 * Manages whether the current user's pattern login is switched on, exposing that state and two
 * one-shot events through LiveData. loadUserLogin must emit first, because it fills the lateinit
 * userEntity that checkPatternOnAccount, checkDevices and updatePattern read and change.
 * checkPatternOnAccount either turns the pattern off, or it checks stored accounts and then
 * devices to choose between turning it on and emitting the enable event. Each stream runs on the
 * io scheduler, delivers on the main thread so LiveData values are set directly, and is registered
 * with addDisposable.
 */
package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.DeviceIdProvider
import app.model.Resource
import app.core.domain.login.SetUserLoginInfoByUserUseCase
import app.login.usecase.UserLoginInfoProvider
import app.login.usecase.UserLoginListProvider
import app.login.usecase.UserLoginListUseCase
import app.member.user.UserDeviceLoader
import app.core.domain.pattern.DbLoginPatternUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatternSwitchViewModel(
    private val uidHandler: DeviceIdProvider,
    private val getUserLoginInfoUseCase: UserLoginListProvider,
    private val getUserLoginInfoByUserUseCase: UserLoginInfoProvider,
    private val setUserLoginInfoByUserUseCase: SetUserLoginInfoByUserUseCase,
    private val getUserDeviceUseCase: UserDeviceLoader,
    private val fetchAllBindingListUseCase: UserLoginListUseCase,
    private val uselessDBLoginPatternUseCase: DbLoginPatternUseCase,
    private val sharedSource: SharedPreferenceDataSource,
) : BaseViewModel() {

    /**
     * Holds true only when the entity has both hasPattern and usePattern set; it is refreshed
     * after every successful save in updatePattern.
     */
    private val _patternEnabled = MutableLiveData<Resource<Boolean>>()
    val patternEnabled: LiveData<Resource<Boolean>> = _patternEnabled
    /**
     * Both events only ever carry Resource(true); observers tell them apart by which LiveData
     * fires, not by the value.
     */
    private val _enablePatternEvent = MutableLiveData<Resource<Boolean>>()
    private val _disabledPatternEvent = MutableLiveData<Resource<Boolean>>()

    val enablePatternEvent: LiveData<Resource<Boolean>> = _enablePatternEvent
    val disablePatternEvent: LiveData<Resource<Boolean>> = _disabledPatternEvent

    /**
     * Touching this before loadUserLogin has delivered throws
     * UninitializedPropertyAccessException, so callers must keep that order.
     */
    private lateinit var userEntity: UserLoginEntity

    fun loadUserLogin() {
        addDisposable(
            getUserLoginInfoByUserUseCase.getUserLoginEntity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        userEntity = it
                        // For example, hasPattern true with usePattern false gives false, since
                        // the pattern exists but is not in use.
                        _patternEnabled.value = Resource(it.hasPattern && it.usePattern)
                    },
                    { throw it }
                )
        )
    }

    fun checkAllBindings() {
        addDisposable(
            fetchAllBindingListUseCase.getUserLogins(uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {
                        // 指定錯誤碼時改走 requestUserLogin，其餘錯誤拋出
                        if ((it as? APIException)?.response?.code in listOf(
                                "150790045",
                                "150790017"
                            )
                        ) requestUserLogin() else throw it
                    },
                    {}
                )
        )
    }

    /**
     * 已啟用快捷則關閉；否則檢查是否有帳號設定過快捷
     */
    fun checkPatternOnAccount() {
        when {
            userEntity.hasPattern && userEntity.usePattern -> {
                updatePattern(false)
            }
            else -> {
                // take(1) uses only the first list emitted, so later database changes do not rerun
                // this decision.
                addDisposable(
                    getUserLoginInfoUseCase.getAllUserLoginEntities()
                        .take(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Looks across all stored accounts, not just userEntity, for any
                                // that has a pattern set up.
                                val list = it.filter { it.hasPattern }
                                when {
                                    list.isNotEmpty() -> {
                                        checkDevices()
                                    }
                                    else -> emitDisableEvent()
                                }
                            },
                            { throw it },
                            {}
                        )
                )
            }
        }
    }

    private fun checkDevices() {
        addDisposable(
            getUserDeviceUseCase.getUserDevice()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A device counts only if it is enabled and registered under this
                        // device-and-app key.
                        val list = it.filter { it.enabled && it.appId == uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID() }
                        when {
                            list.isNotEmpty() -> {
                                updatePattern(true)
                            }
                            else -> {
                                // With no matching device, a stale pattern is cleared and saved
                                // with usePattern false, but the enable event is still emitted;
                                // the save runs asynchronously, so the event can arrive before
                                // patternEnabled updates.
                                when {
                                    userEntity.hasPattern -> {
                                        userEntity.hasPattern = false
                                        userEntity.isPing = false
                                        updatePattern(false)
                                    }
                                }
                                emitEnableEvent()
                            }
                        }
                    },
                    { throw it },
                    {}
                )
        )
    }

    /**
     * Turning on also sets hasPattern, while turning off keeps hasPattern as it is; starting from
     * true/true, updatePattern(false) saves hasPattern true and usePattern false, and
     * patternEnabled then becomes false.
     */
    fun updatePattern(isUsePattern: Boolean) {
        when {
            isUsePattern -> userEntity.hasPattern = true
        }
        userEntity.usePattern = isUsePattern
        addDisposable(
            setUserLoginInfoByUserUseCase.execute(userEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ ->
                        _patternEnabled.value = Resource(userEntity.usePattern)
                    },
                    { throw it },
                    {}
                )
        )
    }

    fun emitEnableEvent() {
        _enablePatternEvent.value = Resource(true)
    }

    fun emitDisableEvent() {
        _disabledPatternEvent.value = Resource(true)
    }

    /**
     * On success it calls loadUserLogin again, which reloads userEntity and republishes
     * patternEnabled.
     */
    private fun requestUserLogin() {
        addDisposable(
            uselessDBLoginPatternUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loadUserLogin()
                    },
                    {
                        throw it
                    },
                    {}
                )
        )
    }

    /**
     * Reads the stored preference synchronously, with no stream or LiveData involved.
     */
    fun isApiHallGroup(): Boolean {
        return sharedSource.isApiHallGroup
    }
}
