/*
 * Gives the app's view models one Rx CompositeDisposable, which onCleared disposes, plus a
 * loading-state LiveData and a warning-event LiveData whose map holds content, title and
 * cbConfirm.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Resource

abstract class BaseViewModel : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val loadingState: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    val mutableWarningEvent = MutableLiveData<Map<String, String?>>()
    val warningEvent: LiveData<Map<String, String?>> = mutableWarningEvent

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    fun setLoading(loading: Boolean) {
        // A new Resource is posted only when nothing is set yet or the held state differs, so
        // calling setLoading(true) twice notifies observers once.
        if (loadingState.value == null || loadingState.value!!.peekContent() != loading) {
            loadingState.value = Resource(loading)
        }
    }

    fun showWarningEvent(warning: String, title: String? = null, cbConfirm: String? = null) {
        mutableWarningEvent.value = mapOf("content" to warning, "title" to title, "cbConfirm" to cbConfirm)
    }

}
