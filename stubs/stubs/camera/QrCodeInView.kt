/*
 * Stands in for what a device camera sees, where there is no camera (under Robolectric): a QR code held up in front
 * of the lens, inside the scanner's finder. It gives the preview frames a camera hands its preview callback (NV21: the
 * code dark on white in the luminance plane, neutral colour), so the QR scanner (me.dm7 ZXingScannerView) decodes
 * them as it decodes a real camera's frames.
 */
package stubs.camera

import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeInView {

    /** One preview frame of [width] x [height] showing [code] held within [finder] (preview coordinates). */
    fun previewFrame(code: String, width: Int, height: Int, finder: Rect): ByteArray {
        val side = minOf(finder.width(), finder.height())
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
        val left = finder.left
        val top = finder.top
        for (y in 0 until height) for (x in 0 until width) {
            val dark = x - left in 0 until side && y - top in 0 until side && matrix.get(x - left, y - top)
            frame[y * width + x] = if (dark) 0 else 255.toByte()
        }
        return frame
    }
}
