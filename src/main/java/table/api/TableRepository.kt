/*
 * Declares per-table card and entry data. Card states are BehaviorSubjects that replay the latest
 * (card, string) pair, while paigow card events use a PublishSubject that reaches only current
 * subscribers. Entries are looked up by an optional site type string, and applyTable may throw
 * JSONException.
 */
package table.api

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.data.TableEntry
import app.game3.BlockChainPaigowCard
import app.game3.BlockChainThreeFaceCard
import app.game3.Card
import app.game3.GameType
import app.table.SiteUseCase

import org.json.JSONException
import org.json.JSONObject

interface TableRepository {
    fun paigowCardState():BehaviorSubject<Pair<BlockChainPaigowCard,String>>

    fun entry(siteType:String?):TableEntry

    @Throws(JSONException::class)
    fun applyTable(extra: JSONObject, siteType: GameType?, refresh: Boolean)

    fun cardState():BehaviorSubject<Pair<Card,String>>

    fun lookupEntry(siteType:String?):TableEntry

    val siteUseCase: SiteUseCase

    fun paigowCardEvents():PublishSubject<Pair<BlockChainPaigowCard,String>>

    fun threeFaceCardState():BehaviorSubject<Pair<BlockChainThreeFaceCard,String>>
}
