/*
 * Converts API, HTTP and timeout exceptions into ErrorInfo values, then turns an ErrorInfo into
 * the text shown to the user. Each from* builder fills aioErrorCode, and getErrorMessage uses that
 * field as the main key. getErrorMessage tries its cases in a fixed order and returns on the first
 * match; a string resource named after the code comes before the plain message. The ignored-code
 * list and the gateway test are only exposed here and are not used inside this object.
 */
package app.error

import android.content.Context
import app.model.ResourceUtils
import app.model.ResourceUtils.getString
import app.util.resolveResId
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.utils.NetworkUtils
import com.game6.`in`.r1.R
import retrofit2.HttpException
import java.net.SocketTimeoutException

object ErrorMapper {

    /**
     * Only read through getIgnoredErrorCodes; getErrorMessage does not filter on it.
     */
    private val ignoredErrorCodes = listOf(
        "50201", "50203", "50402150330001", "5040244000", "16300003",
        "50402CA10001", "50402A000001", "5040290001", "5040290003"
    )
    /**
     * Matched by whole-string equality against aioErrorCode, so "50402" followed by a sub-code
     * does not match here.
     */
    private val messageOnlyCodes = listOf("50402", "504020")
    /**
     * Matched by prefix in getErrorMessage, so a longer aioErrorCode that starts with one of these
     * also matches.
     */
    private val contactServiceCodes = listOf("5040215085", "50402112150031") //api返回的錯誤碼
    /** 当API返回status为504并且errorCode=02时比对的错误码 **/
    private val gatewayCodes = listOf( //api返回的錯誤碼
        "111030119", "111030120", "111031305",
        "111030104", "111031301","111031302","111031305","111031310",
        "111030226","111030233","111030240"
    )

    /**
     * All three conditions must hold. A 504/02 response whose code is not in gatewayCodes returns
     * false.
     */
    fun isGatewayError(e: APIException) =
        e.response.status == "504" && e.response.errorCode == "02" && e.response.code in gatewayCodes

    fun getIgnoredErrorCodes(): List<String> =ignoredErrorCodes


    fun fromTimeout(e: SocketTimeoutException): ErrorInfo = ErrorInfo(
        errorCode = ErrorCode.err16000003.code,
        message = e.message ?: "",
        aioErrorCode = ErrorCode.err16000003.code
    )

    fun fromApiException(e: APIException): ErrorInfo{
        // The status and errorCode are joined as text. For example, status "504" and errorCode
        // "02" give "50402". With code "90001" the aio code becomes "5040290001", which
        // getErrorMessage handles on its own; with a null or empty code it stays "50402".
        val errorCode = "${e.response.status}${e.response.errorCode}"
        val aioErrCode =
            if(!e.response.code.isNullOrEmpty() && errorCode == "50402"){
                "$errorCode${e.response.code}"
            }else errorCode
        return ErrorInfo(
            errorCode = errorCode,
            code = e.response.code ?: "",
            message = e.message ?: "",
            aioErrorCode = aioErrCode
        )
    }

    /**
     * Host and url are read from the raw request behind the HTTP response, not from the exception
     * message.
     */
    fun fromHttpException(e: HttpException): ErrorInfo {
        return ErrorInfo(
            errorCode = ErrorCode.err16000002.code,
            message = e.message ?: "",
            httpStatusCode = e.code().toString(),
            host = e.response()!!.raw().request().url().host(),
            url = e.response()!!.raw().request().url().toString(),
            aioErrorCode = ErrorCode.err16000002.code
        )
    }

    /**
     * errorCode and message stay empty, so only the network check or the "err16000000" resource
     * can give this error a text.
     */
    fun unknownError(): ErrorInfo = ErrorInfo(aioErrorCode = ErrorCode.err16000000.code)

    fun getErrorMessage(error:ErrorInfo, context: Context): String {
        if (messageOnlyCodes.contains(error.aioErrorCode) && error.message.isNotEmpty()) {
            return error.message
        }

        // Adds the sub-system code in parentheses after the localized text, for example
        // "...(5040215085)" when code holds that value.
        contactServiceCodes.forEach{
            if(error.aioErrorCode.startsWith(it))
                return getString(R.string.errPlzContactService) + "(${error.code})"
        }

        // While connected, an unknown error falls through to the resource lookup below.
        if (error.aioErrorCode == ErrorCode.err16000000.code){
            if (!NetworkUtils.isNetworkConnected(context)) //disconnected
                return getString(R.string.errNetwork)
        }

        if(error.aioErrorCode == "5040290001")
            return getString(R.string.err5040290001)  + "\n" + error.message
        if(error.aioErrorCode == "5040213")
            return getString(R.string.err5040213)  + "\n" + error.message
        if(error.aioErrorCode == "5040226")
            return getString(R.string.err5040226)  + "\n" + error.message
        if(error.aioErrorCode == "50402111030524")
            return getString(R.string.err50402111030524)

        // getIdentifier returns 0 for an unknown name, so only a positive id is tried. If
        // getString throws, the exception is swallowed and the fallback below is used.
        ResourceUtils.getContext().resolveResId("err${error.aioErrorCode}", "string").let {
            if (it > 0) {
                try {
                    return getString(it)
                } catch (_: Exception) { }
            }
        }

        // In the fallback, the sub-system code is preferred over the combined errorCode. When both
        // are empty, the bare message is returned, which may itself be empty.
        return when{
            error.code.isNotEmpty() -> appendErrCode(error.message, error.code)
            error.errorCode.isNotEmpty() -> appendErrCode(error.message, error.errorCode)
            else ->{
                error.message
            }
        }
    }

    /**
     * For example, ("Timeout", "16000003") gives "Timeout(16000003)". A message that already
     * contains the code, or an empty code, returns the message unchanged.
     */
    fun appendErrCode(errMsg: String, errCode: String): String {
        if (errCode.isEmpty() || errMsg.contains(errCode))
            return errMsg
        return "$errMsg($errCode)"
    }

}
