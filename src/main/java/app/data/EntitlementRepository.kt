package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object EntitlementRepository {
    suspend fun fetchEntitlement(api: ApiClient, settings: AppSettings) {
        val token = settings.accessToken
        if (token != null) {
            // Any exception, including a network error, is caught here and leads to the install-id
            // request below.
            val fetchResult = runCatching { withContext(Dispatchers.IO) { RemoteApiRequest(api, token).getEntitlement() } }
            if (fetchResult.isSuccess) {
                saveEntitlement(settings, fetchResult.getOrThrow())
                return
            }
        }
        // Without a token, or when the token request fails, ask by install id instead
        val fallbackResult = runCatching {
            val installId = settings.activeProfileId
            withContext(Dispatchers.IO) { api.fetchResource(installId) }
        }
        // If both requests fail, the stored entitlement is left unchanged.
        if (fallbackResult.isSuccess) {
            saveEntitlement(settings, fallbackResult.getOrThrow())
        }
    }

    /** Tries up to four times with a growing delay, then falls back to the cached entitlement. */
    suspend fun pollUntilReady(api: ApiClient, settings: AppSettings): Boolean {
        // Attempts run at 0, then after 1.5 s, 3 s and 4.5 s more, about 9 s of waiting in total.
        for (i in 0..<4) {
            if (i > 0) {
                kotlinx.coroutines.delay(i * 1500L)
            }
            val checkResult = runCatching {
                val installId = settings.activeProfileId
                val token = settings.accessToken
                withContext(Dispatchers.IO) { api.syncSelnodex(token.orEmpty(), installId) }
            }
            // A failed check is retried without saving anything.
            if (!checkResult.isSuccess) {
                continue
            }
            val data = checkResult.getOrThrow()
            // Every successful response is saved, even one that is not ready yet.
            saveEntitlement(settings, data)
            if (data?.isReady() == true) {
                return true
            }
        }
        // After four attempts, the answer comes from the cache, which may hold an earlier ready
        // state.
        return settings.entitlementCache.value.isReady()
    }

    suspend fun refreshEntitlement(
        api: ApiClient,
        settings: AppSettings,
        path: String,
        body: String,
    ): Boolean {
        val fetchResult = runCatching {
            val installId = settings.activeProfileId
            val token = settings.accessToken
            withContext(Dispatchers.IO) { api.verifyGooglePurchase(token.orEmpty(), path, body, installId) }
        }
        if (fetchResult.isSuccess) {
            saveEntitlement(settings, fetchResult.getOrThrow())
        }
        // True only when the request succeeded and its result was saved.
        return fetchResult.isSuccess
    }

    /**
     * Updates the in-memory cache and persists the same JSON under "entitlement_cache" so it can
     * be restored later.
     */
    fun saveEntitlement(settings: AppSettings, payload: EntitlementResponse) {
        val text = ApiJson.format.encodeToString(EntitlementResponse.serializer(), payload)
        settings.entitlementCache.value = payload
        settings.prefs.edit().putString("entitlement_cache", text).apply()
    }

    /** A restored Play purchase verified with the backend: [refreshEntitlement] for its token and product. */
    suspend fun verifyPurchase(api: ApiClient, settings: AppSettings, purchaseToken: String, productId: String?): Boolean =
        refreshEntitlement(api, settings, purchaseToken, productId.orEmpty())

    /** A purchase without a token (Selnodex's): the entitlement is asked for until the backend reports it ready. */
    suspend fun refreshEntitlement(api: ApiClient, settings: AppSettings): Boolean = pollUntilReady(api, settings)
}
