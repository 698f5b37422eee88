/*
 * Builds log text and a coroutine holder. formatDuration rounds a nanosecond count to the nearest
 * whole second, millisecond or microsecond and right-aligns it to six characters. logMeasurement
 * joins the owner tag with the stage, padded to 22 characters, and the measurement name.
 * createScope builds a holder, passes it twice together with the block to CoroutineFactory.create,
 * and keeps the result as the holder's continuation.
 */
package app.device

// Copies of library code, moved out of Util.kt, which keeps the app's openSecuritySettings: OkHttp's TaskLogger
// `log` and `formatDuration` (okhttp3.internal.concurrent; its Task is Measurement.kt, itself a copy) and
// kotlin.sequences' `iterator {}` builder (a SequenceBuilderIterator whose next step is the block's unintercepted
// coroutine), which the build takes from the libraries; no app code calls them.

import coroutines.CoroutineFactory
import scope.ScopeHolder

internal object Util {

    internal fun logMeasurement(m: Measurement, owner: Owner, stage: String) {

        // The stage is left-aligned in 22 characters so the names that follow line up. For
        // example, tag "q1" and stage "run" give "q1 run" followed by 19 spaces.
        val msg =
            (owner.tag + " " + "%-22s".format(stage))

        Log.logger.fine(msg + ": " + m.name)

    }

    /** Formats a nanosecond duration as whole s, ms or µs, right-aligned to six characters. */

    internal fun formatDuration(duration: Long): String {

        val formatted = when {

            // Negative values round away from zero by subtracting half a unit, mirroring the
            // positive branches below.
            duration <= -999_500_000 -> {

                // For example, -1_500_000_000 minus 500_000_000 is -2_000_000_000, which divides
                // to -2 and prints "-2 s ".
                val s = (duration - 500_000_000) / 1_000_000_000

                "$s s "

            }

            duration <= -999_500 -> {

                // Integer division truncates toward zero, so subtracting half a unit first rounds
                // outward. -1_499_999 ns gives -1 ms and -1_500_000 ns gives -2 ms.
                val ms = (duration - 500_000) / 1_000_000

                "$ms ms"

            }

            duration <= 0 -> {

                // Zero lands here: (0 - 500) / 1_000 truncates to 0 and prints "0 µs".
                val us = (duration - 500) / 1_000

                "$us µs"

            }

            // Thresholds sit half a unit below each boundary so rounding never prints 1000 of a
            // smaller unit: 999_499 ns is "999 µs", 999_500 ns becomes "1 ms".
            duration < 999_500 -> {

                // For example, 1_499 ns gives 1 µs and 1_500 ns gives 2 µs.
                val us = (duration + 500) / 1_000

                "$us µs"

            }

            duration < 999_500_000 -> {

                // For example, 999_500 ns gives 1 ms and 999_499_999 ns gives 999 ms.
                val ms = (duration + 500_000) / 1_000_000

                "$ms ms"

            }

            else -> {

                // Rounds to the nearest second, e.g. 1_500_000_000 ns gives "2 s ".
                val s = (duration + 500_000_000) / 1_000_000_000

                "$s s "

            }

        }

        // The seconds labels carry a trailing space so every unit label is two characters wide and
        // values line up.
        return "%6s".format(formatted)

    }

    /** Returns a new [ScopeHolder] whose continuation is built from [block], with the holder as receiver. */

    fun createScope(block: suspend ScopeHolder.() -> Unit): ScopeHolder {

        val holder = ScopeHolder()

        // The holder exists before its continuation is assigned, so it can be passed in as both of
        // the first two arguments.
        holder.continuation = CoroutineFactory.create(holder, holder, block)

        return holder

    }

}
