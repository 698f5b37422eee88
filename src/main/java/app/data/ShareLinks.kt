package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both fields have defaults, so a payload with neither still decodes.
 */
@Serializable(with = ShareLinksSerializer::class)
data class ShareLinks(
    val stores: List<ShareStoreLink> = emptyList(),
    val websiteUrl: String? = null,
) {
    /**
     * The form ShareLinksSerializer builds the links with, websiteUrl before stores; bit 0 of seen0
     * marks stores read.
     */
    constructor(seen0: Int, websiteUrl: String?, stores: List<ShareStoreLink>?) : this(
        if (seen0 and 1 != 0) stores!! else emptyList(),
        websiteUrl,
    )

    companion object {
        /** Element serializers by index, as ShareLinksSerializer reads them: stores (0). */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(ShareStoreLink.ShareStoreLinkSerializer))

        /**
         * Fallback links; the placeholder ids in the URLs are used exactly as written.
         */
        val DEFAULT = ShareLinks(
            stores = listOf(
                ShareStoreLink(
                    id = "app_store",
                    name = "App Store",
                    url = "https://apps.apple.com/app/sampleapp/idYOUR_APP_STORE_ID",
                ),
                ShareStoreLink(
                    id = "getapps",
                    name = "Xiaomi GetApps",
                    url = "https://global.app.mi.com/details?id=YOUR_GETAPPS_APP_ID&lo=ID&la=en",
                ),
            ),
            websiteUrl = "https://sampleapp.example",
        )

        /** A link as the app-share text takes it: trimmed, when it is an http(s) URL (HttpUrl.validateHttpUrl); else null. */
        fun validateHttpUrl(raw: String?): String? = HttpUrl.validateHttpUrl(raw)
    }
}
