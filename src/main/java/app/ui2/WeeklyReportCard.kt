/*
 * Emits a card for one NotificationItemModel through the Compose composer passed as the first
 * argument. The card is a row holding a weighted column of title, body, item text and time label,
 * followed by a marker when highlighted. Texts come from the model in displayLang with fallbacks,
 * and highlighted also picks the title's font weight. Each node opened with b0() is closed with
 * p(true), and each group begun with X(key) is ended with p(false), so these calls must stay
 * paired when lines are moved.
 */
package app.ui2

import t0.*
import w0.*
import androidx.compose.foundation.layout.LayoutWeightElement
import com.synerel.bombom.R
import app.data.NotificationItemModel
import t0.b7_2
import t0.g7_2
import t0.h7_2
import t0.s6_2
import app.ui2.TextContent

// Notification card content: a row holding a column with title, optional body, localized item text
// and a time label, followed by a marker dot when highlighted.
class WeeklyReportCard(
    @JvmField val highlighted: Boolean,
    @JvmField val texts: NotificationItemModel,
    @JvmField val displayLang: String,
) : sb.e_2 {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val `$composer` = o1 as w0.n_2
        // When the low two bits of the second argument equal 2 and B() returns true, only R() is
        // called and nothing else is emitted.
        if (((o2 as Number).toInt() and 3) == 2 && `$composer`.B()) {
            `$composer`.R()
        } else {
            val padding = 12f
            val modifier = i1.o_2.e
            val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, padding)
            val verticalAlignment = i1.c_2.o
            val rowPolicy = c0.u1_2.a(c0.j_2.a, verticalAlignment, `$composer`, 48)
            val rowKey = `$composer`.P
            val rowLocals = `$composer`.m()
            val rowNodeModifier = i1.a_2.c(rowModifier, `$composer`)
            val nodeFactory = h2.j_2.b
            // The row is set up in a fixed order: b0(), then l(nodeFactory) when O is true or l0()
            // otherwise, then policy, locals, key and modifier. The key is written only when O is
            // true or L() differs from it, and the column below repeats the same steps.
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            val setPolicy = h2.j_2.f
            w0.b_2.D(rowPolicy, setPolicy, `$composer`)
            val setLocals = h2.j_2.e
            w0.b_2.D(rowLocals, setLocals, `$composer`)
            val setKey = h2.j_2.g
            if (`$composer`.O || `$composer`.L() != rowKey) {
                w0.b_2.u(rowKey, `$composer`, rowKey, setKey)
            }
            val setModifier = h2.j_2.d
            w0.b_2.D(rowNodeModifier, setModifier, `$composer`)
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            // A weight of 1 lets the column take the width the row has left beside the marker.
            val columnModifier = LayoutWeightElement(1.0f, true)
            val columnPolicy = c0.x_2.a(c0.j_2.g(4f), i1.c_2.q, `$composer`, 6)
            val columnKey = `$composer`.P
            val columnLocals = `$composer`.m()
            val columnNodeModifier = i1.a_2.c(columnModifier, `$composer`)
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            w0.b_2.D(columnPolicy, setPolicy, `$composer`)
            w0.b_2.D(columnLocals, setLocals, `$composer`)
            if (`$composer`.O || `$composer`.L() != columnKey) {
                w0.b_2.u(columnKey, `$composer`, columnKey, setKey)
            }
            w0.b_2.D(columnNodeModifier, setModifier, `$composer`)
            val title = texts.localize("title", displayLang)
            `$composer`.X(-2076309421)
            // The title falls back to the notification_type_weekly_report string only when
            // localize finds no title.
            val titleText = title ?: n5.a_2.S(R.string.notification_type_weekly_report, `$composer`)
            // p(false) sits outside any condition so the group opened by X always closes, and the
            // body, item and marker groups below close the same way.
            `$composer`.p(false)
            val titleWeight: androidx.compose.ui.text.font.FontWeight =
                if (highlighted) {
                    w2.j_2.k
                } else {
                    w2.j_2.j
                }
            val typography = h7_2.a
            b7_2.b(
                titleText,
                null,
                0L,
                0L,
                titleWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                (`$composer`.k(typography) as g7_2).k,
                `$composer`,
                0,
                0,
                65502,
            )
            val body = texts.localize("body", displayLang)
            `$composer`.X(-2076286562)
            // The body is emitted only when it is localized; it uses the title's style but a
            // colour built from 0.75 and the q field read through t0.c1_2.a, while the time label
            // uses 0.5.
            if (body != null) {
                val bodyStyle: s2.l0_2 = (`$composer`.k(typography) as g7_2).k
                b7_2.b(
                    body,
                    null,
                    p1.s_2.c(0.75f, (`$composer`.k(t0.c1_2.a) as t0.a1_2).q),
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bodyStyle,
                    `$composer`,
                    0,
                    0,
                    65530,
                )
            }
            `$composer`.p(false)
            val items = texts.items
            // Item text in the display language, else English, else the first available one
            val itemText: String? =
                if (items != null) {
                    // With items {de: A, en: B}, displayLang de gives A and fr gives B; with no en
                    // entry, h0 of the values is used.
                    items[displayLang] ?: items["en"] ?: eb.o_2.h0(items.values) as String?
                } else {
                    null
                }
            `$composer`.X(-2076269532)
            if (itemText != null) {
                val shape: j0.d_2 = j0.e_2.a
                val containerColor = (`$composer`.k(t0.c1_2.a) as t0.a1_2).a
                // The item text is wrapped in s6_2.a with shape j0.e_2.a and a container colour
                // read through t0.c1_2.a, and its content is TextContent(itemText, 1).
                s6_2.a(
                    androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 2f, 0.0f, 0.0f, 13),
                    shape,
                    containerColor,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    e1.m_2.d(-1637635797, TextContent(itemText, 1), `$composer`),
                    `$composer`,
                    12582918,
                    120,
                )
            }
            `$composer`.p(false)
            // An explicit timeLabel is used first; otherwise the timestamp passes through
            // ac.s_2.W0(10, ...), and with neither an empty label is still emitted.
            val timeLabel: String = texts.timeLabel ?: (texts.timestamp?.let { ac.s_2.W0(10, it) } ?: "")
            val captionStyle: s2.l0_2 = (`$composer`.k(typography) as g7_2).l
            val colors: w0.h2_2 = t0.c1_2.a
            b7_2.b(
                timeLabel,
                null,
                p1.s_2.c(0.5f, (`$composer`.k(colors) as t0.a1_2).q),
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                captionStyle,
                `$composer`,
                0,
                0,
                65530,
            )
            // This closes the column, while the row stays open until the marker has been emitted.
            `$composer`.p(true)
            `$composer`.X(808453374)
            // The marker is emitted only for highlighted items, coloured through t0.c1_2.a, and
            // sits after the column inside the row.
            if (highlighted) {
                c0.q_2.a(
                    androidx.compose.foundation.a_2.b(
                        d8.g_2.o(
                            androidx.compose.foundation.layout.c_2.o(
                                androidx.compose.foundation.layout.a_2.p(
                                    modifier,
                                    8f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    14,
                                ),
                                9f,
                            ),
                            j0.e_2.a,
                        ),
                        (`$composer`.k(colors) as t0.a1_2).a,
                        p1.k0_2.a,
                    ),
                    `$composer`,
                    0,
                )
            }
            `$composer`.p(false)
            // This closes the row opened first.
            `$composer`.p(true)
        }
        return db.d0_2.a
    }
}
