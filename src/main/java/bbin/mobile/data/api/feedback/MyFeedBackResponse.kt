/*
 * Holds a feedback list result: the entries as Info rows, their total count, a close message, and
 * an enum of named error codes.
 */
package bbin.mobile.data.api.feedback

/**
 * 反饋響應
 */
data class MyFeedBackResponse (
        val closeMessage :String,
        val list : List<Info>,
        val totalCount : Int
){


    /**
     * 反饋信息
     */
    data class Info(
            val count : String,
            val id : String,
            val latestContent : String,
            val read : String,
            val reply : String,
            val sendTime : String,
            val title : String
    )

    /**
     * Each named error keeps its code as a string.
     */
    enum class Error(val code: String){
        NO_PERMISSION("111033803")
    }
}
