// The cast manager's application as app.actions.HomeSection reads it (`session.app`).
package app.actions

val app.cast2.CastSessionManager2.app: com.synerel.bombom.GartaniaApplication
    get() = application as com.synerel.bombom.GartaniaApplication
