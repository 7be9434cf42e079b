/*
 * Pairs two strings, custom and home, as a value with equality and copy.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class Team(
    val custom: String,
    val home: String
)
