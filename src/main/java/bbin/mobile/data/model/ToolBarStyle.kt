/*
 * Lists the four styles ToolBarConfig accepts; COMMON is its default.
 */
package bbin.mobile.data.model

enum class ToolBarStyle {
    COMMON,
    MEMBER,
    COMMON_V4,
    HOME_V2
}
