/*
 * Holds the pay-method selection for a deposit screen: setSelectedIndex wraps each index in a new
 * Resource and posts it to selectedIndex, and PayMethodParams groups the methods, chosen index and
 * remaining time.
 */
package app.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.PayMethod
import app.model.Resource
import app.viewmodel.BaseViewModel

class PayMethodViewModel : BaseViewModel() {

    companion object {
        data class PayMethodParams(
            var listPayMethod: List<PayMethod>,
            var iSelected: Int,
            var iTimeLeft: Int
        )
    }

    private val mutableSelectedIndex = MutableLiveData<Resource<Int>>()
    val selectedIndex: LiveData<Resource<Int>> = mutableSelectedIndex

    fun setSelectedIndex(index: Int) {
        mutableSelectedIndex.value = Resource(index)
    }

}
