package app.dialog2

import android.content.Context
import android.text.format.DateUtils
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.ui.common.CommonDialog
import com.game6.`in`.r1.R

/**
 * The app's message dialog: CommonDialog's title, message and confirm/cancel buttons; setConfirmAction and
 * setAction name the confirm action. setData fills it with the VIP upgrade countdown: the categories that
 * count and the time left.
 */
class MessageDialog(private val dialogContext: Context) : CommonDialog(dialogContext) {

    fun setConfirmAction(action: () -> Unit) = setOnConfirm(action)

    fun setAction(action: () -> Unit) = setOnConfirm(action)

    fun setData(countdown: VipCountdownResponse, secondsLeft: Long) {
        setTitle(dialogContext.getString(R.string.respected_vip))
        setMessage((countdown.list.map { it.categoryName } + DateUtils.formatElapsedTime(secondsLeft)).joinToString("\n"))
    }
}
