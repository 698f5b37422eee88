// Stands for androidx.activity.compose.ManagedActivityResultLauncher (a permission request: the permission name in,
// granted or not out), which the obfuscator named app.ui.dispatch.k.
@file:Suppress("unused")

package app.ui.dispatch

typealias k = androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>
