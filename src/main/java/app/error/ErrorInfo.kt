package app.error

/**
 * 錯誤訊息取得本地化字串時所需
 * *httpStatusCode比較特殊, http錯誤才有
 */
data class ErrorInfo(
    var errorCode: String = "", //api exception 為 status+errorCode，其他為 ErrorCode
    var code: String = "", //api exception 子系統返回
    var message: String = "", //api exception, http exception
    var httpStatusCode: String = "", //httpStatusCode比較特殊, http錯誤才有
    var host: String = "", //htpp exception
    var url: String = "", //htpp exception
    var aioErrorCode: String = "" //app.error.ErrorCode
)
