/*
 * Envelope of a bet-record reply, holding the records beside errorCode, status and version
 * strings.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

import bbin.mobile.data.source.local.betRecord.BBBetRecord

data class BBBetRecordResponse(
    val data: List<BBBetRecord>,
    val errorCode: String,
    val status: String,
    val version: String
)
