/*
 * Turns network callbacks into a short label for StartupTracker.setLaunchReason. A capability
 * change reports the transport, and a lost network reports offline.
 */
package app.actions

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Reports the active transport (wifi, cellular, other) or "offline" to [StartupTracker] (its launch reason). */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        StartupTracker.setLaunchReason(
            when {
                // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports is
                // reported as wifi.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            },
        )
    }
    override fun onLost(network: Network) { StartupTracker.setLaunchReason("offline") }
}
