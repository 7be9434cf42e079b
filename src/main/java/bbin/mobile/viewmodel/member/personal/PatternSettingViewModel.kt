package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.LoginRepository
import app.model.DeviceIdProvider
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.extension.utils.AppCtrlUtils
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Setting the gesture pattern: the first drawing asks for the same pattern again; a different second one shows the
 * mismatch hint and starts over; the same one is bound for this device (its Android ID with the bundle ID, as the
 * pattern login keys it) and stored as this account's pattern.
 */
class PatternSettingViewModel(
    private val uidHandler: DeviceIdProvider,
    private val loginRepository: LoginRepository,
) : BaseViewModel() {

    private val mutableHint = MutableLiveData<String>()
    val hint: LiveData<String> = mutableHint

    private val mutableBound = MutableLiveData<Resource<Boolean>>()
    val bound: LiveData<Resource<Boolean>> = mutableBound

    private var firstPattern: String? = null

    fun drawPattern(pattern: String) {
        val first = firstPattern
        if (first == null) {
            firstPattern = pattern
            mutableHint.value = ResourceUtils.getString(R.string.pattern_setting_draw_again)
            return
        }
        firstPattern = null
        if (first != pattern) {
            mutableHint.value = ResourceUtils.getString(R.string.pattern_setting_mismatch)
            return
        }
        loginRepository.bindPattern(pattern, uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID())
            .flatMap { loginRepository.updateHasPattern(pattern) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableBound.value = Resource(true) }, { mutableHint.value = it.message ?: "" })
            .let { addDisposable(it) }
    }
}
