/*
 * Describes a toolbar; the defaults are an empty title, BACK type, COMMON style and not full
 * screen.
 */
package bbin.mobile.data.model

data class ToolBarConfig(
    val title: String = "",
    val type: ToolBarType = ToolBarType.BACK,
    val style: ToolBarStyle = ToolBarStyle.COMMON,
    val isFullScreen: Boolean = false
)
