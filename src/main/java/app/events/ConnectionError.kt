package app.events

/** Reasons a game or lobby connection is closed, as EventSwitchMaps lists them. */
enum class ConnectionError {
    LobbyUserIsKick,
    GameVCCDisconnect,
    GameLongPeriodNoBet,
    LobbyUserIsNotActive,
    GateIsMaintain,
    LobbyAllIsMaintain,
    LobbyCompanyIsMaintain,
    LobbyGameIsMaintain,
    LobbyDuplicateConnected,
    CNTNoSessionID,
    CNTLocationFAIL,
    CNTIsIpReject,
    GameCurrencyInactive
}
