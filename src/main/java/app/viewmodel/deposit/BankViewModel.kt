/*
 * Splits a deposit screen's banks into recent, remit and other groups using the params given to
 * applyParams. filterBanks then publishes one group, or a name search over the other banks, to
 * bankList. applyParams must run first, because every list starts empty.
 */
package app.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Bank
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Remit
import app.model.Resource
import app.viewmodel.BaseViewModel
import java.util.Locale

class BankViewModel : BaseViewModel() {

    companion object {
        data class YourBankParams(
            var listBank: List<Bank>,
            var iSelected: Int,
            var listRemit: List<Remit>,
            var listRecentBank: List<Bank>,
            var iTimeLeft: Int
        )
    }

    var banks: List<Bank> = emptyList()
    private var remitBanks: List<Bank> = emptyList()
    private var otherBanks: List<Bank> = emptyList()
    var selectedIndex: Int = -1

    private val mutableBankList = MutableLiveData<List<Bank>>()
    var bankList: LiveData<List<Bank>> = mutableBankList

    private val mutableSelectedIndex = MutableLiveData<Resource<Int>>()
    val selectedIndexEvent: LiveData<Resource<Int>> = mutableSelectedIndex

    fun postSelectedIndex(index: Int) {
        mutableSelectedIndex.value = Resource(index)
    }

    fun setTab(strTab: String) {
    }

    fun applyParams(data: YourBankParams) {
        val allBanks = data.listBank
        this.selectedIndex = data.iSelected
        // One remit per bank id, then the matching bank of each (if any)
        val distinctRemits = data.listRemit.asSequence().distinctBy { it.bankId }.toList()
        // Each remaining remit maps to the first bank with the same id, and remits with no bank
        // are dropped; e.g. remit bank ids 5, 5, 7, 9 with banks 5 and 7 give [bank 5, bank 7].
        val remitBanks = distinctRemits.map { remit -> allBanks.firstOrNull { it.id == remit.bankId } }
            .filterNotNull().distinct()
        this.remitBanks = remitBanks

        // The other group is every bank not in the remit group, compared by equals.
        otherBanks = allBanks.filterNot { this.remitBanks.contains(it) }

        banks = data.listRecentBank
    }

    fun filterBanks(type: String) {
        // tab 0: recent, tab 1: other, tab 2: remit
        when (type) {
            "0" -> {
                mutableBankList.value = banks
            }
            "1" -> {
                mutableBankList.value = otherBanks
            }
            "2" -> {
                mutableBankList.value = remitBanks
            }
            else -> {
                // Any other string is a search term, matched case-insensitively as a substring of
                // names in the other group only, so typing "abc" keeps "ABC Bank".
                val list = otherBanks.filter {
                    it.name.lowercase(Locale.getDefault()).contains(type.lowercase(Locale.getDefault()))
                }
                mutableBankList.value = list
            }
        }
    }
}
