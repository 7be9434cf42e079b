package app.core.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import com.game6.`in`.r1.R
import timber.log.Timber

/**
 * Tells of a newer app version ([info]): "update" opens its download address; unless the update is [forced], the
 * user may go on with this version ("later"); a forced one can't be closed.
 */
class UpgradeDialog(private val context: Context, private val info: AppInfoV2Response, private val forced: Boolean) {

    private var dialog: AlertDialog? = null

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.upgrade_title)
            .setMessage(context.getString(R.string.upgrade_message, info.versionName))
            .setCancelable(!forced)
            .setPositiveButton(R.string.upgrade_now, null)
        if (!forced) builder.setNegativeButton(R.string.editor_later, null)
        dialog = builder.show().also {
            // set after show, so that a forced dialog stays open when the download starts
            it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { openDownload() }
        }
    }

    private fun openDownload() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)))
        } catch (e: Exception) {
            Timber.e(e)
        }
        if (!forced) dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
