/*
 * Starts a cast connection and then waits on the manager's session-active flow, so the caller's
 * connecting flag and shown device name change only after the session is reported up.
 */
@file:JvmName("CastSuspendFunctions")

package app.cast2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first

/**
 * Connects [manager] to [device] and suspends until the cast session is up (CastSessionContinuation is the
 * frame of this call); then [connecting] goes down and [connectedName] holds the name of the device.
 */
suspend fun awaitSession(
    manager: CastSessionManager2,
    device: CastDevice,
    connecting: MutableState<Boolean>,
    connectedName: MutableState<String?>,
) {
    manager.connect(device)
    manager.sessionActiveFlow.first { it }
    connecting.value = false
    connectedName.value = manager.connectedDeviceName()
}
