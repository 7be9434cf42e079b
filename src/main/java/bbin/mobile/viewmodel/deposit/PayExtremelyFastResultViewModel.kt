/*
 * Fetches the fast-pay deposit result on an IO thread and publishes it on the main thread. The
 * shared loadingState is set to true while the request runs and cleared on success and on error. A
 * DepositMaintainException sets maintenanceState, and any other error is rethrown. The account is
 * read once from shared preferences when the view model is built.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.core.domain.deposit.payfast.GetPayFastDepositUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.exception.DepositMaintainException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayExtremelyFastResultViewModel(
    private val getPayFastDepositUseCase: GetPayFastDepositUseCase,
    private val sharedData: SharedPreferenceDataSource
) : BaseViewModel() {
    private val mutablePayFastDeposit = MutableLiveData<PayFastDepositResponse>()
    var payFastDeposit: LiveData<PayFastDepositResponse> = mutablePayFastDeposit

    private val mutableMaintenanceState: MutableLiveData<Resource<String>> = MutableLiveData()
    val maintenanceState: MutableLiveData<Resource<String>> = mutableMaintenanceState

    /**
     * Assigned only in init, so it keeps the stored account as it was at construction.
     */
    val account: String

    init {
        this.account = sharedData.account
    }

    fun loadPayFastDeposit() {
        loadingState.value = Resource(true)
        val disposable = getPayFastDepositUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutablePayFastDeposit.value = it
                loadingState.value = Resource(false)
            }, {
                // Loading is cleared before the error is classified, so the indicator stops even
                // when the error is rethrown.
                loadingState.value = Resource(false)
                when (it) {
                    is DepositMaintainException -> mutableMaintenanceState.value = Resource("state")
                    else -> throw it
                }
            }, {})
        addDisposable(disposable)
    }
}
