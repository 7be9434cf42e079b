/*
 * Loads the member's login records through the use case each time loadLoginLog is called, off the
 * main thread. The list is exposed in records, and the loading flag covers the request.
 */
package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.member.user.FetchLoginLogUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.member.user.LoginLogResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The recent-logins page: the member's login records as the server lists them. */
class LoginRecordViewModel(private val fetchLoginLogUseCase: FetchLoginLogUseCase) : BaseViewModel() {

    private val mutableRecords = MutableLiveData<List<LoginLogResponse.Ret>>()
    /**
     * The mutable holder is exposed through its read-only type, and only loadLoginLog posts to it.
     */
    val records: LiveData<List<LoginLogResponse.Ret>> = mutableRecords

    fun loadLoginLog() {
        setLoading(true)
        addDisposable(
            fetchLoginLogUseCase.fetchLoginLog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    mutableRecords.value = it.ret
                }, {
                    setLoading(false)
                    // On failure, records keeps its previous value and the warning shows the
                    // error's message.
                    showWarningEvent(it.message.orEmpty())
                })
        )
    }
}
