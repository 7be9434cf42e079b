/*
 * Looks up the independent entity for a game kind from the lobby repository; the result may be
 * null.
 */
package app.lobby.session

import app.lobby.LobbyRepository
import bbin.mobile.data.source.local.independent.IndependentEntity

class IndependentGameLookup(
    private val lobbyInteractor: LobbyRepository
){

    fun getIndependent(gameKind: String): IndependentEntity? {
        return lobbyInteractor.getDirectIndependent(gameKind)
    }
}
