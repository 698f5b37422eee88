// ReportPlaceholderContent calls the brand icon, the brand badge and the share footer's QR code in their lowered form
// (size, composer, changed) on app.icons.ClampUtils; each hands on to its composable in app/icons/BrandIcons.kt.
@file:Suppress("UNCHECKED_CAST")

package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ClampUtils {
    fun brandIcon(size: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { BrandIcon(size) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    fun brandBadge(size: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { BrandBadge(size) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    fun shareQrCode(size: Float, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ShareQrCode(size) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
