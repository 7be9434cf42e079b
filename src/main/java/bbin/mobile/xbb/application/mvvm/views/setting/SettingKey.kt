package bbin.mobile.xbb.application.mvvm.views.setting

/**
 * System settings of the live game, each stored in the settings preferences under key. The switches
 * (Music, Sound, Video, LiveSound) and the volumes share the one set of keys.
 */
class SettingKey private constructor(val key: String) {
    companion object {
        val Music = SettingKey("Music")
        val Sound = SettingKey("Sound")
        val Video = SettingKey("Video")
        val LiveSound = SettingKey("LiveSound")
        val MusicVolume = SettingKey("MusicVolume")
        val SoundVolume = SettingKey("SoundVolume")
    }
}
