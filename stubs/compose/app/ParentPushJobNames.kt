// ParentPushJob as the lowered callers build it, with the continuation slot of its compiled constructor (always null).
package app.actions

import com.synerel.bombom.GartaniaApplication
import kotlin.coroutines.Continuation

fun ParentPushJob(application: GartaniaApplication, context: android.content.Context?, completion: Continuation<*>?, kind: Int) =
    ParentPushJob(application, context, kind)
