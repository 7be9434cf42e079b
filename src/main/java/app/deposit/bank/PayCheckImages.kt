package app.deposit.bank

import app.databinding2.DepositBankBinding
import app.util.showQRCode
import com.bumptech.glide.Glide
import com.game6.`in`.r1.R

/** Shows a pay-check account's QR code (its content) in the card's QR image. */
fun DepositBankBinding.loadQrCode(content: String?) {
    if (!content.isNullOrEmpty()) ivQRCode.showQRCode(content, 512, 512)
}

/** Loads the bank's icon from [url] into the card, the default icon until it arrives or when it fails. */
fun DepositBankBinding.loadImage(url: String) {
    Glide.with(ivBankIcon).load(url).placeholder(R.drawable.bank_default).error(R.drawable.bank_default).into(ivBankIcon)
}
