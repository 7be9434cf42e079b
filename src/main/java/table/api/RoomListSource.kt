package table.api

import a0.b.o_2

import app.game3.GameType

/**
 * Source of the game types offered, one array per emission.
 */
interface RoomListSource {
    fun tableTypes(): o_2<Array<GameType>>
}
