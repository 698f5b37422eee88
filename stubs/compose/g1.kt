// Stands for androidx.compose.runtime.snapshots under the obfuscator's names in package g1:
// s_2 SnapshotStateList.
@file:Suppress("unused")

package g1

typealias s_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
// v_2 SnapshotStateMap.
typealias v_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
