/*
 * Loads the bank list and the pay-company account list on IO threads and publishes each result to
 * its LiveData on the main thread. Each load registers its subscription with addDisposable from
 * the base class. Account-list failures are handled in three ways: the bind-bank prompt code sets
 * needBindBank, a gateway error sets errorMessage with the code appended, and any other error is
 * rethrown.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.ErrorMapper
import app.model.Resource
import app.core.domain.deposit.FetchBankListUseCase
import app.shared.domain.deposit.paycompany.PayCompanyAccountListUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.BankListResponse
import bbin.mobile.data.api.deposit.PayCompanyGetAccountListResponse
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayCheckViewModel(
    private val fetchPayCompanyAccountListUseCase: PayCompanyAccountListUseCase,
    private val fetchBankListUseCase: FetchBankListUseCase
) : BaseViewModel() {
    private val mutablePayCompanyAccountList =
        MutableLiveData<PayCompanyGetAccountListResponse>()
    val payCompanyAccountList: LiveData<PayCompanyGetAccountListResponse> =
        mutablePayCompanyAccountList

    private val mutableBankList = MutableLiveData<BankListResponse>()
    val bankList: LiveData<BankListResponse> = mutableBankList

    private val mutableNeedBindBank = MutableLiveData<Resource<Boolean>>()
    /**
     * Exposed as MutableLiveData, not LiveData, so observers can also write it; it is the same
     * instance as mutableNeedBindBank.
     */
    val needBindBank: MutableLiveData<Resource<Boolean>> = mutableNeedBindBank

    private val mutableErrorMessage = MutableLiveData<Resource<String>>()
    val errorMessage: MutableLiveData<Resource<String>> = mutableErrorMessage

    fun loadBankList() {
        val disposable = fetchBankListUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableBankList.value = it
            }, {
                // A failure leaves bankList unchanged, and the error is rethrown from the error
                // callback.
                throw it
            })
        addDisposable(disposable)
    }

    fun loadPayCompanyAccountList() {
        val disposable = fetchPayCompanyAccountListUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutablePayCompanyAccountList.value = it
            }, {
                when (it) {
                    is APIException -> when {
                        // This check runs before the gateway test, so an APIException carrying the
                        // bind-bank code sets needBindBank even if it would also count as a
                        // gateway error.
                        it.response.code == PayCompanyGetAccountListResponse.Prompt.NEED_TO_BIND_BANK.strCode -> mutableNeedBindBank.value =
                            Resource(true)
                        ErrorMapper.isGatewayError(it) -> {
                            // ErrorMapper combines the server message and its code into the single
                            // string shown to the user.
                            val errMsg = ErrorMapper.appendErrCode(
                                it.response.msg,
                                it.response.code
                            )
                            mutableErrorMessage.value =
                                Resource(errMsg)
                        }
                        else -> throw it
                    }
                    else -> throw it
                }
            })
        addDisposable(disposable)
    }
}
