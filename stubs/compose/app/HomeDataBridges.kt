// The settings' getter names ClusterLoader reads (PrefsStore has them as Kotlin properties).
package app.settings.account

import app.data.PrefsStore

fun PrefsStore.getPendingLanguages(): List<String> = pendingLanguages
fun PrefsStore.getKidDobOrDefault(): String = kidDobOrDefault
fun PrefsStore.getContentFilterLevel(): Int = contentFilterLevel
fun PrefsStore.getMinVideoDuration(): Int = minVideoDurationSeconds
fun PrefsStore.getAllowSpookyVideos(): Boolean = allowSpookyVideos
