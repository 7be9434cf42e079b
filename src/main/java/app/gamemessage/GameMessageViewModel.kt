package app.gamemessage

import app.viewmodel.BaseViewModel

/**
 *  游戏讯息中心
 */
class GameMessageViewModel : BaseViewModel() {
}
