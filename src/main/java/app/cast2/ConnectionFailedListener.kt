package app.cast2

import app.metadata.HttpRequest
import app.metadata.MetadataCallback
import app.metadata.MetadataResult

/**
 * Records a `"connection_failed:<reason>"` error on [controller] when the connection fails,
 * then notifies it of the new state.
 */
internal class ConnectionFailedListener(private val controller: HttpRequest) : MetadataCallback {
    override fun onResult(result: MetadataResult) {
        // The error is set before notifyState, so anything reacting to state 7 already sees the
        // reason.
        controller.errorMessage = "connection_failed:${result.reason}"
        controller.notifyState(7)
    }
}
