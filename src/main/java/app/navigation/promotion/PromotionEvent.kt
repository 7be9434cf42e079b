/*
 * Defines the promotion click events sent to Firebase Analytics. Each subtype fixes a label, and
 * all but AwardAdvEventTap build it by inserting their event key into a template. The companion's
 * logPromotion puts that label into a Bundle under "Promotion" and logs it.
 */
package app.navigation.promotion

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

sealed class PromotionEvent(val label: String) {
    companion object PromotionAnalytics {
        fun logPromotion(context: Context, promotionEvent: PromotionEvent) {
            val bundle = Bundle().apply {
                putString("Promotion", promotionEvent.label)
            }

            // Every subtype is logged under this same event name, so the events are told apart
            // only by the Promotion parameter.
            FirebaseAnalytics.getInstance(context).logEvent("AIO6", bundle)
        }
    }

    /**
     * The key is inserted as given, so two instances with equal keys produce equal labels and, as
     * data classes, are equal.
     */
    data class ActivityEventNotice(val eventKey: String) :
        PromotionEvent("AIO6_強檔活動_${eventKey}_預告_前往活動專頁_點擊")

    data class ActivityEventActive(val eventKey: String) :
        PromotionEvent("AIO6_強檔活動_${eventKey}_開始_前往活動專頁_點擊")

    data class CasinoEventNotice(val eventKey: String) :
        PromotionEvent("AIO6_大廳_${eventKey}_預告_前往活動專頁_點擊")

    data class CasinoEventActive(val eventKey: String) :
        PromotionEvent("AIO6_大廳_${eventKey}_開始_前往活動專頁_點擊")

    data class AwardAdvEventAwarded(val eventKey: String) :
        PromotionEvent("AIO6_${eventKey}_前往活動專頁_點擊已可領獎")

    data class AwardAdvEventOneClickAward(val eventKey: String) :
        PromotionEvent("AIO6_${eventKey}_前往活動專頁_點擊一鍵領獎")

    object AwardAdvEventTap : PromotionEvent("AIO6_活動廣宣_點擊")
}
