/*
 * Selecting an item logs it and fires clearSignal, a LiveData event with no payload, so observers
 * receive null.
 */
package app.gamemessage

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import timber.log.Timber

class ClearViewModel : BaseViewModel() {
    val clearSignal = MutableLiveData<Void>()

    fun selectItem(item:String){
        Timber.d("item:${item}")
        emitClear()
    }

    fun emitClear() {
        clearSignal.value = null
    }
}
