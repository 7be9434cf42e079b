/*
 * Holds the state for withdrawal-password screens as pairs of a private MutableLiveData and a
 * read-only LiveData getter. Construction calls loadExistence, which runs the existence lookup on
 * the IO scheduler and publishes its isNew flag on the main thread. changePassword sends both
 * passwords through the modifier, posts the whole response, and logs an analytics event only when
 * the status is "Y". Each subscription is passed to addDisposable from BaseViewModel.
 */
package bbin.mobile.viewmodel.member.personal

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.member.user.GetExistenceUseCase
import app.member.user.PasswordModifier
import app.model.Resource
import app.navigation.promotion.AnalyticsTracker
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.ModifyPwdResponse

class WithdrawalPwdViewModel(
    private val modifyPwdUseCase: PasswordModifier,
    private val getExistenceUseCase: GetExistenceUseCase): BaseViewModel() {

    /**
     * Only markWithdrawalSuccess writes this value. Screens read it through the getter below,
     * which hides the mutable type.
     */
    private val withdrawalResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val withdrawalResultLiveData: LiveData<Resource<Boolean>>
        get() = withdrawalResult

    private val resetResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val resetResultLiveData: LiveData<Resource<Boolean>>
        get() = resetResult


    private val modifyPwdResponse = MutableLiveData<ModifyPwdResponse>()
    val modifyPwdResponseLiveData: LiveData<ModifyPwdResponse>
        get() = modifyPwdResponse

    private val existenceResult = MutableLiveData<Resource<Boolean>>()
    val existenceResultLiveData: LiveData<Resource<Boolean>>
        get() = existenceResult

    init {

        // The lookup starts at construction, so a result can arrive before any screen observes it.
        // LiveData gives the latest value to a later observer.
        loadExistence()
    }

    /**
     * This uses the value setter, so it must be called on the main thread, because LiveData throws
     * when value is set from another thread.
     */
    fun markWithdrawalSuccess() {
        withdrawalResult.value = Resource(true)
    }

    fun markResetSuccess() {
        resetResult.value = Resource(true)
    }

    fun loadExistence() {
        val disposable = getExistenceUseCase.fetchExistence()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { existenceResult.value = Resource(it.isNew) },
                { throw it })

        addDisposable(disposable)
    }

    fun changePassword(oldPwd: String, newPwd: String) {
        // The full response is posted whatever its status, so the screen decides how to show a
        // rejected change.
        val disposable = modifyPwdUseCase.modifyPassword(oldPwd, newPwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> modifyPwdResponse.value = response
                    if(response.status == "Y") {
                        // Only a status of "Y" counts as a successful change for analytics.
                        AnalyticsTracker.logEvent("withdrawal_password", "change_withdrawal_password")
                    }
                },
                { throw it })

        addDisposable(disposable)
    }
}
