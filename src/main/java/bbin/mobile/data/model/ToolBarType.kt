/*
 * Lists toolbar variants; ToolBarConfig defaults to BACK, while GameConfig defaults to ONLY_BACK
 * and also allows null.
 */
package bbin.mobile.data.model

enum class ToolBarType {
    GONE,
    MAIN,
    BACK,
    ONLY_BACK,
    ONLY_TITLE,
    LEAVE,
    ONLY_LEAVE,
    MEMBER_CENTER,
    ONLY_CLOSE,
    MEMBER_BACK_HOME,
    MEMBER_BACK_HOME_BALANCE,
    TITLE_BALANCE,
    BACK_TITLE_FULLSCREEN
}
