/*
 * Holds the deposit audit details returned by the deposit API: top-level totals and site fields, a
 * list of per-deposit audit records, and an optional map of game maintenance entries keyed by
 * string. Every amount, rate and date is held as a string, so callers must parse values before
 * doing arithmetic. sk_audit and game_maintain may be null.
 */
package bbin.mobile.data.api.deposit

import java.io.Serializable

//稽核詳情
data class AuditDepositResponse (
    val auditNeedNormality: String,
    val auditNeedLive: String,
    val auditNeedSport: String,
    val auditNeedTotal: String,
    val audit_charge: String,
    val audit_data:List<AuditData>,
    val game_maintain: Map<String, GameMaintain>?,
    val give_back: String,
    val gov_money: String,
    val now: String,
    val pass_normality: String,
    val site_name: String,
    val site_name_org: String,
    val sk_audit: String?,
    val total_bet: String,
    val total_minus: String,
    val tpl_path: String
) : Serializable {

    /**
     * Each record ties one deposit to its date range, the amounts bet per game, and its normal and
     * preferential audit figures.
     */
    data class AuditData(
        val bet: List<Bet>,
        val charge_rate: String,
        val deposit_amount: String,
        val end_date: String,
        val normal: Normal,
        val order: String,
        val preferential: Preferential,    // 優惠
        val sp_amount: String,
        val start_date: String
    ) : Serializable

    data class Bet(
        val bet_amount: String,
        val game_name: String
    )

    /**
     * Normal audit figures for a single deposit.
     */
    data class Normal(
        val audit: String,
        val gov_money: String,
        val pass: String,
        val tolerance: String
    )

    /**
     * Preferential audit split into complex, live and sport audit/pass pairs plus an overall pass
     * value.
     */
    data class Preferential(
        val complex_audit: String,
        val complex_pass: String,
        val live_audit: String,
        val live_pass: String,
        val pass: String,
        val sport_audit: String,
        val sport_pass: String
    )

    /**
     * Every field is nullable, so an entry may be only partly filled; begin and end times come
     * both plain and as gmt8 variants.
     */
    data class GameMaintain(
        val begin_at: String?,
        val begin_at_gmt8: String?,
        val code: String?,
        val end_at: String?,
        val end_at_gmt8: String?,
        val game_name: String?,
        val message: String?,
        val msg: String?
    )
}
