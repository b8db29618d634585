package mihon.feature.upcoming

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.kanade.presentation.components.AppBar
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.launch
import mihon.feature.upcoming.components.calendar.Calendar
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.data.UpcomingEntryBinder
import tachiyomi.domain.anime.model.Anime
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Scaffold
import tachiyomi.presentation.core.i18n.stringResource
import tachiyomi.presentation.core.screens.LoadingScreen

/**
 * The upcoming screen: a month calendar marking the days with expected episodes, then the
 * anime under a heading for each date. Picking a day scrolls the list to that date's heading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpcomingScreenContent(
    state: UpcomingScreenModel.State,
    setSelectedYearMonth: (YearMonth) -> Unit,
    onClickUpcoming: (Anime) -> Unit,
    onNavigateUp: () -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val onSelectDate: (Any?) -> Unit = { date ->
        // The calendar card stands first in the list, so a heading's list index is one further on.
        state.headerIndexes[date as LocalDate]?.let { index ->
            scope.launch { listState.animateScrollToItem(index + 1) }
        }
    }
    Scaffold(
        topBar = { scrollBehavior ->
            AppBar(
                title = stringResource(MR.strings.label_upcoming),
                navigateUp = onNavigateUp,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { contentPadding ->
        if (state.isLoading) {
            LoadingScreen(Modifier.padding(contentPadding))
            return@Scaffold
        }
        val content = UpcomingEntryBinder(
            key = state.items,
            name = state.selectedYearMonth,
            label = state.events,
            description = onSelectDate,
            category = { yearMonth: Any? -> setSelectedYearMonth(yearMonth as YearMonth) },
            enabled = true,
            note = { entry: Any? -> onClickUpcoming((entry as UpcomingUIModel.Item).anime) },
            variant = LIST_VARIANT,
        )
        LazyColumn(
            state = listState,
            contentPadding = contentPadding,
        ) {
            content(this)
        }
    }
}

/** UpcomingEntryBinder's variant that fills a lazy list rather than binding a statement. */
private const val LIST_VARIANT = 3

/** The calendar as the list's first item, on a card. */
@Composable
fun UpcomingCalendarCard(
    selectedMonth: YearMonth,
    events: ImmutableMap<LocalDate, Int>,
    onSelectDate: (LocalDate) -> Unit,
    onChangeMonth: (YearMonth) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Calendar(
            selectedYearMonth = selectedMonth,
            events = events,
            setSelectedYearMonth = onChangeMonth,
            onClickDay = onSelectDate,
        )
    }
}

/** A date's heading, or one anime expected on that date; only an anime responds to a click. */
@Composable
fun UpcomingCalendarListRow(
    entry: UpcomingUIModel,
    onClickEntry: () -> Unit,
) {
    when (entry) {
        is UpcomingUIModel.Header -> UpcomingContent(entry.date, entry.animeCount)
        is UpcomingUIModel.Item -> Text(
            text = entry.anime.title,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClickEntry)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * A date heading: the date, how far off it is, and how many anime are expected on it.
 */
@Composable
fun UpcomingContent(date: LocalDate, animeCount: Int) {
    val context = LocalContext.current
    val days = ChronoUnit.DAYS.between(LocalDate.now(), date).toInt()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(PaddingValues(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) + " · " +
                if (days == 0) {
                    stringResource(MR.strings.relative_time_today)
                } else {
                    context.pluralStringResource(MR.plurals.upcoming_relative_time, days, days)
                },
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = animeCount.toString(),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/** Lazy list key: a heading by its date, an anime by its id (alone when [byAnime], else with its date). */
fun upcomingItemKey(entry: UpcomingUIModel, byAnime: Boolean): Any = when (entry) {
    is UpcomingUIModel.Header -> "upcoming-header-${entry.date}"
    is UpcomingUIModel.Item -> if (byAnime) "upcoming-${entry.anime.id}" else "upcoming-${entry.date}-${entry.anime.id}"
}

/** Lazy list content type: headings and anime are laid out differently. */
fun upcomingContentType(entry: UpcomingUIModel): String = when (entry) {
    is UpcomingUIModel.Header -> "header"
    is UpcomingUIModel.Item -> "item"
}
