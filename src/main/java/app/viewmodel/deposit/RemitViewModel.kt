/*
 * Keeps the remit list and selection given to applyParams and publishes filtered remits, a chosen
 * index and a chosen bank name as LiveData. filterRemits reads remits, so applyParams must come
 * first or the result is empty.
 */
package app.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Remit
import com.game6.`in`.r1.R
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel

class RemitViewModel : BaseViewModel() {

    companion object {
        data class InBankParams(var listRemit: List<Remit>, var iSelected: Int, var iTimeLeft: Int)
    }

    var remits: List<Remit> = emptyList()
    var currentTab: String = ""
    var selectedIndex = -1

    private val mutableRemitList = MutableLiveData<List<Remit>>()
    val remitList: LiveData<List<Remit>> = mutableRemitList

    private val mutableSelectedIndex = MutableLiveData<Resource<Int>>()
    val selectedIndexEvent: LiveData<Resource<Int>> = mutableSelectedIndex

    private val mutableBankNameEvent = MutableLiveData<Resource<String>>()
    val bankNameEvent: LiveData<Resource<String>> = mutableBankNameEvent

    fun postSelectedIndex(index: Int) {
        mutableSelectedIndex.value = Resource(index)
    }

    fun postBankName(strBankName: String) {
        mutableBankNameEvent.value = Resource(strBankName)
    }

    fun setTab(strTab: String) {
        this.currentTab = strTab
    }

    fun filterRemits(type: String) {
        if (remits.isNotEmpty()) {
            // The type is compared exactly with the localized pay_quick_all text, and a match
            // publishes the whole list unfiltered.
            val isBankNameToday = type == ResourceUtils.getString(R.string.pay_quick_all)

            if (isBankNameToday) {
                mutableRemitList.value = remits
            } else {
                val list = mutableListOf<Remit>()
                remits.forEach { remit ->
                    if ((remit.name ?: "").equals(type, ignoreCase = true)) {
                        list.add(remit)
                    }
                }
                mutableRemitList.value = list
            }
        } else {
            // Every branch posts a value, so with no remits, observers receive an empty list.
            mutableRemitList.value = emptyList()
        }
    }

    fun applyParams(inBankParams: InBankParams) {
        remits = inBankParams.listRemit
        selectedIndex = inBankParams.iSelected
    }
}
