/*
 * Carries one attempt's generation token and a mutable handled flag, which stays false until
 * something sets it.
 */
package app.player

/** One start attempt of the player, of the start generation [token]; [handled] once its outcome was reported or taken over. */
class StartAttempt(val token: GenerationToken) {
    var handled: Boolean = false
}
