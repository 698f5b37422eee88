package app.player

import com.synerel.bombom.R

/**
 * The phone maker as far as the cinema-mode screen-pinning guide cares (SourceMatcher.detectVendor
 * picks it from Build.MANUFACTURER and Build.BRAND). Each brand names the guide's step that says
 * where that maker's settings keep the screen-pinning switch.
 */
enum class OemBrand(val brandStepRes: Int) {
    SAMSUNG(R.string.cinema_pin_steps_samsung),
    XIAOMI(R.string.cinema_pin_steps_xiaomi),
    STOCK(R.string.cinema_pin_steps_stock);

    companion object {
        // Brand names of Xiaomi phones, which all use Xiaomi's settings app.
        val brands = listOf("xiaomi", "redmi", "poco")
    }
}
