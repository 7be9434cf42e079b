/*
 * Turns page keys into display labels. labelFor matches a key against DepositPage constant names
 * and picks a string resource name. resolveResource then looks that name up among the app's string
 * resources. When the name can't be resolved or read, resolveResource returns the name itself
 * rather than throwing, so a label may show up as a raw resource name.
 */
package app.localize

import android.content.Context
import app.model.DepositPage
import app.model.ResourceUtils

class PaymentLabels(val context: Context) {
    fun resolveResource(resIdName: String): String {
        // The lookup asks for the "string" resource type. A result above zero counts as a found
        // id. Zero or less skips getString and returns the name.
        val resId =
            ResourceUtils.resolveResId(
                context,
                resIdName,
                "string"
            )
        return if (resId > 0) {
            // Any exception from getString is caught and the raw name is returned instead. For
            // example, a failed lookup of "loan" yields the text "loan".
            try {
                context.getString(resId)
            } catch (e: Exception) {
                resIdName
            }
        } else {
            resIdName
        }
    }

    fun labelFor(key: String): String {
        return when {
            // The conditions are checked top to bottom and the first match wins. Keys are compared
            // with string equality against each constant's name, so only the exact spelling, such
            // as "Deposit", matches. These five deposit keys share one label.
            key == DepositPage.Deposit.name || key == DepositPage.PayCompany.name || key == DepositPage.CGPay.name || key == DepositPage.GouBauDeposit.name || key == DepositPage.CryptoDeposit.name ->
                resolveResource(
                    "online_deposite"
                )
            key == DepositPage.PayFast.name ->
                resolveResource(
                    "label_payfast"
                )

            key == DepositPage.promotion.name ->
                resolveResource(
                    "label_event"
                )

            key == DepositPage.Withdraw.name ->
                resolveResource(
                    "bank_withdraw"
                )

            key == DepositPage.Rakeback.name ->
                resolveResource(
                    "rakeback"
                )

            // Offer and OfferVip both map to the same "welfare" label.
            key == DepositPage.Offer.name || key == DepositPage.OfferVip.name ->
                resolveResource(
                    "welfare"
                )

            key == DepositPage.Interest.name ->
                resolveResource(
                    "interest_wallet"
                )

            key == DepositPage.Loan.name ->
                resolveResource(
                    "loan"
                )

            key == DepositPage.CGWithdraw.name ->
                resolveResource(
                    "cg_pay_withdraw"
                )

            key == DepositPage.GouBauWithdraw.name ->
                resolveResource(
                    "gouBauPay_wallet"
                )

            key == DepositPage.CryptoWithdraw.name ->
                resolveResource(
                    "crypto_withdraw"
                )

            // All three processing-deposit keys map to the same label.
            key == DepositPage.ProcessingDeposit.name || key == DepositPage.ProcessingDeposit2.name || key == DepositPage.ProcessingDeposit3.name ->
                resolveResource(
                    "processing_order"
                )

            key == DepositPage.BankFirst.name ->
                resolveResource(
                    "member_personal_bankFirst_title"
                )

            key == DepositPage.BankData.name ->
                resolveResource(
                    "personal_banklist"
                )

            key == DepositPage.effectiveBetting.name ->
                resolveResource(
                    "valid_bet"
                )

            key == DepositPage.betInfo.name ->
                resolveResource(
                    "limit"
                )

            key == DepositPage.betRecord.name ->
                resolveResource(
                    "bet_list"
                )

            key == DepositPage.cashRecord.name ->
                resolveResource(
                    "dealing_list"
                )

            key == DepositPage.gameNews.name ->
                resolveResource(
                    "game_message"
                )

            else ->
                resolveResource(
                    ""
                )
        }
    }
}
