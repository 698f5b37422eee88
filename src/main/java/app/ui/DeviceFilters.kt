/*
 * Two remembered loaders feed the filter row. One lists this device's installs from its profiles;
 * the other groups the account's weekly reports by install. Each starts with a fallback value and
 * replaces it from a LaunchedEffect, whose key makes it reload when the device id or access token
 * changes. DeviceFilterRow then shows the options in position order.
 */
package app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.ApiClient
import app.data.DeviceOption
import app.data.PrefsStore
import app.data.RemoteApiRequest
import app.data.WeeklyReportSummary
import app.theme.Palette
import com.synerel.bombom.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The installs of this device's profiles (`api/profiles?deviceId=`), in their order, for the device filter of the
 * report and history screens; until they load, and when they fail, the current install alone.
 */
@Composable
fun rememberDeviceFilters(api: ApiClient, prefs: PrefsStore): List<DeviceOption> {
    // Built on every composition, but used only as remember's first value.
    val current = listOf(DeviceOption(prefs.deviceId, prefs.deviceName(prefs.deviceId), 0))
    val devices = remember { mutableStateOf(current) }
    // The list is not reset when deviceId changes; the old list stays until a reload returns a
    // non-empty result.
    LaunchedEffect(prefs.deviceId) {
        val profiles = api.fetchProfiles(prefs)
        // Positions are reassigned 0 to n-1 after sorting by ordinal, so ordinals 3 and 1 become
        // positions 1 and 0; a blank customName falls back to the stored device name.
        if (profiles.isNotEmpty()) devices.value = profiles.sortedBy { it.ordinal }.mapIndexed { index, profile ->
            DeviceOption(profile.installId, profile.customName?.takeIf { it.isNotBlank() } ?: prefs.deviceName(profile.installId), index)
        }
    }
    return devices.value
}

/**
 * The weekly reports of the signed-in account (`api/me/reports`) by install id, so that installs of the account's
 * other devices can be picked too; empty when signed out or when the list fails.
 */
@Composable
fun rememberReportedInstalls(api: ApiClient, prefs: PrefsStore): Map<String, List<WeeklyReportSummary>> {
    val installs = remember { mutableStateOf<Map<String, List<WeeklyReportSummary>>>(emptyMap()) }
    LaunchedEffect(prefs.accessToken) {
        // With no token the effect ends at once and the map keeps its current value.
        val token = prefs.accessToken ?: return@LaunchedEffect
        // The request runs on the IO dispatcher, and any failure leaves the map as it was. Reports
        // with a null or blank install id are dropped first, so the !! never meets null; groupBy
        // keeps installs in first-seen order and each list in its original order.
        runCatching { withContext(Dispatchers.IO) { RemoteApiRequest(api, token).getAccountReports() } }.onSuccess { response ->
            installs.value = response.reports.filter { !it.installId.isNullOrBlank() }.groupBy { it.installId!! }
        }
    }
    return installs.value
}

/** A row of chips, one per install of [options]; the one with [selected] id is filled, a tap selects another. */
@Composable
fun DeviceFilterRow(options: List<DeviceOption>, selected: String?, onSelect: (String) -> Unit, modifier: Modifier = Modifier) {
    // One install alone leaves nothing to choose.
    if (options.size < 2) return
    Row(modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // position alone decides the order, so the order of the caller's list does not matter; a
        // null selected fills no chip, and tapping the filled chip calls onSelect again.
        options.sortedBy { it.position }.forEach { option ->
            ScreenComponents.SelectableChip(option.name, option.id == selected) { onSelect(option.id) }
        }
    }
}

/** The card shown where the plan does not include weekly reports: a tap on its button opens the paywall. */
@Composable
fun UpgradeCard(onClick: () -> Unit) {
    ScreenComponents.ReportsLockedCard(Modifier.fillMaxWidth().padding(16.dp), onClick)
}

/** The bottom padding that keeps a list's last row clear of the navigation bar. */
@Composable
fun bottomBarPadding(): Dp = bottomInsetPadding(16.dp)
