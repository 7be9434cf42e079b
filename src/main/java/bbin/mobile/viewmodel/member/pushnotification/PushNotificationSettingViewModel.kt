/*
 * Backs a push-notification settings screen with two observable results: a PushSettingResponse and
 * a PushSwitchEntity. Construction starts three independent loads with no ordering between them.
 * Each load subscribes on the IO scheduler and delivers on the main thread, where the LiveData
 * value setters are allowed. savePushSetting sends a request and, when the request succeeds, calls
 * loadPushSetting again to refresh the published setting. Every subscription is passed to
 * addDisposable.
 */
package bbin.mobile.viewmodel.member.pushnotification

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSettingUseCase
import app.push.usecase.PushSwitchUseCase
import app.push.usecase.SetPushUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.push.PushSettingRequest
import bbin.mobile.data.api.push.PushSettingResponse
import bbin.mobile.data.source.local.basic.PushSwitchEntity

class PushNotificationSettingViewModel(private val getPushSettingUseCase: PushSettingUseCase,
                                       private val setPushUseCase: SetPushUseCase,
                                       private val fetchPushSwitchUseCase: PushIdUseCase,
                                       private val getPushSwitchUseCase: PushSwitchUseCase):BaseViewModel() {

    private val pushSettingResult = MutableLiveData<Resource<PushSettingResponse>>()
    val pushSettingResultLiveData: LiveData<Resource<PushSettingResponse>>
        get() = pushSettingResult

    private val pushSwitchResult = MutableLiveData<Resource<PushSwitchEntity>>()
    val pushSwitchResultLiveData: MutableLiveData<Resource<PushSwitchEntity>>
        get() = pushSwitchResult

    /**
     * These three calls do not depend on each other, so their results may arrive in any order.
     */
    init {
        loadPushSetting()
        loadPushSwitch()
        fetchPushSwitch()
    }

    fun fetchPushSwitch() {
        // The push-id fetch is only triggered here. Its value and completion callbacks store
        // nothing, so no LiveData changes.
        val disposable = fetchPushSwitchUseCase.fetchPushId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  },
                { throw it },
                {  }
            )
        addDisposable(disposable)
    }

    fun loadPushSetting() {
        // A completion with no value leaves pushSettingResult unchanged. In that case it keeps the
        // last value set, or stays empty if no value has been set.
        val disposable = getPushSettingUseCase.fetchPushSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pushSettingResult.value = Resource(it) },
                { throw it },
                {  }
            )
        addDisposable(disposable)

    }

    fun loadPushSwitch() {
        // This follows the same pattern as loadPushSetting, but it writes to pushSwitchResult
        // instead.
        val disposable = getPushSwitchUseCase.fetchPushSwitch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pushSwitchResult.value = Resource(it) },
                { throw it },
                {  }
            )
        addDisposable(disposable)

    }

    fun savePushSetting(request: PushSettingRequest) {
        val disposable = setPushUseCase.setPush2(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    when (response.status) { }
                    // The reload runs only in the success callback, so a failed save does not
                    // refresh the setting. After a successful save, observers receive whatever the
                    // next fetch returns.
                    loadPushSetting()
                },
                { throw it },
                {  }
            )
        addDisposable(disposable)
    }
}
