package app.data

import kotlinx.serialization.Serializable

/**
 * Only the language is required; a missing code or share falls back to empty or zero.
 */
@Serializable
data class LanguageMixShare(
    val language: String,
    val code: String = "",
    val share: Double = 0.0
)
