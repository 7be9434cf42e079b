package app.binding.register

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.ChannelState
import app.util.showQRCode
import bbin.mobile.data.api.deposit.PaymentChannel

/**
 * Static adapters the binding classes call (payment channel, withdrawal and form layouts).
 */
object BindingAdapters {
    private const val QR_SIZE_PX = 512

    /** Shows a number as plain text. */
    @JvmStatic
    fun bindNumber(textView: TextView, number: Int) {
        textView.text = number.toString()
    }

    /** The pay-method row shows once a channel is chosen and it has a currency. */
    @JvmStatic
    fun bindCurrency(view: View, state: ChannelState?, currency: String?) {
        view.visibility = if (state != null && !currency.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** The channel-info block shows once a channel is chosen. */
    @JvmStatic
    fun bindChannelLayout(view: View, state: ChannelState?) {
        view.visibility = if (state != null) View.VISIBLE else View.GONE
    }

    /** A view that belongs to a channel's form shows once a channel is chosen. */
    @JvmStatic
    fun bindChannelState(view: View, state: ChannelState?) {
        view.visibility = if (state != null) View.VISIBLE else View.GONE
    }

    /** The payment-channel block shows when a channel is chosen, enabled and has its data. */
    @JvmStatic
    fun bindPaymentChannel(view: View, state: ChannelState?, enabled: Boolean, channel: PaymentChannel?) {
        view.visibility = if (state != null && channel != null) View.VISIBLE else View.GONE
        view.isEnabled = enabled
    }

    @JvmStatic
    fun bindSelectedText(textView: TextView, selectedText: String?) {
        textView.text = selectedText ?: ""
    }

    /** "<selected> <amount>", with the fee after it when there is one; the wallet address is on its own line. */
    @JvmStatic
    fun bindAmountSummary(textView: TextView, state: ChannelState?, walletAddress: String?, amount: Double?,
                          fee: Double?, selectedText: String?) {
        if (state == null || amount == null) {
            textView.text = ""
            return
        }
        val summary = StringBuilder()
        if (!selectedText.isNullOrEmpty()) summary.append(selectedText).append(' ')
        summary.append(amount)
        if (fee != null && fee != 0.0) summary.append(" (").append(fee).append(')')
        if (!walletAddress.isNullOrEmpty()) summary.append('\n').append(walletAddress)
        textView.text = summary
    }

    /** The amount that arrives: amount less fee, shown once an address is given and there is a count. */
    @JvmStatic
    fun bindTransferredAmount(textView: TextView, state: ChannelState?, walletAddress: String?, amount: Double?,
                              fee: Double?, count: Int?) {
        if (state == null || amount == null || walletAddress.isNullOrEmpty() || count == null || count == 0) {
            textView.text = ""
            return
        }
        textView.text = (amount - (fee ?: 0.0)).toString()
    }

    /** The balance-transfer (recall) button is usable while game wallets hold money (count) and no exchange rate is shown. */
    @JvmStatic
    fun setTransferButton(button: View, showExchangeRate: Boolean, count: Int) {
        button.isEnabled = count != 0 && !showExchangeRate
    }

    @JvmStatic
    fun setInTransCount(textView: TextView, count: Int) {
        textView.text = count.toString()
    }

    /**
     * The balance left after withdrawing selectedBalance from userBalance; with the exchange rate shown,
     * in the withdrawal currency (times withdrawRate). Empty while the balance is unknown.
     */
    @JvmStatic
    fun setRemainingMoney(textView: TextView, userBalance: String?, count: Int, selectedBalance: Long,
                          withdrawRate: Double?, showExchangeRate: Boolean) {
        val balance = userBalance?.replace(",", "")?.toDoubleOrNull()
        if (balance == null) {
            textView.text = ""
            return
        }
        val remaining = balance - selectedBalance
        textView.text = if (showExchangeRate && withdrawRate != null) {
            (remaining * withdrawRate).toString()
        } else {
            remaining.toString()
        }
    }

    /** Shows text as a QR code; no text clears the image. */
    @JvmStatic
    fun setText(imageView: ImageView, text: String?) {
        if (text.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            imageView.showQRCode(text, QR_SIZE_PX, QR_SIZE_PX)
        }
    }

    /** Shows a base64-encoded image; no image clears it. */
    @JvmStatic
    fun loadImage(imageView: ImageView, base64: String?) {
        if (base64.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            return
        }
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}
