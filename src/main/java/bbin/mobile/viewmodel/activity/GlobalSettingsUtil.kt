package bbin.mobile.viewmodel.activity

/**
 * Settings that hold for the whole app, handed out by Koin (MainViewModel's `gs`): the main-entrance flag is
 * "Y" while the main entrance is closed, and MainViewModel then shows a warning instead of opening a game.
 */
class GlobalSettingsUtil {
    @Volatile
    private var mainEntrance: String = ""

    fun getMainEntrance(): String = mainEntrance

    fun setMainEntrance(value: String) {
        mainEntrance = value
    }
}
