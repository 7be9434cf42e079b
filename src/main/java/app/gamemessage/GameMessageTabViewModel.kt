/*
 * An item click logs the list it is given and publishes it through items, a read-only LiveData
 * view; each click replaces the whole list and must run on the main thread.
 */
package app.gamemessage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import timber.log.Timber

class GameMessageTabViewModel : BaseViewModel() {
    private val mutableItems = MutableLiveData<ArrayList<String>>()
    val items: LiveData<ArrayList<String>> = mutableItems
    fun onItemClick(item:ArrayList<String>){
        Timber.d("GameMessageTabViewModel itemClick:${item}")
        mutableItems.value = (item)
    }
}
