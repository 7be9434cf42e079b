/*
 * View extension helpers. One installs a throttled click listener by wrapping SafeClickListener.
 * One renders a QR code into a bitmap and puts it on an ImageView. One draws an inflated layout
 * offscreen and uses the result as a SeekBar thumb. Each helper changes the receiver view
 * directly, and the two drawing helpers build a new bitmap on every call.
 */
package app.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.navigation2.SafeClickListener
import com.game6.`in`.r1.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 這是一個擴充函數 (Extension Function)，
 * 允許您直接在任何 View 上使用此方法。
 * 它的功能是：設定一個可防抖動點擊的監聽器。
 *
 * @param intervalMillis 防抖動的時間間隔，單位為毫秒。預設為 1000 毫秒。
 * 在此間隔內的後續點擊將被忽略。
 * @param onSafeClick 當點擊「安全」時被執行的 Lambda 函數。
 */
fun View.setSafeOnClickListener(intervalMillis: Int = 1000, onSafeClick: (View) -> Unit) {
    val throttleListener = SafeClickListener(intervalMillis) {
        onSafeClick(it)
    }
    // setOnClickListener replaces any listener already on this view.
    setOnClickListener(throttleListener)
}

/**
 * set ImageView as qrcode
 * @param content String
 * @param width Int
 * @param height Int
 * @return Bitmap
 */
fun ImageView.showQRCode(content: String, width: Int, height: Int): Bitmap {
    // The loops below use the matrix's own width and height, not the requested size.
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
    val matrixWidth = matrix.width
    val matrixHeight = matrix.height
    // RGB_565 has no alpha channel, so the code is drawn fully opaque.
    val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
    // One setPixel call per pixel. For example, a 500x500 code makes 250,000 calls.
    for (x in 0 until matrixWidth) {
        for (y in 0 until matrixHeight) {
            // Set modules get one fixed color and unset modules get the other.
            val color = if (matrix.get(x, y)) -0x1000000 else -0x1
            bitmap.setPixel(x, y, color)
        }
    }
    this.setImageBitmap(bitmap)
    // The same bitmap set on the view is returned to the caller.
    return bitmap
}
@SuppressLint("InflateParams")
fun SeekBar.setVipLevelThumbWithProgress(progress: Int) {
    // Inflated without a parent, so layout params from a root are not applied; the lint
    // suppression covers this.
    val thumbView =LayoutInflater.from(context).inflate(R.layout.user_level_seekbar_thumb, null,false)

    val tvProgress = thumbView.findViewById<TextView>(R.id.tvProgress)
    tvProgress.text = context.getString(R.string.format_percent, progress)

    // Measuring has to come first, because measuredWidth and measuredHeight are 0 until measure
    // runs, and createBitmap throws for a zero size.
    thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val bitmap = Bitmap.createBitmap(
        thumbView.measuredWidth,
        thumbView.measuredHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // Layout must run before draw so the child views have positions.
    thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
    thumbView.draw(canvas)

    // Each call replaces the thumb with a newly rendered bitmap.
    this.thumb = BitmapDrawable(resources, bitmap)
}
