package app.events

///<summary>
/// 服务器类型
///</summary>
enum class ServerType(val code: String) {
    /**
     * Codes are strings, so compare them as strings rather than ints.
     */
    LOBBY("1"),
    GAME("2")
}
