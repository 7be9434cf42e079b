/*
 * Loads the personal-ask replies and exposes them to a view as LiveData. The use case runs on the
 * IO scheduler, and results arrive on the main thread. On success, closeMessage, the reply list
 * and the loading state are set in that order. A no-permission API error raises noPermission
 * instead, and any other error is only logged. Each call adds its subscription through
 * addDisposable, so repeated calls run in parallel rather than replacing one another.
 */
package bbin.mobile.viewmodel.member.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.core.usecase.message.FetchPersonalAskUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.message.PersonalAskResponse
import bbin.mobile.extension.exception.APIException

class MyReplyViewModel(
    private val fetchPersonalAskUseCase: FetchPersonalAskUseCase
) : BaseViewModel() {

    private val mutableReplies = MutableLiveData<List<PersonalAskResponse.ReplyData>>()
    val replies: LiveData<List<PersonalAskResponse.ReplyData>>
        get() = mutableReplies

    private val mutableNoPermission = MutableLiveData<Boolean>()
    val noPermission: LiveData<Boolean>
        get() = mutableNoPermission

    /**
     * Holds the close message from the latest successful response and stays empty until then. It
     * is not observable, but it is assigned before replies changes, so replies observers already
     * see the new value.
     */
    var closeMessage = ""

    fun loadReplies() {
        val disposable = fetchPersonalAskUseCase.fetchPersonalAsk()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                closeMessage = response.closeMessage
                mutableReplies.value = response.list
                loadingState.value = Resource(false)
            }, { e ->
                loadingState.value = Resource(false)
                // A missing permission is reported either by its code or inside the message text
                if (e is APIException
                    && (e.response.code == PersonalAskResponse.Error.NO_PERMISSION.code
                            || e.response.msg.contains(PersonalAskResponse.Error.NO_PERMISSION.code))
                ) {
                    mutableNoPermission.value = true
                } else {
                    timber.log.Timber.e(e)
                }
            })
        addDisposable(disposable)
    }
}
