/*
 * A Retrofit converter that unwraps WrapperResponse envelopes. It hands parsing to the inner
 * converter and throws APIException unless status is "000". Otherwise it returns only the data
 * payload, so callers receive T directly.
 */
package bbin.mobile.data.api.retrofit

import bbin.mobile.extension.exception.APIException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

class WrapperResponseConverter<T : Any>(private val converter: Converter<ResponseBody, WrapperResponse<T>>) :
    Converter<ResponseBody, T> {

    @Throws(APIException::class, IOException::class)
    override fun convert(value: ResponseBody): T? {
        // 取出這次回應的資料
        val response = converter.convert(value)!!
        // 若status為000表示成功，否則拋出api錯誤
        if ("000" != response.status) {
            // The whole envelope is passed into the exception, so its status and codes travel with
            // the error.
            throw APIException(response)
        }
        // 返回真正資料的部份
        return response.data
    }
}
