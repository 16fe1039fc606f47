package mdp.app.core.profile

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import mdp.app.core.profile.helper.ProfileHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx

/** The e-mail address as the profile shows it (lower case). */
fun formatEmail(email: String): String = email.trim().lowercase()

/** An expiry date (yyyy-MM-dd) as the profile shows it, e.g. "31 Mar 2027" (month in the profile's language). */
fun formatExpiryDate(date: String): String = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.let { SimpleDateFormat("dd MMM yyyy", ProfileHelper.locale).format(it) } ?: date
} catch (e: ParseException) {
    date
}

/** Draws the QR code of the text into the view, sizeDp square. */
fun generateQrCode(text: String, view: ImageView, sizeDp: Int) {
    val size = sizeDp.dpToPx().toInt()
    try {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        view.setImageBitmap(bitmap)
    } catch (e: WriterException) {
        view.setImageDrawable(null)
    }
}
