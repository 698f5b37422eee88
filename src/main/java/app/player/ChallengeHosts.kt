/*
 * Holds a fixed, immutable set of three host names, built once when the object is first used.
 */
package app.player

/**
 * Hosts whose pages are bot or consent challenges in any path (PlayerWebViewClient); Google's own
 * challenge, `/sorry` on a google host, is told apart by its path there.
 */
object ChallengeHosts {
    val hosts: Set<String> = setOf("consent.youtube.com", "consent.google.com", "recaptcha.net")
}
