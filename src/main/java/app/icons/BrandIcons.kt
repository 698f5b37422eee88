/*
 * Draws the app's branding: the launcher art clipped to a rounded square, that art beside the
 * app's name in a row, and a QR code of the app's store page painted module by module on a canvas.
 * BrandBadge passes its size straight to BrandIcon, so both fall back the same way when the size
 * is zero or less.
 */
package app.icons

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Palette
import com.synerel.bombom.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** The icon's size where a caller gives none (0). */
private const val DEFAULT_ICON_DP = 34f

/** The app's icon, rounded, [size] dp wide. */
@Composable
fun BrandIcon(size: Float) {
    // A size of zero or below becomes 34dp, while 20 stays 20.
    val side = if (size > 0f) size else DEFAULT_ICON_DP
    // The corner radius is a quarter of the side, so a 34dp icon gets 8.5dp corners.
    Image(painterResource(R.drawable.ic_launcher_art), null, Modifier.size(side.dp).clip(RoundedCornerShape((side / 4).dp)))
}

/** The app's icon beside its name, as a shared report's header shows them. */
@Composable
fun BrandBadge(size: Float) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        BrandIcon(size)
        Text("Gartania", Modifier.padding(start = 10.dp), color = Palette.ink, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
    }
}

/** A QR code of the app's store page, [size] dp wide, dark on white with a module of margin. */
@Composable
fun ShareQrCode(size: Float) {
    val packageName = LocalContext.current.packageName
    // The matrix is built once per package name and kept across recompositions. With a requested
    // size of 0 and no margin, ZXing returns one bit per module.
    val code = remember(packageName) {
        QRCodeWriter().encode("https://play.google.com/store/apps/details?id=$packageName", BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
    }
    Canvas(Modifier.size(size.dp)) {
        drawRect(Color.White)
        // The side is split into the code's modules plus one blank module on each edge. A
        // 25-module code on a 270px canvas gives 10px modules, and the first one is drawn at 10px.
        val module = this.size.width / (code.width + 2)
        for (y in 0 until code.height) for (x in 0 until code.width) {
            // Only set bits are painted. The white fill from the first rect forms both the light
            // modules and the margin.
            if (code[x, y]) drawRect(Color.Black, Offset((x + 1) * module, (y + 1) * module), Size(module, module))
        }
    }
}
