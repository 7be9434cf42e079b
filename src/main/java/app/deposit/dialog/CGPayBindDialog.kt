/*
 * Shows a timed binding dialog that displays a QR code for either the CGPay or GouBauPay deposit
 * type and closes itself after a countdown. Callers set the view model, deposit type, QR content
 * and close callback through chained setters, then call show. The setters must come first, because
 * show inflates the layout and bindViews reads the type and content right away. While the dialog
 * is open, an Rx interval updates the countdown label every second and refreshes the bound view
 * model every tenth tick. When the countdown ends or the user presses cancel, cancel stops the
 * timer, runs the callback and dismisses the dialog.
 */
package app.deposit.dialog

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.audit.dispensing.DepositType
import app.dialog.CommonDialogFragment
import app.model.ImageSaver
import app.model.ResourceUtils
import app.util.ViewUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.viewmodel.deposit.CGPayLoginViewModel
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.game6.`in`.r1.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CGPayBindDialog {

    private var dialog: CommonDialogFragment? = null
    private var description1View: TextView? = null
    private var description2View: TextView? = null
    private var description3View: TextView? = null
    private var bottomDescView: TextView? = null
    private var timeCountView: TextView? = null
    private var qrCodeView: ImageView? = null
    private var cancelButton: Button? = null
    private var downloadButton: Button? = null
    /**
     * Holds the subscription created by startCountdown, so stopCountdown can dispose it.
     */
    private var timer : Disposable? = null
    /**
     * Serves both as the number of ticks the interval emits and as the value shown in the label
     * before the first tick.
     */
    private val countdownSeconds = 30L
    /**
     * With 30 ticks, the refresh branch runs on ticks 10, 20 and 30.
     */
    private val REFRESH_CODE_SECONDS = 10

    private var background: ConstraintLayout? = null
    /**
     * Defaults to CGPay, so a dialog shown without setDispensingMethod uses the CGPay styling and
     * loads its QR image with Glide.
     */
    private var dispensingMethod: DepositType = DepositType.CGPay
    private var viewModel: BaseViewModel? = null
    private var callback: (() -> Unit)? = null
    /**
     * For GouBauPay this string is encoded into a QR code on the device; for CGPay it is handed to
     * Glide as an image source, and the download button reuses it.
     */
    private var content: String? = null

    /**
     * Any deposit type other than these two leaves the styling from the layout unchanged and shows
     * no QR code.
     */
    fun bindViews(activity: Activity, view: View) {
        timeCountView = view.findViewById(R.id.tvTimeCount)
        background = view.findViewById(R.id.clBackground)
        qrCodeView = view.findViewById(R.id.ivQrCode)
        cancelButton = view.findViewById(R.id.btnCancel)
        downloadButton = view.findViewById(R.id.btnDownload)
        description1View = view.findViewById(R.id.tvDes1)
        description2View = view.findViewById(R.id.tvDes2)
        description3View = view.findViewById(R.id.tvDes3)
        bottomDescView = view.findViewById(R.id.tvBottomDes1)

        when (dispensingMethod) {
            DepositType.GouBauPay -> {
                background?.background = ResourceUtils.getDrawable(R.drawable.rounded_corner)
                timeCountView?.background = ResourceUtils.getDrawable(R.drawable.bg_gobaupay_dialog_title)
                timeCountView?.setTextColor(ResourceUtils.getColor(R.color.gouBauPay_bind_title_txt_color))
                description1View?.setTextColor(ResourceUtils.getColor(R.color.gouBauPay_bind_des_txt_color))
                description2View?.setTextColor(ResourceUtils.getColor(R.color.gouBauPay_bind_des2_txt_color))
                description2View?.text = ResourceUtils.getString(R.string.gouBauPay)
                description3View?.setTextColor(ResourceUtils.getColor(R.color.gouBauPay_bind_des_txt_color))
                bottomDescView?.visibility = View.VISIBLE
                cancelButton?.visibility = View.VISIBLE
                downloadButton?.visibility = View.GONE
                cancelButton?.background = ResourceUtils.getDrawable(R.drawable.rounded_btn_blue_radius20)
                cancelButton?.setTextColor(ResourceUtils.getColor(R.color.colorWhite))
            }
            DepositType.CGPay -> {
                background?.setBackgroundColor(ResourceUtils.getColor(R.color.cgpay_bind_bg))
                timeCountView?.setBackgroundColor(ResourceUtils.getColor(R.color.cgpay_bind_title_bg))
                timeCountView?.setTextColor(Color.WHITE)
                description1View?.setTextColor(ResourceUtils.getColor(R.color.cgpay_bind_txt_color))
                description2View?.setTextColor(ResourceUtils.getColor(R.color.cgpay_bind_txt_color))
                description2View?.text = ResourceUtils.getString(R.string.cgpay)
                description3View?.setTextColor(ResourceUtils.getColor(R.color.cgpay_bind_txt_color))
                bottomDescView?.visibility = View.INVISIBLE
                cancelButton?.visibility = View.VISIBLE
                downloadButton?.visibility = View.VISIBLE
                cancelButton?.background = ResourceUtils.getDrawable(R.drawable.selector_cgpay_bind_btn)
                cancelButton?.setTextColor(ResourceUtils.getColor(R.color.cgpay_bind_btn_txt))
                downloadButton?.background = ResourceUtils.getDrawable(R.drawable.selector_cgpay_bind_btn_fill)
                downloadButton?.setTextColor(ResourceUtils.getColor(R.color.colorWhite))
            }
            else -> {}
        }

        // The label starts at the full 30 seconds, because the first tick only arrives after a one
        // second delay.
        timeCountView?.text = ResourceUtils.getString(R.string.after_close_dialog, countdownSeconds.toString())

        // If content is null, the QR view stays empty for both types.
        content?.let { qrCodeString ->
            when (dispensingMethod) {
                DepositType.GouBauPay -> {
                    // The code is drawn locally at 512 by 512 pixels from the content text.
                    qrCodeView?.let { ViewUtils.showQRCode(it, qrCodeString, 512, 512) }
                }
                DepositType.CGPay -> {
                    Glide.with(activity)
                        .load(qrCodeString)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(qrCodeView!!)
                }
                else -> {}
            }
        }

        cancelButton?.setOnClickListener { cancel() }

        // The download button is GONE for GouBauPay, so only the CGPay image can be saved.
        downloadButton?.setOnClickListener(DownloadClickListener(activity))
    }

    fun startCountdown() {
        // intervalRange(1, 30, 1, 1, SECONDS) emits 1 to 30 once a second and then completes; the
        // ticks run on the io scheduler and the label updates on the main thread.
        timer = Observable.intervalRange(1L, countdownSeconds, 1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
               // Remaining seconds are 30 minus the tick, so tick 1 shows 29 and tick 30 shows 0.
               val  timeSeconds = countdownSeconds - it
                timeCountView?.text = ResourceUtils.getString(R.string.after_close_dialog, timeSeconds.toString())
                // Inside this block, it still refers to the tick, because the inner lambda names
                // its parameter viewModel.
                viewModel?.also {viewModel ->
                    // Refresh the bound view model every REFRESH_CODE_SECONDS ticks
                    if (it.toInt() % REFRESH_CODE_SECONDS == 0) {
                        when (dispensingMethod) {
                            DepositType.GouBauPay -> {
                                // For GouBauPay, the refresh call depends on the kind of view
                                // model; any other kind is left alone.
                                when (viewModel) {
                                    is PayBankViewModel -> viewModel.enableGouBauPay(false)
                                    is DispensingSendViewModel -> viewModel.fetchCGPayAccount(false)
                                    else -> {}
                                }
                            }
                            DepositType.CGPay -> {
                                if (viewModel is CGPayLoginViewModel) {
                                    viewModel.checkBindStatus()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }, ErrorRethrowConsumer,{
                // Completion follows tick 30, so the dialog closes itself and the callback runs.
                cancel()
            })
    }

    fun stopCountdown() {
        // Disposing the timer also stops the completion handler, so a manual cancel does not lead
        // to a second cancel and callback when the countdown would have ended.
        timer?.dispose()
    }

    fun setViewModel(viewModel: BaseViewModel): CGPayBindDialog {
        this.viewModel = viewModel
        return this
    }

    fun setDispensingMethod(dispensingMethodKey: DepositType): CGPayBindDialog {
        this.dispensingMethod = dispensingMethodKey
        return this
    }

    fun setContent(content: String): CGPayBindDialog {
        this.content = content
        return this
    }

    fun setCallback(callback: () -> Unit): CGPayBindDialog {
        this.callback = callback
        return this
    }

    fun show(activity: Activity): CGPayBindDialog {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_cg_gb_bind, null)
        bindViews(activity, dialogView)
        val curOri = activity.resources.configuration.orientation
        // In portrait the dialog height equals the screen width; in landscape it uses the fixed
        // dp_400 dimension.
        val dialogHeight = if (curOri == Configuration.ORIENTATION_PORTRAIT) {
            ResourceUtils.getScreenWidth(activity)
        } else {
            ResourceUtils.getDimenPixel(R.dimen.dp_400)
        }

        dialog = CommonDialogFragment.DialogBuilder(activity)
            .setCustomView(dialogView)
            .setHeight(dialogHeight)
            .show()
        startCountdown()
        return this
    }

    /**
     * The timer is stopped first so that no tick touches the views or the view model while the
     * callback runs and the dialog is dismissed.
     */
    fun cancel() {
        stopCountdown()
        callback?.invoke()
        dialog?.dismiss()
    }

    /**
     * Handles errors from the countdown stream by throwing them again instead of dropping them.
     */
    private object ErrorRethrowConsumer : Consumer<Throwable> {
        private fun handleError(e: Throwable) {
            throw e
        }
        override fun accept(e: Throwable) {
            handleError(e)
        }
    }

    private inner class DownloadClickListener(private val activity: Activity) : View.OnClickListener {

        override fun onClick(view: View) {
            // Content is read when the button is clicked, so the most recent setContent value is
            // the one downloaded.
            val imageUrl = content
            // Null or blank content makes the click do nothing, with no toast.
            if (imageUrl.isNullOrBlank()) return

            Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .into(SaveImageTarget())
        }

        private inner class SaveImageTarget : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The toast reports whether ImageSaver stored the bitmap.
                val saved = ImageSaver().save(resource, activity)
                val message = if (saved) {
                    ResourceUtils.getString(R.string.imageSave_success)
                } else {
                    ResourceUtils.getString(R.string.imageSave_failed)
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
            /**
             * Nothing is cleared here because the bitmap is not kept after it has been saved.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }
}
