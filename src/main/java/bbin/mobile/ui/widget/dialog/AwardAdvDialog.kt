package bbin.mobile.ui.widget.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.di.AppConfig
import app.navigation.promotion.PromotionUrlBuilder
import bbin.mobile.data.api.home.AwardAdvResponse

/**
 * Lists the award adverts by name; a tap hands the advert's page (its event URL on the web host, with the
 * UTM source of type) and name to setOnItemClick's action and closes the list.
 */
class AwardAdvDialog(private val context: Context, private val type: String?) {

    private var advs: List<AwardAdvResponse.AwardAdvEntity> = emptyList()
    private var onItemClick: (String, String) -> Unit = { _, _ -> }

    fun setData(list: List<AwardAdvResponse.AwardAdvEntity>) {
        advs = list
    }

    fun setOnItemClick(action: (String, String) -> Unit) {
        onItemClick = action
    }

    fun show() {
        AlertDialog.Builder(context)
            .setItems(advs.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                val adv = advs[which]
                adv.event_url?.let {
                    onItemClick("${AppConfig.webUrl}${PromotionUrlBuilder.withUtmSourceForType(it, type)}", adv.name.orEmpty())
                }
            }
            .show()
    }
}
