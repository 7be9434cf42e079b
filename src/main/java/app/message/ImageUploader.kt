/*
 * Uploads one multipart image part to a caller-supplied URL through the upload API and emits the
 * raw response body.
 */
package app.message

import io.reactivex.Single
import bbin.mobile.data.api.message.UploadImgApi
import okhttp3.MultipartBody
import okhttp3.ResponseBody

class ImageUploader(private val uploadImgApi: UploadImgApi) {

    fun uploadImage(url: String, image: MultipartBody.Part): Single<ResponseBody> =
        uploadImgApi.upload(url, image)

}
