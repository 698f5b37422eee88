/*
 * Composable body for the profiles destination. When parent-only mode is off and no profile
 * exists, it emits a full-size layout node and shows a pin gate inside it. The gate's unlock calls
 * the caller's profile-selected function, and its dismiss goes through a cached navigation action.
 * Otherwise it shows the profiles content inside a back-handler container. With parent-only mode
 * on, the content path is taken even when profile is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.actions

import t0.*
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.synerel.bombom.GartaniaApplication
import app.actions.NavigateAction as NavStackAction
import app.actions.ScreenContent as ProfilesContent
import app.data.ProgressState
import app.ui2.ParentPinGate
import app.ui.ScreenComponents

class `ProfilesScreenKt$ProfilesScreen$1`(
    val showParentOnly: Boolean,
    val profile: ProgressState?,
    val application: GartaniaApplication,
    val profileState: NavHostController,
    val onProfileSelected: Function0<*>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        val navController = profileState
        // For example, showParentOnly false with profile null shows the gate, while a set profile
        // or showParentOnly true shows the content.
        if (!showParentOnly && profile == null) {
            composer.startReplaceableGroup(-1064216590)
            val modifier = Modifier.fillMaxSize(1.0f)
                .background((composer.consume(t0.c1_2.a) as t0.a1_2).background, RectangleShape)
            // Emits a full-size box node on the theme background that hosts the pin gate.
            val measurePolicy = c0.q_2.d(i1.c_2.e, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = i1.a_2.c(modifier, composer)
            val factory = ComposeUiNode.Constructor
            // startReusableNode must be closed by endNode after the gate is composed inside it;
            // the first insertion creates a new node, and later passes reuse the existing one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            w0.b_2.D(measurePolicy, ComposeUiNode.SetMeasurePolicy, composer)
            w0.b_2.D(localMap, ComposeUiNode.SetResolvedCompositionLocals, composer)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a slot and pushed to the node only on insertion or when it
            // differs from the stored value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            w0.b_2.D(materialized, ComposeUiNode.SetModifier, composer)
            val state = application.state
            val analytics = application.analytics
            composer.startReplaceableGroup(-156138317)
            val onSelected = onProfileSelected
            // changed compares by equality, unlike the identity check used for the controller
            // below, so an equal function value keeps the cached adapter.
            val selectedChanged = composer.changed(onSelected)
            var rememberedUnlock = composer.rememberedValue()
            val empty = Composer.Empty
            if (selectedChanged || rememberedUnlock == empty) {
                rememberedUnlock = CallbackAdapter(onSelected, 0)
                composer.updateRememberedValue(rememberedUnlock)
            }
            val onUnlocked = rememberedUnlock as Function1<*, *>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-156136367)
            val navChanged = composer.changedInstance(navController)
            var rememberedDismiss = composer.rememberedValue()
            if (navChanged || rememberedDismiss == empty) {
                // Dismiss uses code 2, unlike the code 0 NavigateAction built by the parent
                // settings screen.
                rememberedDismiss = NavStackAction(navController, 2)
                composer.updateRememberedValue(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as Function0<*>
            composer.endReplaceableGroup()
            ParentPinGate.ShowPinGate(state, analytics, "profiles", onUnlocked, onDismiss, composer, 384)
            // Closes the node opened above before the enclosing group, keeping the nesting order
            // intact.
            composer.endNode()
            composer.endReplaceableGroup()
            return
        }
        composer.startReplaceableGroup(-1065224214)
        ScreenComponents.BackHandlerContainer(
            e1.m_2.d(-1880485971, ProfilesContent(application, navController, 0), composer),
            composer,
            6
        )
        composer.endReplaceableGroup()
    }
}
