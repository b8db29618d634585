/*
 * Draws the upcoming calendar. Calendar stacks CalendarHeader over an animated MonthCalendar,
 * which lays out the cells from monthGrid in rows of seven, and CalendarDay draws each date with a
 * ring for today and up to MAX_INDICATORS dots. The caller owns the month shown: the arrows only
 * ask for the neighbouring month through setSelectedYearMonth, and the view moves once that month
 * is passed back in. Counts are looked up by exact LocalDate, so a date absent from events shows
 * no dots.
 */
package mihon.feature.upcoming.components.calendar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap

/**
 * A month of days with a dot for each anime expected on a day, under a header that steps from
 * month to month. Stepping slides the new month in from the side it lies on.
 */
@Composable
fun Calendar(
    selectedYearMonth: YearMonth,
    events: ImmutableMap<LocalDate, Int>,
    setSelectedYearMonth: (YearMonth) -> Unit = {},
    onClickDay: (LocalDate) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(8.dp)) {
        // YearMonth arithmetic crosses years: January minus one month is December of the year
        // before.
        CalendarHeader(
            yearMonth = selectedYearMonth,
            onPreviousClick = { setSelectedYearMonth(selectedYearMonth.minusMonths(1)) },
            onNextClick = { setSelectedYearMonth(selectedYearMonth.plusMonths(1)) },
        )
        // forward compares the two months. A later month slides in from the right edge (+width)
        // while the old one leaves to the left, and an earlier month mirrors both.
        AnimatedContent(
            targetState = selectedYearMonth,
            transitionSpec = {
                val forward = targetState > initialState
                (slideInHorizontally { width -> if (forward) width else -width } + fadeIn())
                    .togetherWith(slideOutHorizontally { width -> if (forward) -width else width } + fadeOut())
            },
            label = "calendar month",
        ) { yearMonth ->
            MonthCalendar(yearMonth = yearMonth, events = events, onClickDay = onClickDay)
        }
    }
}

/** The days of [yearMonth] in weeks, starting on the locale's first day of the week. */
@Composable
fun MonthCalendar(
    yearMonth: YearMonth,
    events: ImmutableMap<LocalDate, Int>,
    onClickDay: (LocalDate) -> Unit,
) {
    // The week start comes from the default locale, Monday in much of Europe and Sunday in the US.
    // The weekday row and monthGrid both use it, so the headings match the columns.
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val days = monthGrid(yearMonth, firstDayOfWeek)
    val today = LocalDate.now()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            repeat(7) { i ->
                Text(
                    text = firstDayOfWeek.plus(i.toLong()).getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // monthGrid always yields a multiple of seven cells, so every chunk is a full week.
        days.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    Box(modifier = Modifier.weight(1f)) {
                        // Blank cells keep their weighted Box, so the seven columns stay equal in
                        // width.
                        if (date != null) {
                            CalendarDay(
                                date = date,
                                events = events[date] ?: 0,
                                isToday = date == today,
                                onClick = { onClickDay(date) },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CalendarDay(date: LocalDate, events: Int, isToday: Boolean, onClick: () -> Unit) {
    val todayBorder = if (isToday) {
        Modifier.border(1.dp, MaterialTheme.colorScheme.primary, CircleShape)
    } else {
        Modifier
    }
    // aspectRatio 1 makes the cell square, and the circle clip keeps the click ripple round. The
    // accessibility description is set only on days with events, as the date in ISO form, a colon
    // and the count.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(2.dp)
            .then(todayBorder)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .semantics { if (events > 0) contentDescription = "$date: $events" },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = date.dayOfMonth.toString(), style = MaterialTheme.typography.bodyMedium)
        // The fixed-height row keeps day numbers at the same height whether or not a day has dots.
        Row(modifier = Modifier.height(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Dots stop at MAX_INDICATORS, so five events show three dots.
            repeat(minOf(events, MAX_INDICATORS)) { index ->
                CalendarIndicator(index = index, size = 4.dp, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/**
 * The cells of a month view: nulls for the days before the 1st in its first week, then each day
 * of the month, then nulls to fill the last week.
 */
internal fun monthGrid(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): List<LocalDate?> {
    // lead is the number of blank cells before the 1st. With weeks starting Monday (value 1) and
    // the 1st on a Sunday (value 7), (7 - 1 + 7) % 7 = 6. The +7 keeps the difference from going
    // negative: with a Sunday start and the 1st on a Monday, (1 - 7 + 7) % 7 = 1.
    val lead = (yearMonth.atDay(1).dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val days = List(lead) { null } + (1..yearMonth.lengthOfMonth()).map { yearMonth.atDay(it) }
    // Trailing blanks round the grid up to a full week. For 6 lead cells + 31 days = 37 cells, (7
    // - 37 % 7) % 7 = 5 more are added, making 42. The outer % 7 adds none when the size already
    // divides by seven.
    return days + List((7 - days.size % 7) % 7) { null }
}
