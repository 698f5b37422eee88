package app.account

import app.data.AuthTokenResponse
import app.data.AuthUser

/**
 * The account whose address awaits its e-mailed code (SubmitAccountJob's pending address): the answer's user when
 * the answer carries a verification block (a sign-up's), else null.
 */
val AuthTokenResponse.verification: AuthUser? get() = if (emailVerification != null) user else null
