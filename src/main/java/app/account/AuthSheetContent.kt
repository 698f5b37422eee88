/*
 * Renders one of two composable bodies for the account auth sheet, fixed when the object is built:
 * the content of the submit button (a spinner or a label), or a scrollable help sheet about VPN
 * routing. Each constructor sets kind and puts its argument into the untyped target field. invoke
 * casts target back based on kind, so kind and the real type of target must always match. isSignUp
 * is shared by both bodies, and in each one it picks between two string resources. Because invoke
 * is @Composable, callers build an instance and call it like a function from inside composition.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synerel.bombom.R
import app.theme.Palette as AppColors
import app.account.VpnRoutingStep

class AuthSheetContent {
    /**
     * 0 means button content, with target holding a MutableState<Boolean>; 1 means help sheet,
     * with target holding the done callback; invoke treats any value other than 0 as the help
     * sheet.
     */
    val kind: Int
    /**
     * Typed Any so both constructors can share one field; it is read only through the casts in
     * invoke.
     */
    val target: Any
    val isSignUp: Boolean

    /**
     * Help-sheet form: onDone runs when the sheet's button is tapped.
     */
    constructor(onDone: () -> Unit, isSignUp: Boolean) {
        kind = 1
        target = onDone
        this.isSignUp = isSignUp
    }

    /**
     * Button-content form: the loading flag is read each time the button content composes.
     */
    constructor(isLoading: MutableState<Boolean>, isSignUp: Boolean) {
        kind = 0
        this.isSignUp = isSignUp
        target = isLoading
    }

    // Kind 0 draws the submit button label, any other kind the VPN routing help sheet.
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Reading value during composition subscribes this call to the state, so flipping
                // the flag (for example from true to false when a request ends) recomposes it and
                // swaps the spinner back to the label.
                if ((target as MutableState<*>).value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.padding(4.dp))
                } else {
                    // isSignUp true shows create_account; false shows log_in.
                    Text(text = stringResource(if (isSignUp) R.string.create_account else R.string.log_in))
                }
            }
            else -> {
                // The generic parts of the function type can't be checked at runtime, which is why
                // the unchecked-cast warning is suppressed here.
                @Suppress("UNCHECKED_CAST")
                val onDone = target as () -> Unit
                // Vertical scroll keeps all the steps reachable on short screens; the padding
                // comes after verticalScroll in the chain, so it is applied to the scrolled
                // content.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 28.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Wifi,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AppColors.iconTint,
                        )
                        Text(
                            text = stringResource(R.string.vpn_routing_help_title),
                            color = AppColors.textPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    // Tinted panel: accent at 8% alpha drawn behind a 14dp rounded shape, with the
                    // padding placed after background so the text sits inset inside the tint.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.accent.copy(alpha = 0.08f), RoundedCornerShape(14.dp))
                            .padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.video_service_unreachable_message),
                            color = AppColors.textPrimary.copy(alpha = 0.85f),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                        // isSignUp true picks vpn_routing_hint_tunnelled; false picks
                        // vpn_routing_hint_not_covered.
                        Text(
                            text = stringResource(if (isSignUp) R.string.vpn_routing_hint_tunnelled else R.string.vpn_routing_hint_not_covered),
                            color = AppColors.textPrimary.copy(alpha = 0.85f),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                    }
                    Text(
                        text = stringResource(R.string.vpn_routing_help_intro),
                        color = AppColors.textPrimary.copy(alpha = 0.8f),
                        fontSize = 15.sp,
                        lineHeight = 21.sp,
                    )
                    // Each step is passed its number explicitly, so adding or reordering a step
                    // means renumbering these calls by hand.
                    VpnRoutingStep(1, R.string.vpn_routing_help_step1_title, R.string.vpn_routing_help_step1_body)
                    VpnRoutingStep(2, R.string.vpn_routing_help_step2_title, R.string.vpn_routing_help_step2_body)
                    VpnRoutingStep(3, R.string.vpn_routing_help_step3_title, R.string.vpn_routing_help_step3_body)
                    // The button calls onDone directly; the test tag lets UI tests locate it.
                    Button(
                        onClick = onDone,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("player.recovery.help.done")
                            .padding(top = 4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White),
                    ) {
                        Text(text = "Done")
                    }
                }
            }
        }
    }
}
