package bbin.mobile.common.util

/** A login handed in by a deep link: the session id and the game kind to open after it. */
data class DeepLinkLogin(val sid: String, val gameKind: String?)
