/*
 * Declares two private composables with the same name on different receiver scopes. The lazy-item
 * one shows an add-profile tile. The animated one shows a campaign nudge only while nudge holds an
 * action. Tapping or swiping that nudge records the action and clears nudge.
 */
package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.synerel.bombom.R
import app.data.EventTracker
import app.ui2.AddProfileTile
import app.ui2.UpdateNudgeBlock as UpdateNudge

@Composable
private fun LazyItemScope.NudgeSectionContent(
    entries: List<app.data.ProfileModel>,
    limit: State<Int>,
    onMonitorProfiles: () -> Unit,
    onLimitReached: () -> Unit
) {
    val onClick = remember(limit, entries, onMonitorProfiles, onLimitReached) {
        { if (entries.size >= limit.value) onLimitReached() else onMonitorProfiles() }
    }
    AddProfileTile(onClick = onClick)
}

@Composable
private fun AnimatedVisibilityScope.NudgeSectionContent(
    analytics: EventTracker,
    onOpenCampaign: () -> Unit,
    nudge: MutableState<String?>,
    dismissed: MutableState<Boolean>
) {
    nudge.value?.let { action ->
        val onNudge = remember(analytics, action, onOpenCampaign) {
            {
                analytics.track("campaign_nudge_tapped", mapOf("action" to action))
                // Clearing nudge before opening the campaign makes the let above skip rendering
                // the block on the next recomposition.
                nudge.value = null
                onOpenCampaign()
            }
        }
        val onDismiss = remember(analytics, action) {
            {
                analytics.track("campaign_nudge_dismissed", mapOf("action" to action))
                dismissed.value = true
                nudge.value = null
            }
        }
        UpdateNudge(
            onTap = onNudge,
            onSwipeDismiss = onDismiss,
            title = stringResource(R.string.campaign_pointer_title),
            message = stringResource(R.string.campaign_pointer_message)
        )
    }
}
