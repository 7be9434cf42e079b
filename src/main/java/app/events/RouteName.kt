/*
 * Holds the route strings for gate entry, connector entry, lobby entry and game actions.
 */
package app.events

enum class RouteName(val route: String) {
    GateEntryRoute("gate.gateHandler.queryEntry"),
    ConnectorEntryRoute("connector.inHandler.enter"),
    LobbyEntryRoute("lobby.lobbyHandler.enterGame"),
    GameActionRoute("game.gameHandler.Game")
}
