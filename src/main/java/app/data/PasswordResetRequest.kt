package app.data

import kotlinx.serialization.Serializable

/* ──────────────── Запрос на сброс пароля ──────────────── */
@Serializable
data class PasswordResetRequest(
    val email: String
)
