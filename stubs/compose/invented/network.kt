// Stands for OkHttp's HttpUrl.Builder under the invented package `app.network` (app/data/ApiRequestCoroutine2.kt,
// where RequestBuilder is HttpUrl.Builder): query(name, value) is addQueryParameter.
@file:Suppress("unused")

package app.network

import okhttp3.HttpUrl

fun HttpUrl.Builder.query(name: String, value: String?): HttpUrl.Builder = addQueryParameter(name, value)
