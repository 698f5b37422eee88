package app.data

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so a payload with neither still decodes.
 */
@Serializable
data class ShareLinks(
    val stores: List<ShareStoreLink> = emptyList(),
    val websiteUrl: String? = null,
) {
    companion object {
        /**
         * Fallback links; the placeholder ids in the URLs are used exactly as written.
         */
        val DEFAULT = ShareLinks(
            stores = listOf(
                ShareStoreLink(
                    key = "app_store",
                    label = "App Store",
                    url = "https://apps.apple.com/app/sampleapp/idYOUR_APP_STORE_ID",
                ),
                ShareStoreLink(
                    key = "getapps",
                    label = "Xiaomi GetApps",
                    url = "https://global.app.mi.com/details?id=YOUR_GETAPPS_APP_ID&lo=ID&la=en",
                ),
            ),
            websiteUrl = "https://sampleapp.example",
        )
    }
}
