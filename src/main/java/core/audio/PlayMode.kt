package core.audio

/** How the background music picks its tracks. */
enum class PlayMode {
    Random
}
