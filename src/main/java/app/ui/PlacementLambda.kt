/*
 * Positions measured children inside a placement scope, picking its behaviour from status.
 */
package app.ui

import f2.*
import java.util.ArrayList

// Variant 0 places the items side by side; any other variant centers one placeable vertically
class PlacementLambda(
    @JvmField val content: Any?,
    @JvmField val primary: Int,
    @JvmField val secondary: Int,
    @JvmField val status: Int
) : sb.c_2 {

    override fun invoke(arg0: Any?): Any? {
        when (status) {
            0 -> {
                val placeables = content as ArrayList<*>
                val scope = arg0 as f2.u0_2
                var loc = 0
                for (item in placeables) {
                    scope.d(item as f2.v0_2, loc, 0, 0.0f)
                    // Each step adds primary plus secondary, so three items with 40 and 8 get
                    // offsets 0, 48 and 96.
                    loc += primary + secondary
                }
                return db.d0_2.a
            }
            else -> {
                val placeable = content as f2.v0_2
                val scope = arg0 as f2.u0_2
                // Half the difference is used: (100 − 60) / 2 = 20. A secondary larger than
                // primary gives a negative offset.
                scope.d(placeable, 0, (primary - secondary) / 2, 0.0f)
                return db.d0_2.a
            }
        }
    }
}
