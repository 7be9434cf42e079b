/*
 * Backs a password-change screen. updatePasswordRules runs each new-password input through a
 * PasswordValidator and copies its per-rule flags and strength level into LiveData for the layout.
 * changePassword submits the old, new and confirm values and posts the raw response.
 * ignorePasswordChange lets the member skip the change. The account name and user id come from
 * shared preferences. Failed submissions go through handleError, which forwards only one API error
 * code as a message and rethrows every other error.
 */
package bbin.mobile.viewmodel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.usecase.member.EditPwdUseCase
import app.core.usecase.member.IgnorePwdChgUseCase
import app.model.PasswordValidator
import app.model.Resource
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.EditPwdResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordEditorViewModel(
    private val editPwdUseCase: EditPwdUseCase,
    private val editUserIgnorePwdChgUseCase: IgnorePwdChgUseCase,
    private val sharedSource: SharedPreferenceDataSource) : BaseViewModel() {

    private val _oldPasswordError = MutableLiveData<Resource<Boolean>>()
    val oldPasswordErrorLiveData: LiveData<Resource<Boolean>> = _oldPasswordError

    private val _newPasswordError = MutableLiveData<Resource<Boolean>>()
    val newPasswordErrorLiveData: LiveData<Resource<Boolean>> = _newPasswordError

    private val _editPwdResult = MutableLiveData<EditPwdResponse>()
    val editPwdResultLiveData: LiveData<EditPwdResponse> = _editPwdResult

    private val _ignorePwdChgResult = MutableLiveData<Resource<Boolean>>()
    val ignorePwdChgResultLiveData: LiveData<Resource<Boolean>> = _ignorePwdChgResult

    private val _passwordErrorMessage = MutableLiveData<Resource<String>>()
    val passwordErrorMessageLiveData: LiveData<Resource<String>> = _passwordErrorMessage

    private val _account = MutableLiveData<Resource<String>>()
    val accountLiveData: LiveData<Resource<String>> = _account

    /**
     * The logged-in member, who skips the change (a guest's id is 0), and ignorePasswordChange does nothing while
     * the id is zero or negative.
     */
    var pendingIgnoreId: Int = sharedSource.userData.userID.toIntOrNull() ?: 0
    /**
     * The flags read in updatePasswordRules describe the most recent validate call on this
     * instance.
     */
    private val passwordForm = PasswordValidator()

    /**
     * oldPassword is what validate compares against for the sameAsOld rule, so it must be set
     * before new-password input is checked.
     */
    var oldPassword: String = ""
    var newPassword: String = ""
    var confirmPassword: String = ""

    init {
        // Loading is cleared at construction, and no method in this class sets it again.
        loadingState.value = Resource(false)
    }

    val editEnabled = MutableLiveData(false)
    val passwordValid = MutableLiveData(false)
    val confirmValid = MutableLiveData(false)
    /**
     * The rule flags start true, so every rule shows as unmet before the first input, and level -1
     * marks "not yet rated".
     */
    val lengthInvalid = MutableLiveData(true)
    val upperMissing = MutableLiveData(true)
    val lowerMissing = MutableLiveData(true)
    val digitMissing = MutableLiveData(true)
    val sameAsOld = MutableLiveData(true)
    val specialMissing = MutableLiveData(true)
    val submitEnabled = MutableLiveData(false)
    val level = MutableLiveData(-1)

    fun showOldPasswordError() {
        _oldPasswordError.value = Resource(true)
    }

    fun showNewPasswordError() {
        _newPasswordError.value = Resource(true)
    }

    fun ignorePasswordChange() {
        // A guest or an unparsable id (0) skips the request entirely, so no result is posted.
        if (pendingIgnoreId <= 0) return
        editUserIgnorePwdChgUseCase.execute(pendingIgnoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _ignorePwdChgResult.value = Resource(true)
                }, { throw it })
                .also { addDisposable(it) }
    }

    fun loadAccount() {
        _account.value = Resource(sharedSource.userData.account)
    }

    fun changePassword(oldPwd: String, newPwd: String, confirmPwd: String) {
        // The use case takes new, confirm and old in that order, unlike this method's parameters.
        editPwdUseCase.execute(newPwd, confirmPwd, oldPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The whole response is posted, so the observer decides from its contents
                    // whether the change succeeded.
                    _editPwdResult.value = it
                }, {
                    handleError(it)
                }).also { addDisposable(it) }
    }

    fun updatePasswordRules(input: String, isFirstError: Boolean?) {
        // validate must run before the flags below are read, because they are fields it fills in
        // for this input.
        val valid = passwordForm.validate(input, oldPassword, isFirstError)
        lengthInvalid.value = passwordForm.lengthInvalid
        upperMissing.value = passwordForm.upperMissing
        lowerMissing.value = passwordForm.lowerMissing
        digitMissing.value = passwordForm.digitMissing
        sameAsOld.value = passwordForm.sameAsOld
        specialMissing.value = passwordForm.specialMissing
        level.value = passwordForm.level
        // passwordValid takes validate's return value, not a value combined from the flags above.
        passwordValid.value = valid
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        timber.log.Timber.w(Unit.toString())
        when (throwable) {
            is APIException -> {
                // Only code "150390006" is handled here, and its message value is the code string
                // itself.
                when (throwable.response.code) {
                    "150390006" -> {
                        _passwordErrorMessage.value = Resource(throwable.response.code)
                    }
                    else -> {
                        // An empty message is posted before the rethrow, so observers see the
                        // previous message cleared even though the error propagates.
                        _passwordErrorMessage.value = Resource("")
                        throw throwable
                    }
                }
            }
            else -> {
                _passwordErrorMessage.value = Resource("")
                throw throwable
            }
        }
    }
}
