package table.api

import a0.b.i0.a
import a0.b.i0.b

import app.data.TableEntry
import app.game3.BlockChainPaigowCard
import app.game3.BlockChainThreeFaceCard
import app.game3.Card
import app.game3.GameType
import app.table.SiteUseCase

import org.json.JSONException
import org.json.JSONObject

/**
 * Card and entry state for a table. applyTable may throw JSONException, and applyTable, entry and
 * lookupEntry accept a null siteType.
 */
interface TableRepository {
    fun paigowCardState():a<Pair<BlockChainPaigowCard,String>>

    fun entry(siteType:String?):TableEntry

    @Throws(JSONException::class)
    fun applyTable(extra: JSONObject, siteType: GameType?, refresh: Boolean)

    fun cardState():a<Pair<Card,String>>

    fun lookupEntry(siteType:String?):TableEntry

    val siteUseCase: SiteUseCase

    fun paigowCardEvents():b<Pair<BlockChainPaigowCard,String>>

    fun threeFaceCardState():a<Pair<BlockChainThreeFaceCard,String>>
}
