/*
 * Forwards each network that becomes available: usability is checked at once inside the callback,
 * and then the network and the result are handed to callOnNetworkAvailable through watcher.post.
 */
package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailabilityCallback(
    private val watcher: HomeViewModel,
    private val connectivityManager: ConnectivityManager,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val usable = watcher.hasUsableTransport(connectivityManager, network)
        watcher.post { watcher.callOnNetworkAvailable(network, usable) }
    }
}
