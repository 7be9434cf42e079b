/*
 * Backs the feedback page with three independent calls: loading the topic info, loading the
 * member's own feedback list, and sending a new feedback. Each call fetches the session and passes
 * its userID and sid to the feedback API, running on io and delivering on the main thread.
 * sendFeedBack first uploads every picked image, then sends the request with the returned paths.
 * On success it calls loadMyFeedBack so the list shows the new entry.
 */
package bbin.mobile.viewmodel.member.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.LoginRepository
import app.member.user.GetCommonInfoUseCase
import app.message.ImageUploader
import app.model.Resource
import app.repository.deposit.FeedBackApi
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.feedback.FeedBackInfoResponse
import bbin.mobile.data.api.feedback.MyFeedBackResponse
import bbin.mobile.data.api.feedback.SendFeedBackRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The feedback page: the topic types, the member's feedback list, and sending a new feedback with the
 * images the member picked (uploaded first, as FeedBackDetailViewModel uploads a reply's images).
 */
class FeedBackViewModel(
    private val userRepo: LoginRepository,
    private val feedBackRepo: FeedBackApi,
    private val imageUploader: ImageUploader,
    private val getCommonInfoUseCase: GetCommonInfoUseCase
) : BaseViewModel() {

    private val mutableInfoResult = MutableLiveData<FeedBackInfoResponse>()
    val infoResult: LiveData<FeedBackInfoResponse> get() = mutableInfoResult

    private val mutableMyFeedBackResult = MutableLiveData<MyFeedBackResponse>()
    val myFeedBackResult: LiveData<MyFeedBackResponse> get() = mutableMyFeedBackResult

    private val mutableSendResult = MutableLiveData<Any>()
    val sendResult: LiveData<Any> get() = mutableSendResult

    fun loadInfo() {
        // Unlike the other loads, this one leaves the loading flag alone, and a failure is only
        // logged.
        addDisposable(userRepo.fetchSessionInfo()
            .flatMap { feedBackRepo.getFeedBackInfo(it.userID, it.sid) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableInfoResult.value = it }, { timber.log.Timber.e(it) }))
    }

    fun loadMyFeedBack() {
        loadingState.value = Resource(true)
        addDisposable(userRepo.fetchSessionInfo()
            .flatMap { feedBackRepo.getMyFeedBack(it.userID, it.sid) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = Resource(false)
                mutableMyFeedBackResult.value = it
            }, {
                loadingState.value = Resource(false)
                timber.log.Timber.e(it)
            }))
    }

    /** Sends the feedback; each of [images] is uploaded to the member's upLoadImgApiUrl first, in turn, and their paths sent. */
    fun sendFeedBack(title: String, content: String, images: List<File>) {
        loadingState.value = Resource(true)
        // concatMapSingle starts each upload only after the previous one finishes, and toList
        // keeps the paths in the order of images. An empty images list yields an empty list at
        // once.
        val pic: Single<List<String>> = Observable.fromIterable(images).concatMapSingle { image ->
            Single.fromCallable { getCommonInfoUseCase.getCommonInfoDirectly().dataCommonInfo.upLoadImgApiUrl }
                .flatMap { url ->
                    val part = MultipartBody.Part.createFormData(
                        "file", image.name, RequestBody.create(MediaType.parse("image/*"), image)
                    )
                    // The upload URL is looked up again for every image, and the trimmed response
                    // body becomes that image's path.
                    imageUploader.uploadImage(url, part)
                }
                .map { it.string().trim() }
        }.toList()
        // If any single upload fails, the whole chain errors, so no feedback is sent and the error
        // branch shows the warning.
        addDisposable(pic
            .flatMap { paths ->
                userRepo.fetchSessionInfo().flatMap {
                    // With no images, paths is empty and is sent as null rather than as an empty
                    // list.
                    feedBackRepo.sendFeedBack(
                        it.userID, it.sid, SendFeedBackRequest(title, "", content, paths.ifEmpty { null })
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = Resource(false)
                mutableSendResult.value = it
                // Reloading sets the loading flag again until the refreshed list arrives.
                loadMyFeedBack()
            }, {
                loadingState.value = Resource(false)
                timber.log.Timber.e(it)
                // Unlike the load calls, a failed send is shown to the member with the error's
                // message, or with an empty one if the message is null.
                showWarningEvent(it.message.orEmpty())
            }))
    }
}
