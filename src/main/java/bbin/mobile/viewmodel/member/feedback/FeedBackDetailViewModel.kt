/*
 * Drives one feedback conversation. loadDetail and sendFeedBack each fetch the session first and
 * pass its userID and sid to the feedback API. Image uploads build up uploadedPaths one file per
 * call: the page calls uploadImages to start a round, then uploadImage for each file, and every
 * result posts a fresh copy of the whole path list. All three network chains run on the io
 * scheduler, deliver on the main thread and clear the loading flag on both success and error.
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
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.feedback.SendMyFeedBackRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * One feedback conversation: loads it, uploads the chosen images one at a time (each result
 * lists the paths so far, "" for a failed upload) and sends the reply.
 */
class FeedBackDetailViewModel(
    private val userRepo: LoginRepository,
    private val feedBackRepo: FeedBackApi,
    private val imageUploader: ImageUploader,
    private val getCommonInfoUseCase: GetCommonInfoUseCase
) : BaseViewModel() {

    private val mutableContentResult = MutableLiveData<MyFeedBackContentResponse>()
    val contentResult: LiveData<MyFeedBackContentResponse> get() = mutableContentResult

    private val mutableImageUploadResult = MutableLiveData<List<String>>()
    val imageUploadResult: LiveData<List<String>> get() = mutableImageUploadResult

    private val mutableSendResult = MutableLiveData<Any>()
    val sendResult: LiveData<Any> get() = mutableSendResult

    /**
     * Touched only on the main thread. It holds one entry per uploadImage call in the current
     * round, in completion order, so its size counts the attempts.
     */
    private val uploadedPaths = ArrayList<String>()

    fun loadDetail(replyId: String) {
        loadingState.value = Resource(true)
        addDisposable(userRepo.fetchSessionInfo()
            .flatMap { feedBackRepo.getMyFeedBackContent(it.userID, it.sid, replyId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = Resource(false)
                mutableContentResult.value = it
            }, {
                loadingState.value = Resource(false)
                // A failed load is only logged, and contentResult keeps its previous value.
                timber.log.Timber.e(it)
            }))
    }

    /**
     * Starts a new upload round: the empty result makes the page upload its first image.
     */
    fun uploadImages() {
        uploadedPaths.clear()
        // Posting a copy rather than the list itself lets observers keep what they received while
        // later uploads append.
        mutableImageUploadResult.value = ArrayList(uploadedPaths)
    }

    /**
     * Uploads to the member's upLoadImgApiUrl; the response body is the stored image's path.
     */
    fun uploadImage(file: File) {
        loadingState.value = Resource(true)
        // The upload URL is read inside fromCallable so that the common-info lookup runs on the io
        // scheduler together with the upload.
        addDisposable(Single.fromCallable { getCommonInfoUseCase.getCommonInfoDirectly().dataCommonInfo.upLoadImgApiUrl }
            .flatMap { url ->
                val part = MultipartBody.Part.createFormData(
                    "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
                )
                imageUploader.uploadImage(url, part)
            }
            .map { it.string().trim() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = Resource(false)
                // The trimmed response body is stored as that file's path, so a body of " a/1.png
                // " adds "a/1.png".
                uploadedPaths.add(it)
                mutableImageUploadResult.value = ArrayList(uploadedPaths)
            }, {
                loadingState.value = Resource(false)
                timber.log.Timber.e(it)
                // A failed upload still adds an entry, "", so the list length keeps counting
                // attempts. For example, a success followed by a failure posts [path, ""].
                uploadedPaths.add("")
                mutableImageUploadResult.value = ArrayList(uploadedPaths)
            }))
    }

    fun sendFeedBack(request: SendMyFeedBackRequest) {
        loadingState.value = Resource(true)
        addDisposable(userRepo.fetchSessionInfo()
            .flatMap { feedBackRepo.sendMyFeedback(it.userID, it.sid, request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = Resource(false)
                mutableSendResult.value = it
            }, {
                loadingState.value = Resource(false)
                // A failed send is only logged: sendResult is not posted and no warning is shown.
                timber.log.Timber.e(it)
            }))
    }
}
