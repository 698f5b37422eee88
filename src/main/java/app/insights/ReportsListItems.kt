package app.insights

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SectionAccents
import app.ui2.UppercaseLabel
import com.synerel.bombom.R

/** Fixed item contents of the reports list. */
object ReportsListItems {
    /** Label above the new reports. */
    val newSectionHeader: @Composable LazyItemScope.() -> Unit = {
        UppercaseLabel(
            text = stringResource(R.string.reports_section_new),
            icon = n5.a_2.J(),
            accentColor = SectionAccents.newReports,
        )
    }

    /** Label above the earlier reports. */
    val earlierSectionHeader: @Composable LazyItemScope.() -> Unit = {
        UppercaseLabel(
            text = stringResource(R.string.reports_section_earlier),
            icon = null,
            accentColor = SectionAccents.earlierReports,
            modifier = Modifier.padding(top = 10.dp),
        )
    }

    /** Empty box taking up space in the list. */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Box(c0.c_2.m(Modifier))
    }

    /** Label of the "try again" button. */
    val tryAgainLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.try_again))
    }

    // The same contents under the names the Java lambda holder OverviewLambdas reads.
    @JvmField val lambda3Content = newSectionHeader
    @JvmField val lambda4Content = earlierSectionHeader
    @JvmField val lambda5Content = spacerItem
    @JvmField val lambda6Content = tryAgainLabel
}
