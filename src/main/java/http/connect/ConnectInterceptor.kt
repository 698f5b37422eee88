/*
 * Checks under the call's lock that it still accepts exchanges and has no open bodies, gets a
 * healthy connection from the call's exchange finder, builds a codec on it, attaches a new
 * Exchange to the call, marks both bodies open, then passes a copy of the chain carrying that
 * exchange to the next interceptor.
 */
package http.connect

import http.HttpClient
import http.Interceptor
import http.Response
import http.chain.RealInterceptorChain
import http.codec.ExchangeCodec
import http.exchange.Exchange
import app.notification.HttpRequest
import java.io.IOException

object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: RealInterceptorChain): Response {
    val call = chain.call as RealCall
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }
    val exchangeFinder = call.exchangeFinder!!
    val client: HttpClient = call.client
    val codec: ExchangeCodec = try {
      exchangeFinder.findHealthyConnection(
        chain.connectTimeoutMillis,
        chain.readTimeoutMillis,
        chain.writeTimeoutMillis,
        client.pingIntervalMillis,
        client.retryOnConnectionFailure,
        (chain.request as HttpRequest).method != "GET"
      ).newCodec(client, chain)
    } catch (e: RouteException) {
      // A RouteException reports its last connect exception to the finder and is rethrown
      // unchanged.
      exchangeFinder.trackFailure(e.lastConnectException)
      throw e
    } catch (e: IOException) {
      // Any other IOException is reported to the finder too, then wrapped so callers only see
      // RouteException.
      exchangeFinder.trackFailure(e)
      throw RouteException(e)
    }

    val exchange = Exchange()
    exchange.call = call
    exchange.finder = exchangeFinder
    exchange.codec = codec
    exchange.connection = codec.connection
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    // Cancellation is checked after the exchange is attached and both bodies are marked open, so a
    // canceled call throws while still holding them.
    if (call.canceled) throw IOException("Canceled")

    // Continue the chain with the new exchange attached
    return chain.copy(exchange = exchange).proceed(chain.request as HttpRequest)
  }
}
