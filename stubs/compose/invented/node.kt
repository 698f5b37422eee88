// Stands for androidx.compose.ui.node.ComposeUiNode.Companion under the invented package `node`:
// LayoutNodeCompanion's constructor and setters (as h2.j_2 reaches them).
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package node

import androidx.compose.ui.node.ComposeUiNode

internal object LayoutNodeCompanion {
    @JvmField val constructor = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier = ComposeUiNode.SetModifier
    // The same members under the other names app.ui's and app.ui2's lowered layouts use.
    @JvmField val factory = constructor
    @JvmField val nodeFactory = constructor
    @JvmField val setLocalMap = setCompositionLocalMap
    @JvmField val setKeyHash = setCompositeKeyHash
}

/** LayoutNodeCompanion under the invented names NodeSetters, NodeOps and UiNodeSetters. */
internal typealias NodeSetters = LayoutNodeCompanion
internal typealias NodeOps = LayoutNodeCompanion
internal typealias UiNodeSetters = LayoutNodeCompanion
