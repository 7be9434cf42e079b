package app.core.common.model

/** Keys (used by name) of the arguments handed to the game pages. */
enum class BundleKey {
    GameConfig, GameSDKSid, GameSDKUrl
}
