package app.data

import kotlinx.serialization.Serializable

/* ──────────────── Запрос на сброс пароля ──────────────── */
@Serializable(with = PasswordResetRequestSerializer::class)
data class PasswordResetRequest(
    val email: String
)
