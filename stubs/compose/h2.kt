// Stands for androidx.compose.ui.node.ComposeUiNode.Companion (the obfuscator's h2.j_2): as fields
// b Constructor, d SetModifier, e SetResolvedCompositionLocals, f SetMeasurePolicy, g SetCompositeKeyHash;
// as getters a() Constructor, b() SetCompositeKeyHash, c() SetMeasurePolicy, d() SetModifier,
// e() SetResolvedCompositionLocals.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package h2

import androidx.compose.ui.node.ComposeUiNode

internal object j_2 {
    @JvmField val b = ComposeUiNode.Constructor
    @JvmField val d = ComposeUiNode.SetModifier
    @JvmField val e = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val f = ComposeUiNode.SetMeasurePolicy
    @JvmField val g = ComposeUiNode.SetCompositeKeyHash
    @JvmStatic fun a() = ComposeUiNode.Constructor
    @JvmStatic fun b() = ComposeUiNode.SetCompositeKeyHash
    @JvmStatic fun c() = ComposeUiNode.SetMeasurePolicy
    @JvmStatic fun d() = ComposeUiNode.SetModifier
    @JvmStatic fun e() = ComposeUiNode.SetResolvedCompositionLocals
}
