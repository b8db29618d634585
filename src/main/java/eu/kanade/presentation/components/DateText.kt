package eu.kanade.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource

/**
 * [date] as a list header says it: "Today", then "N days ago" for the week before, and the date
 * itself for anything older.
 */
@Composable
fun relativeDateText(date: LocalDate): String {
    val days = ChronoUnit.DAYS.between(date, LocalDate.now()).toInt()
    return when {
        days == 0 -> stringResource(MR.strings.relative_time_today)
        days in 1..<7 -> LocalContext.current.pluralStringResource(MR.plurals.relative_time, days, days)
        else -> date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }
}
