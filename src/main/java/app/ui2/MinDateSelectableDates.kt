package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

// Only dates on or after minDate (as UTC calendar dates) can be picked.
@OptIn(ExperimentalMaterial3Api::class)
internal class MinDateSelectableDates(val minDate: LocalDate) : SelectableDates {

    /**
     * Epoch millis are read as UTC, so a millisecond value maps to the same calendar day in every
     * device zone.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean =
        Instant.ofEpochMilli(utcTimeMillis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
            .let { !it.isBefore(minDate) }

    /**
     * A year is selectable if any of its days can be picked. For example, the year of minDate is
     * selectable.
     */
    override fun isSelectableYear(year: Int): Boolean = year >= minDate.year
}
