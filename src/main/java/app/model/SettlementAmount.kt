package app.model

/**
 * Only Normal carries an amount; Unlimited, Fixed, Empty (no amount known) and Maintain (under
 * maintenance) are singleton states without one.
 */
sealed class SettlementAmount {
    object Unlimited : SettlementAmount()
    object Fixed : SettlementAmount()
    object Empty : SettlementAmount()
    object Maintain : SettlementAmount()
    data class Normal(val amount: Double) : SettlementAmount()
}
