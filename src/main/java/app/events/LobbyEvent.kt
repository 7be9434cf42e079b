package app.events

/** Lobby-server events, as EventSwitchMaps lists them. */
enum class LobbyEvent {
    MaintainAll,
    MaintainCompany,
    MaintainGame,
    OnlineUser,
    GameList
}
