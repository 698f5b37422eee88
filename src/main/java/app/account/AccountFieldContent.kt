/*
 * Supplies the label texts and one drawn "G" badge for the account text fields, as ten shared
 * instances in the companion that are called with a composer and a change mask. An instance holds
 * only its variant number. invoke first checks whether the call can be skipped. It then either
 * builds the badge box for variant 6 or maps the variant to a string resource and passes the
 * resolved text to b7_2.b.
 */
package app.account

import t0.*
import w0.*
import com.synerel.bombom.R
import t0.a1_2
import t0.b7_2
import t0.c1_2
import t0.g7_2
import t0.h7_2

/** Label and icon slots of the account text fields; [variant] selects which one is shown. */
class AccountFieldContent(private val variant: Int) : (w0.n_2, Int) -> Unit {

    override fun invoke(composer: w0.n_2, changed: Int) {
        // The call is skipped only when the low two bits of changed equal 2 and composer.B()
        // returns true; for example, changed 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.B()) {
            composer.skipToGroupEnd()
            return
        }
        if (variant == 6) {
            drawGoogleBadge(composer)
            return
        }
        // Variants 0 and 2 share a string, as do 1, 3 and 8; variant 9 and any value outside 0 to
        // 8 fall through to R.string.password.
        val textId = when (variant) {
            0 -> R.string.new_password
            1 -> R.string.password_min_length_hint
            2 -> R.string.new_password
            3 -> R.string.password_min_length_hint
            4 -> R.string.email_code_label
            5 -> R.string.email
            7 -> R.string.display_name
            8 -> R.string.password_min_length_hint
            else -> R.string.password
        }
        b7_2.b(n5.a_2.S(textId, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    // Emits a centered box node by hand and draws the "G" letter inside it.
    private fun drawGoogleBadge(composer: w0.n_2) {
        val measurePolicy = c0.q_2.d(i1.c_2.i, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val modifier = i1.a_2.c(i1.o_2.e, composer)
        val constructor = h2.j_2.b
        composer.b0()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.l0()
        }
        w0.b_2.D(measurePolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setCompositeKeyHash = h2.j_2.g
        // The hash read into compositeKeyHash at the start is written only when composer.O is set
        // or composer.L() reports a different value.
        if (composer.O || composer.L() != compositeKeyHash) {
            w0.b_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        w0.b_2.D(modifier, h2.j_2.d, composer)
        b7_2.b(
            "G", null, (composer.k(c1_2.a) as a1_2).a, 0L, w2.j_2.j, null, 0L, null, null, 0L, 0, false, 0,
            0, (composer.k(h7_2.a) as g7_2).m, composer, 196614, 0, 65498
        )
        composer.p(true)
    }

    companion object {
        @JvmField val NEW_PASSWORD_LABEL = AccountFieldContent(0)
        @JvmField val NEW_PASSWORD_HINT = AccountFieldContent(1)
        @JvmField val OTHER_NEW_PASSWORD_LABEL = AccountFieldContent(2)
        @JvmField val OTHER_NEW_PASSWORD_HINT = AccountFieldContent(3)
        @JvmField val EMAIL_CODE_LABEL = AccountFieldContent(4)
        @JvmField val EMAIL_LABEL = AccountFieldContent(5)
        @JvmField val GOOGLE_ICON = AccountFieldContent(6)
        @JvmField val DISPLAY_NAME_LABEL = AccountFieldContent(7)
        @JvmField val PASSWORD_HINT = AccountFieldContent(8)
        @JvmField val PASSWORD_LABEL = AccountFieldContent(9)
    }
}
