/*
 * Header for the menu that shows the user's credit and account name and copies account details to
 * the clipboard. The credit stream of its UserViewModel drives everything: each emission refreshes
 * both text fields and rebuilds the localized copy text and toast message held in two fields.
 * Tapping the name or the copy icon, wired after inflation, reads those fields, shows the toast
 * and puts the text on the clipboard. The credit subscription is made once in init and disposed on
 * detach.
 */
package bbin.mobile.xbb.application.mvvm.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.core.mvvm.base.viewmodel.user.UserViewModel
import com.rd7.xbb_game.R
import app.table.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MenuHeaderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<UserViewModel> {
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel = UserViewModel()
    // Both fields stay empty until the first credit emission, so a tap before then shows an empty
    // toast and copies an empty string.
    private var copyText: String = ""
    private var toastMessage: String = ""
    private val clipboardManager: ClipboardManager

    init {
        clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Subscribed in init on the io scheduler, with results delivered on the main thread where
        // the text views are updated.
        val userCredit = viewModel.userCredit
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        userCredit.subscribeBy(onNext = { credit ->
            findViewById<TextView>(R.id.userCredit).setText(credit)
            findViewById<TextView>(R.id.userName).text = AppSettings.instance.user.account

            //[複製帳號填入帳號資訊]複製帳號資訊於內文，用於複製到剪貼簿
            when (AppSettings.instance.language) {
                "zh_tw" -> {
                    toastMessage = "已複製"
                    copyText = "帳號資訊\n"
                    copyText += "帳號 : ${AppSettings.instance.user.account}\n"
                    copyText += "遊戲商會員ID : ${AppSettings.instance.user.gamingUserId}"
                }
                "zh_cn" -> {
                    toastMessage = "已复制"
                    copyText = "帐号资讯\n"
                    copyText += "帐号 : ${AppSettings.instance.user.account}\n"
                    copyText += "游戏商会员ID : ${AppSettings.instance.user.gamingUserId}"
                }
                "en" -> {
                    toastMessage = "Copied"
                    copyText = "Account Info\n"
                    copyText += "Account : ${AppSettings.instance.user.account}\n"
                    copyText += "Gaming UserID : ${AppSettings.instance.user.gamingUserId}"
                }
                else -> {
                    // Any language other than the two Chinese codes falls back to the same English
                    // text as en.
                    toastMessage = "Copied"
                    copyText = "Account Info\n"
                    copyText += "Account : ${AppSettings.instance.user.account}\n"
                    copyText += "Gaming UserID : ${AppSettings.instance.user.gamingUserId}"
                }
            }
        }).addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlike clear, dispose also disposes anything added later. The only subscription is made
        // in init, so credit updates do not resume if the view is attached again.
        bag.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.userName).setOnClickListener {
            copyAccountInfo()
        }
        findViewById<ImageView>(R.id.copy_icon).setOnClickListener {
            copyAccountInfo()
        }
    }

    fun copyAccountInfo() {
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()

        // The clip label is fixed; only copyText varies with language and account.
        val clip = ClipData.newPlainText("CopyUserName", copyText)
        clipboardManager.setPrimaryClip(clip)
    }
}
