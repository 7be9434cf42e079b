/*
 * Holds a sid, empty by default, and an optional game kind.
 */
package app.model

data class LaunchAppInfo(
    val sid: String = "",
    val gameKind: String? = null,
)
