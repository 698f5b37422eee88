/*
 * Extension functions on ApiClient that each send one authorized HTTP request to the backend. Each
 * builds its URL from the current base URL in urlFailover plus a path, runs the call synchronously
 * on httpClient, and throws ApiException with the status code for any non-2xx response. The PATCH,
 * POST and DELETE helpers discard the response body. postAuthToken and syncSelnodex decode the
 * body with the shared json instance. The base URL is read once per call, so a later failover
 * switch affects only later requests.
 */
package app.data

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * addPathSegments splits path on '/', so "api/a/b" appends two segments after "api". The JSON body
 * is sent as given, without validation.
 */
internal suspend fun ApiClient.patchRequest(path: String, bodyJson: String) {
    val builder = Request.Builder()
        .url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build())
        .patch(bodyJson.toRequestBody("application/json".toMediaType()))
    // Headers must be added before build(), because the built Request cannot be changed.
    builder.addAuthHeader()
    val request = builder.build()

    // use closes the response even when ApiException is thrown inside the block.
    httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw ApiException(response.code, "PATCH $path -> ${response.code}")
    }
}

/**
 * This works like patchRequest but sends POST.
 */
internal suspend fun ApiClient.postRequest(path: String, bodyJson: String) {
    val builder = Request.Builder()
        .url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build())
        .post(bodyJson.toRequestBody("application/json".toMediaType()))
    builder.addAuthHeader()
    val request = builder.build()

    httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw ApiException(response.code, "POST $path -> ${response.code}")
    }
}

/**
 * addPathSegment keeps videoId as a single encoded segment, so a '/' inside it cannot add path
 * levels. An example URL is base/api/youtube/favorite-videos/abc?installId=xyz.
 */
internal suspend fun ApiClient.deleteFavorite(videoId: String, installId: String) {
    val urlWithParams = urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder()
        .addPathSegments("api/youtube/favorite-videos")
        .addPathSegment(videoId)
        .addQueryParameter("installId", installId)
        .build()

    val builder = Request.Builder()
        .url(urlWithParams)
        .delete()
    builder.addAuthHeader()
    val request = builder.build()

    httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw ApiException(response.code, "DELETE favorite -> ${response.code}")
    }
}

internal suspend fun ApiClient.postAuthToken(path: String, bodyJson: String): AuthTokenResponse {
    val builder = Request.Builder()
        .url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build())
        .post(bodyJson.toRequestBody("application/json".toMediaType()))
    builder.addAuthHeader()
    val request = builder.build()

    // The body is read before the status check so that errorMessage can include the server's error
    // text. A null body becomes "".
    httpClient.newCall(request).execute().use { response ->
        val rawBody = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            throw ApiException(response.code, errorMessage(response.code, rawBody))
        }
        // Returning inside use still closes the response. A body that does not match
        // AuthTokenResponse throws a serialization exception.
        return json.decodeFromString(AuthTokenResponse.serializer(), rawBody)
    }
}

internal suspend fun ApiClient.syncSelnodex(token: String, installId: String): EntitlementResponse {
    // buildJsonObject escapes installId, so the body is always valid JSON, such as
    // {"installId":"xyz"}.
    val bodyStr = buildJsonObject { put("installId", installId) }.toString()
    val builder = Request.Builder()
        .url(urlFailover.getCurrentBaseUrl().toHttpUrl().newBuilder().addPathSegments("api/purchase/sync-selnodex").build())
        .post(bodyStr.toRequestBody("application/json".toMediaType()))
    // 이 경로는 공통 인증 헤더 대신 경로별 Authorization 값을 쓴다.
    val authorization = AuthorizationHeaders.buildAuthorizationHeader("api/purchase/sync-selnodex", token, authToken)
    // If buildAuthorizationHeader returns null, the request goes out with no Authorization header,
    // because addAuthHeader is not used here.
    if (authorization != null) {
        builder.header("Authorization", authorization)
    }
    httpClient.newCall(builder.build()).execute().use { response ->
        if (!response.isSuccessful) throw ApiException(response.code, "POST sync-selnodex -> ${response.code}")
        // The body is decoded only after a successful status. Any other status has already thrown
        // above.
        return json.decodeFromString(
            EntitlementResponse.serializer(),
            response.body!!.string()
        )
    }
}
