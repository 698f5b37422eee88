/*
 * Supplies the button labels of the account screens as ten shared instances that are called with a
 * row scope, a composer and a change mask. Each instance maps its variant to a string resource and
 * passes the resolved text to b7_2.b.
 */
package app.account

import w0.*
import app.ui.compose.x1_2
import com.synerel.bombom.R
import t0.b7_2

/** Text content of the account buttons; [variant] selects the shown text. */
class AuthButtonContent(private val variant: Int) : (x1_2, w0.n_2, Int) -> Unit {

    override fun invoke(rowScope: x1_2, composer: w0.n_2, changed: Int) {
        // Skipping needs the 0x11 bits of changed to equal 16 and composer.B() to return true; the
        // row scope plays no part in the decision.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.skipToGroupEnd()
            return
        }
        // Variants 0, 2, 4 and 5 all show R.string.cancel; 9 and any unmatched value fall through
        // to R.string.forgot_password.
        val textId = when (variant) {
            0 -> R.string.cancel
            1 -> R.string.sign_out
            2 -> R.string.cancel
            3 -> R.string.resend_email
            4 -> R.string.cancel
            5 -> R.string.cancel
            6 -> R.string.sign_up_with_email
            7 -> R.string.log_in_with_email
            8 -> R.string.youtube_sign_in_also
            else -> R.string.forgot_password
        }
        b7_2.b(n5.a_2.S(textId, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    companion object {
        @JvmField val CANCEL = AuthButtonContent(0)
        @JvmField val SIGN_OUT = AuthButtonContent(1)
        @JvmField val RESEND_CANCEL = AuthButtonContent(2)
        @JvmField val RESEND_EMAIL = AuthButtonContent(3)
        @JvmField val EMAIL_CODE_CANCEL = AuthButtonContent(4)
        @JvmField val PASSWORD_CANCEL = AuthButtonContent(5)
        @JvmField val SIGN_UP_WITH_EMAIL = AuthButtonContent(6)
        @JvmField val LOG_IN_WITH_EMAIL = AuthButtonContent(7)
        @JvmField val YOUTUBE_SIGN_IN_ALSO = AuthButtonContent(8)
        @JvmField val FORGOT_PASSWORD = AuthButtonContent(9)
    }
}
