/*
 * Shows the calendar's month title between a previous and a next arrow. The arrows only fire their
 * callbacks; the title changes when the caller passes a new yearMonth.
 */
package mihon.feature.upcoming.components.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/** The month shown, between buttons that step to the previous and the next month. */
@Composable
fun CalendarHeader(
    yearMonth: YearMonth,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // AutoMirrored icons flip under right-to-left layout, as the Row does, so each arrow still
        // points outward from the title.
        IconButton(onClick = onPreviousClick) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = stringResource(MR.strings.upcoming_calendar_prev),
            )
        }
        // The pattern gives the full month name and the four-digit year in the default locale.
        // Weight 1 lets the title take all the width left between the two buttons, so it stays
        // centred.
        Text(
            text = yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
        IconButton(onClick = onNextClick) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = stringResource(MR.strings.upcoming_calendar_next),
            )
        }
    }
}
