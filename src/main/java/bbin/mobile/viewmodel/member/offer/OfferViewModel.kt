/*
 * Opens one of four member pages (interest wallet, loan, welfare or rakeback) by asking
 * GameUrlLoader for a GameConfig keyed by a title and a DepositPage name. Every open call goes
 * through subscribeConfig, which loads on the IO scheduler and posts the result on the main thread
 * as a Resource in gameConfig. A view observing gameConfig therefore reacts to whichever request
 * finished last. Errors are only logged.
 */
package bbin.mobile.viewmodel.member.offer

import io.reactivex.Observable
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.DepositPage
import app.model.Resource
import app.member.user.GameUrlLoader
import app.member.user.GetCommonInfoUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.source.local.basic.CommonInfoEntity
import com.game6.`in`.r1.R

class OfferViewModel(
    private val context: Context,
    private val memberUrlUseCase: GameUrlLoader,
    getCommonInfoUseCase: GetCommonInfoUseCase
) : BaseViewModel() {
    val commonInfo: LiveData<CommonInfoEntity> = getCommonInfoUseCase.getCommonInfo()

    private val mutableGameConfig = MutableLiveData<Resource<GameConfig>>()
    val gameConfig: LiveData<Resource<GameConfig>>
        get() = mutableGameConfig

    fun openInterestWallet() {
        subscribeConfig(memberUrlUseCase.loadGameConfig(context.getString(R.string.interest_wallet), DepositPage.Interest.name))
    }

    fun openLoan() {
        // The name from common info is used only if that LiveData already holds a value with a
        // non-null loanName. Otherwise the string resource is used.
        val loanName: String = commonInfo.value?.dataCommonInfo?.loanName ?: context.getString(R.string.loan)
        subscribeConfig(memberUrlUseCase.loadGameConfig(loanName, DepositPage.Loan.name))
    }

    fun openWelfare() {
        subscribeConfig(memberUrlUseCase.loadGameConfig(context.getString(R.string.welfare), DepositPage.Offer.name))
    }

    fun openRakeback() {
        subscribeConfig(memberUrlUseCase.loadGameConfig(context.getString(R.string.rakeback), DepositPage.Rakeback.name))
    }

    private fun subscribeConfig(configEntity: Observable<GameConfig>) {
        val disposable = configEntity.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableGameConfig.value = Resource(it)
                },
                LogErrorConsumer
            )
        addDisposable(disposable)
    }
}
