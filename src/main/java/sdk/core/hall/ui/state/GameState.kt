package sdk.core.hall.ui.state

/** Where the live-game client is: hall (Lobby) or a table (EnterTable); StartUp before either. */
enum class GameState {
    Lobby, EnterTable, StartUp
}
