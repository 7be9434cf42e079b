/*
 * Supplies the available GameType arrays as an Observable.
 */
package table.api

import io.reactivex.Observable

import app.game3.GameType

interface RoomListSource {
    fun tableTypes(): Observable<Array<GameType>>
}
