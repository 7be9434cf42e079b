package bbin.mobile.xbb.application.mvvm.views.setting

/** System settings of the live game, each stored in the settings preferences under key. */
enum class SettingKey {
    Music, Sound, Video, LiveSound, MusicVolume, SoundVolume;

    val key: String get() = name
}
