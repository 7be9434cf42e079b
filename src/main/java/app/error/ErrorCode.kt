package app.error

/**
 * AIO 內部錯誤碼。
 */
enum class ErrorCode(val code: String) {
    err16000000("16000000"), //自定義未知錯誤(network disconnected 時顯示 errNetwork)
    err16000002("16000002"), //HttpException
    err16000003("16000003"), //SocketTimeoutException
    /**
     * 16300003 is also listed in ErrorMapper.ignoredErrorCodes.
     */
    err16300003("16300003"),
    ;
}
