/*
 * Retrofit interface that posts one multipart file part and emits the raw response body once as an
 * RxJava Single.
 */
package bbin.mobile.data.api.message

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * 个人信息上传图片
 */
interface UploadImgApi {

    /**
     * The caller passes the full endpoint as url, so no path is fixed here.
     */
    @Multipart
    @POST
    fun upload(@Url url: String, @Part file: MultipartBody.Part): Single<ResponseBody>
}
