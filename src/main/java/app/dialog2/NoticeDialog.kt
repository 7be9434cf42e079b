package app.dialog2

import android.content.Context
import bbin.mobile.data.api.home.NoticeResponse
import bbin.mobile.ui.common.CommonDialog
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * The home page's notice: the notice's titles and contents in CommonDialog; closing it runs setup's callback.
 */
class NoticeDialog(context: Context, private val mainViewModel: MainViewModel) : CommonDialog(context) {

    fun setup(notice: NoticeResponse, onClosed: () -> Unit) {
        val contents = notice.content.orEmpty()
        setTitle(contents.firstOrNull()?.title.orEmpty())
        setMessage(contents.joinToString("\n\n") { it.title + "\n" + it.content })
        setSingleButton()
        setOnDismiss(onClosed)
    }
}
