package app.game3

/**
 * 百家樂保險
 * @property status InsuranceType
 * @property odds Double
 */
data class InsuranceBet(var status: InsuranceType, var odds: Double)
