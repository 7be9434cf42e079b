package bbin.mobile.viewmodel.member.trans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.widget.Button
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.usecase.deposit.RecycleBalanceUseCase
import app.core.usecase.deposit.TransferBalanceUseCase
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.TransferBalanceRequest
import bbin.mobile.data.model.TransferItem
import bbin.mobile.data.source.local.balance.BalanceEntity
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The money-switch page: the user's wallets, a source and a target picked from them, the transfer of a whole
 * amount between the two, and the recall of every game wallet's balance.
 */
class TransViewModel(
    private val getBalanceUseCase: GetBalanceUseCase,
    private val refreshBalanceUseCase: RefreshBalanceUseCase,
    private val transferBalanceUseCase: TransferBalanceUseCase,
    private val recycleBalanceUseCase: RecycleBalanceUseCase
) : BaseViewModel() {

    private val mutableWallets = MutableLiveData<List<BalanceEntity>>()
    /** The wallets, without the "Total" and "Interest" rows. */
    val wallets: LiveData<List<BalanceEntity>> = mutableWallets

    private val mutableTotal = MutableLiveData<String>()
    val total: LiveData<String> = mutableTotal

    private val mutablePicking = MutableLiveData<Button?>()
    /** The source or target button whose wallet list is open; null when the list is closed. */
    val picking: LiveData<Button?> = mutablePicking

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    var source: BalanceEntity? = null
        private set
    var target: BalanceEntity? = null
        private set

    /** Refreshes the balances from the server, then shows them. */
    fun loadWallets() {
        setLoading(true)
        addDisposable(
            refreshBalanceUseCase.refresh()
                .flatMapSingle { getBalanceUseCase.getBalancesSingle() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    setLoading(false)
                    mutableWallets.value = list.filter { it.gameKind != "Total" && it.gameKind != "Interest" }
                    mutableTotal.value = list.firstOrNull { it.gameKind == "Total" }?.balance?.let { formatAmount(it) }
                    // The picked wallets take the new balances.
                    source = mutableWallets.value?.firstOrNull { it.gameKind == source?.gameKind }
                    target = mutableWallets.value?.firstOrNull { it.gameKind == target?.gameKind }
                }, { error ->
                    setLoading(false)
                    mutableMessage.value = error.message
                })
        )
    }

    /** Opens the wallet list for [button] (source or target), or closes it when it is open for that button. */
    fun pick(button: Button) {
        mutablePicking.value = if (mutablePicking.value === button) null else button
    }

    /** The list rows for the button whose list is open: a wallet's name and formatted balance. */
    fun transferItems(button: Button): List<TransferItem> =
        wallets.value.orEmpty().map { TransferItem(it.gameTypeName, formatAmount(it.balance), button) }

    /** A row of the open list was tapped: its wallet becomes the source or target of the button that opened it. */
    fun selectTransferItem(item: TransferItem, position: Int) {
        val wallet = wallets.value?.getOrNull(position) ?: return
        if (item.btn.id == R.id.btnTransTarget) target = wallet else source = wallet
        item.btn.text = item.title
        mutablePicking.value = null
    }

    /** Transfers [amountText] (a whole amount above 0) from the source to the target wallet. */
    fun transfer(amountText: String) {
        val from = source
        val to = target
        val amount = amountText.trim().toIntOrNull()
        val refusal = when {
            from == null || to == null -> R.string.trans_pick_wallets
            from.gameKind == to.gameKind -> R.string.trans_same_wallet
            amount == null || amount <= 0 -> R.string.trans_amount_invalid
            else -> null
        }
        if (refusal != null) {
            mutableMessage.value = ResourceUtils.getString(refusal)
            return
        }
        setLoading(true)
        addDisposable(
            transferBalanceUseCase.execute(TransferBalanceRequest(amount!!, from!!.gameKind.toInt(), to!!.gameKind.toInt()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    mutableMessage.value = ResourceUtils.getString(R.string.trans_success)
                    loadWallets()
                }, { error ->
                    setLoading(false)
                    mutableMessage.value = error.message
                })
        )
    }

    /** Recalls every game wallet's balance into the main wallet. */
    fun recycle() {
        setLoading(true)
        addDisposable(
            recycleBalanceUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setLoading(false)
                    val names = response.filter { it.result == "ok" }.map { data ->
                        wallets.value?.firstOrNull { it.gameKind == data.gameCode.toString() }?.gameTypeName ?: data.gameCode.toString()
                    }
                    mutableMessage.value = if (names.isEmpty()) ResourceUtils.getString(R.string.transfer_recycle_failure)
                    else ResourceUtils.getString(R.string.transfer_recycle_success, names.joinToString("、"))
                    loadWallets()
                }, { error ->
                    setLoading(false)
                    mutableMessage.value = error.message
                })
        )
    }

    companion object {
        /** A balance as the page shows it: thousands grouped, two decimals ("1234.5" gives "1,234.50"); "--" when it is no number. */
        fun formatAmount(balance: String?): String =
            balance?.toBigDecimalOrNull()?.let { String.format(java.util.Locale.US, "%,.2f", it) } ?: "--"
    }
}
