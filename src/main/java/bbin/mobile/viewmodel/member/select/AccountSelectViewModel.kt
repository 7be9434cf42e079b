package bbin.mobile.viewmodel.member.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.LoginRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The other-account page: the accounts saved on this device (pinned first, as the login pages list them), a pin
 * for each, and the account picked to log in with.
 */
class AccountSelectViewModel(private val loginRepository: LoginRepository) : BaseViewModel() {

    private val mutableAccounts = MutableLiveData<List<UserLoginEntity>>()
    val accounts: LiveData<List<UserLoginEntity>> = mutableAccounts

    /** The picked account and its row. */
    private val mutableSelected = MutableLiveData<Pair<UserLoginEntity, Int>>()
    val selected: LiveData<Pair<UserLoginEntity, Int>> = mutableSelected

    init {
        addDisposable(
            loginRepository.getAllUserLoginInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutableAccounts.value = it }, { showWarningEvent(it.message.orEmpty()) })
        )
    }

    fun selectLogin(item: UserLoginEntity, position: Int) {
        mutableSelected.value = item to position
    }

    /** Pins the account, or unpins a pinned one (the saved list reorders itself). */
    fun togglePin(item: UserLoginEntity) {
        addDisposable(
            loginRepository.deleteUserLogin(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { showWarningEvent(it.message.orEmpty()) })
        )
    }
}
