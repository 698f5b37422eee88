// Stands for androidx.navigation under the obfuscator's names in package e5: k NavBackStackEntry,
// f0_2 NavHostController, j0_2 NavOptionsBuilder.
@file:Suppress("unused")

package e5

typealias k = androidx.navigation.NavBackStackEntry
typealias f0_2 = androidx.navigation.NavHostController
typealias j0_2 = androidx.navigation.NavOptionsBuilder
