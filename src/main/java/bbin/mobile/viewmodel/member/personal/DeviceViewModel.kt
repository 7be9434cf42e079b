/*
 * Backs a screen that lists the user's registered devices. loadDevices fetches them off the main
 * thread and publishes them newest first through devices. It then checks whether the running
 * device is among them and fires a login-pattern bind when it is not. editDeviceName and
 * deleteDevice each send one request and publish the raw response through editResult or
 * deleteResult, so reloading the list is left to the caller. Every subscription is handed to
 * addDisposable from BaseViewModel, and every private mutable holder is exposed only through a
 * read-only LiveData view.
 */
package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.domain.login.BindingLoginPatternUseCase
import app.core.domain.device.DeleteUserDeviceLoader
import app.core.domain.device.EditUserDeviceNameLoader
import app.member.user.UserDeviceLoader
import app.model.DeviceIdProvider
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.DeleteUserDeviceRequest
import bbin.mobile.data.api.member.user.DeleteUserDeviceResponse
import bbin.mobile.data.api.member.user.EditDeviceNameResponse
import bbin.mobile.data.api.member.user.UserDeviceResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class DeviceViewModel(
    val getUserDeviceUseCase: UserDeviceLoader,
    val editUserDeviceNameUseCase: EditUserDeviceNameLoader,
    val deleteUserDeviceUseCase: DeleteUserDeviceLoader,
    val bindingLoginPatternUseCase: BindingLoginPatternUseCase,
    val uidHandler: DeviceIdProvider,
    val sharedSource: SharedPreferenceDataSource

) : BaseViewModel() {

    /**
     * Holds the list already sorted by DeviceCreatedAtComparator, so observers never see the
     * response's own order.
     */
    private val mutableDevices = MutableLiveData<List<UserDeviceResponse.Data>>()

    val devices: LiveData<List<UserDeviceResponse.Data>> = mutableDevices

    /**
     * Starts as an empty map rather than unset, so an observer gets a value at once. updateMapData
     * replaces the whole map instead of merging into it.
     */
    private val mutableMapData = MutableLiveData<Map<String, Any>>(mutableMapOf())

    val mapData: LiveData<Map<String, Any>> = mutableMapData

    private val mutableEditResult = MutableLiveData<EditDeviceNameResponse>()

    val editResult: LiveData<EditDeviceNameResponse> = mutableEditResult

    private val mutableDeleteResult = MutableLiveData<DeleteUserDeviceResponse>()

    val deleteResult: LiveData<DeleteUserDeviceResponse> = mutableDeleteResult

    private val mutableSelection = MutableLiveData<String>()

    val selection: LiveData<String> = mutableSelection
    /**
     * Read from the shared preference source on every access, so it reflects the stored value at
     * that moment rather than one captured at construction.
     */
    val account: String
        get() {
            return sharedSource.account
        }

    companion object {
        /**
         * These three callbacks let the bind subscription ignore its emitted number, its error and
         * its completion alike.
         */
        private object NoOpIntegerConsumer : Consumer<Int> { override fun accept(ignored: Int) = Unit }
        private object NoOpThrowableConsumer : Consumer<Throwable> { override fun accept(e: Throwable) = Unit }
        private object NoOpAction : Action { override fun run() = Unit }
        /**
         * This handler, together with the edit and load handlers, rethrows the Rx error instead of
         * publishing it through a LiveData.
         */
        private object DeleteDeviceErrorHandler : Consumer<Throwable> { override fun accept(t: Throwable) { throw t } }
        private object EditDeviceNameErrorHandler : Consumer<Throwable> { override fun accept(t: Throwable) { throw t } }
        /**
         * Sorts by createdAt descending because b is passed before a to compareValues. For
         * example, devices created at 5 and 9 are ordered 9 then 5.
         */
        private object DeviceCreatedAtComparator : Comparator<UserDeviceResponse.Data> {
            override fun compare(
                a: UserDeviceResponse.Data,
                b: UserDeviceResponse.Data
            ): Int = compareValues(b.createdAt, a.createdAt)
        }
        private object LoadDevicesErrorHandler : Consumer<Throwable> { override fun accept(t: Throwable) { throw t } }
    }

    init {
        // Seeds selection with an empty string so it has a value before any observer attaches.
        // Nothing in this class changes it afterwards.
        mutableSelection.value = ""
    }

    fun loadDevices() {
        val disposable = getUserDeviceUseCase.getUserDevice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { devices ->
                mutableDevices.value = devices.sortedWith(DeviceCreatedAtComparator)
                // Receives the response as delivered, not the sorted copy. Order does not matter
                // here because the method only searches for a match.
                checkCurrentDeviceBound(devices)
            }, LoadDevicesErrorHandler)
        addDisposable(disposable)
    }

    /**
     * Sends the new name for the device identified by appId. On success the response is published
     * unchanged, and the device list is not refreshed here.
     */
    fun editDeviceName(appId: String, name: String) {
        val disposable = editUserDeviceNameUseCase.editDeviceName(
            appId,
            name
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                mutableEditResult.value = result
            }, EditDeviceNameErrorHandler)
        addDisposable(disposable)
    }

    fun updateMapData(data: Map<String, Any>) {
        mutableMapData.value = data
    }

    /**
     * Wraps appId in a DeleteUserDeviceRequest and publishes the response. It does not remove the
     * entry from devices itself.
     */
    fun deleteDevice(appId: String) {
        val disposable = deleteUserDeviceUseCase.delete(DeleteUserDeviceRequest(appId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                mutableDeleteResult.value = result
            }, DeleteDeviceErrorHandler)
        addDisposable(disposable)
    }

    /**
     * Builds the expected appId by concatenating the Android ID with the bundle ID and collects
     * every entry whose appId equals it exactly. When nothing matches, a bind request is sent and
     * its result is discarded. Because this runs after every successful loadDevices, each reload
     * without a match sends another bind.
     */
    private fun checkCurrentDeviceBound(devices: UserDeviceResponse) {
        val currentDevice = ArrayList<UserDeviceResponse.Data>()
        devices.forEach { device ->
            if(device.appId == uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID())
            {
                currentDevice.add(device)
            }
        }
        if(currentDevice.isEmpty())
        {

            val disposable = bindingLoginPatternUseCase.bind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpIntegerConsumer, NoOpThrowableConsumer, NoOpAction)
            addDisposable(disposable)
        }
    }

}
