/*
 * Turns a drawn Compose graphics layer into a single-page PDF and hands it to the share sheet. The
 * layer is rasterised to a bitmap in the caller's context, and the page size is taken from that
 * bitmap. The file work runs on Dispatchers.IO, and the FileProvider URI it returns is shared and
 * then reported through onShared.
 */
package app.share

import android.content.Context
import android.graphics.pdf.PdfDocument
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.core.content.FileProvider
import app.ui2.shareImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The share sheet's Save PDF (ActionTask kind 9): the report card's [layer] drawn on one page of a PDF named after
 * [title], saved under cache/share and shared as `application/pdf`; [onShared] gets ("save_pdf", "insights") once the
 * chooser is up. A card not drawn yet, or a file that can't be written, shares nothing.
 */
suspend fun shareReportImage(context: Context, title: String, layer: Any?, onShared: (Any?, Any?) -> Unit) {
    val card = layer as? GraphicsLayer ?: return
    val bitmap = runCatching { card.toImageBitmap().asAndroidBitmap() }.getOrNull() ?: return
    val uri = withContext(Dispatchers.IO) {
        runCatching {
            val document = PdfDocument()
            // The page is exactly bitmap-sized, so a 1080×1920 bitmap gives a 1080×1920 page with
            // the image drawn unscaled at the origin.
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            val dir = File(context.cacheDir, "share").apply { mkdirs() }
            // Everything except ASCII letters, digits, spaces, underscores and hyphens is
            // stripped, so "Week 3: Math!" becomes "Week 3 Math". A title that strips to nothing
            // takes the default name, and an equal title overwrites the same file.
            val name = title.replace(Regex("[^A-Za-z0-9 _-]"), "").trim().ifEmpty { "Gartania Report" }
            val file = File(dir, "$name.pdf")
            try {
                file.outputStream().use { document.writeTo(it) }
            } finally {
                document.close()
            }
            // getUriForFile throws when no provider with this authority covers the file;
            // runCatching turns that into no share.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }.getOrNull()
    } ?: return
    shareImage(context, uri, "application/pdf", null)
    onShared("save_pdf", "insights")
}
