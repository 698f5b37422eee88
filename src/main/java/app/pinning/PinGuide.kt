/*
 * Picks the pinning guide's step for the phone's maker. resolve detects the vendor again on every
 * call, and hintRes reads the brand's resource on every access.
 */
package app.pinning

import app.player.OemBrand
import app.player.SourceMatcher

/** The screen-pinning guide's step for a phone maker: [hintRes] names where its settings keep the pinning switch. */
class PinGuide(val brand: OemBrand) {
    val hintRes: Int get() = brand.brandStepRes

    companion object {
        /** The guide for this phone's maker. */
        fun resolve(): PinGuide = PinGuide(SourceMatcher.detectVendor())
    }
}
