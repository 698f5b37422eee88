/*
 * ApiClient extensions that call purchase endpoints on the base URL that urlFailover currently
 * reports, running each call synchronously on httpClient. deletePurchase sends a DELETE built from
 * a path, one extra segment and one query parameter. verifyGooglePurchase posts a JSON body and
 * decodes the reply as an EntitlementResponse. A non-success status becomes an ApiException
 * carrying that status code.
 */
package app.data

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * DELETE {baseUrl}/[path]/[segment]?[queryName]=[queryValue], sent with the
 * client's usual headers.
 */
fun ApiClient.deletePurchase(path: String, segment: String, queryName: String, queryValue: String) {
    val urlBuilder = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder()
    // addPathSegments splits path on slashes, so "api/purchase" adds two segments. addPathSegment
    // below adds segment as one segment and encodes any slash in it.
    urlBuilder.addPathSegments(path)
    urlBuilder.addPathSegment(segment)
    urlBuilder.addQueryParameter(queryName, queryValue)
    val reqBuilder = Request.Builder()
        .url(urlBuilder.build())
        .delete()
    reqBuilder.addAuthHeader()
    // execute() blocks the calling thread. use closes the response even when the ApiException is
    // thrown.
    httpClient.newCall(reqBuilder.build()).execute().use { resp ->
        if (!resp.isSuccessful) throw ApiException(resp.code, "DELETE $path -> ${resp.code}")
    }
}

/**
 * POST api/purchase/verify-google and decode the returned entitlement state.
 */
fun ApiClient.verifyGooglePurchase(
    userId: String,
    purchaseToken: String,
    productId: String?,
    installId: String,
): EntitlementResponse {
    val path = "api/purchase/verify-google"
    val body = buildJsonObject {
        put("purchaseToken", purchaseToken)
        // A null productId leaves the key out of the JSON instead of sending null.
        if (productId != null) put("productId", productId)
        put("installId", installId)
    }
    val url = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder()
        .addPathSegments(path)
        .build()
    val reqBuilder = Request.Builder()
        .url(url)
        .post(body.toString().toRequestBody("application/json".toMediaType()))
    // The header is built from path, userId and authToken. When buildAuthorizationHeader returns
    // null, the request is sent without an Authorization header.
    AuthorizationHeaders.buildAuthorizationHeader(path, userId, authToken)?.let {
        reqBuilder.header("Authorization", it)
    }
    httpClient.newCall(reqBuilder.build()).execute().use { resp ->
        if (!resp.isSuccessful) throw ApiException(resp.code, "POST verify-google -> ${resp.code}")
        // The body is read inside use, while the response is still open.
        return json.decodeFromString(
            EntitlementResponse.serializer(),
            resp.body!!.string(),
        )
    }
}
