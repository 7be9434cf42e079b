package core.audio

import android.content.Context
import timber.log.Timber

/**
 * The game's audio state, one per process: music and sound switches, their volumes (0-100), and
 * whether the app is in the background. The tree ships no audio files, so playing only records
 * what is playing.
 */
class Tracker private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    var musicEnabled = true
        private set
    var soundEnabled = true
        private set
    var musicVolume = 100
        private set
    var soundVolume = 100
        private set
    var inBackground = false
        private set
    var playing: PlayMode? = null
        private set

    fun setMusicEnabled(enabled: Boolean) {
        musicEnabled = enabled
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun setMusicVolume(volume: Int) {
        musicVolume = volume.coerceIn(0, 100)
    }

    fun setSoundVolume(volume: Int) {
        soundVolume = volume.coerceIn(0, 100)
    }

    fun setInBackground(background: Boolean) {
        inBackground = background
    }

    /** Muted while music is switched off. */
    fun isMuted(): Boolean = !musicEnabled

    /** Starts the music in [mode], unless music is off or the app is in the background. */
    fun play(mode: PlayMode) {
        if (!musicEnabled || inBackground) return
        playing = mode
        Timber.d("music %s at %d", mode, musicVolume)
    }

    fun playMusic(mode: PlayMode) = play(mode)

    fun stopMusic() {
        playing = null
    }

    fun stopSound() {
        Timber.d("sound stopped")
    }

    fun stop() {
        stopMusic()
        stopSound()
    }

    fun release() {
        stop()
    }

    /** The shared tracker, as `Tracker.instance.from(context)`. */
    object Provider {
        fun from(context: Context): Tracker = getInstance(context)
    }

    companion object {
        private var tracker: Tracker? = null

        val instance: Provider get() = Provider

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Tracker =
            tracker ?: Tracker(context).also { tracker = it }

        @JvmStatic
        fun get(context: Context): Tracker? = getInstance(context)

        @JvmStatic
        fun createTracker(context: Context): Tracker = getInstance(context)

        /** Drops the shared tracker; the next call makes a fresh one. */
        @JvmStatic
        @Synchronized
        fun clear() {
            tracker?.release()
            tracker = null
        }
    }
}
