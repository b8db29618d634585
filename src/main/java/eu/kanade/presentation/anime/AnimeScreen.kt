/*
 * Renders one anime's details page from a Success state and forwards every user action to the
 * caller's callbacks. Its only local state is the list's scroll position and the overflow menu
 * flag. AnimeScreen builds the scaffold: a toolbar enabled by scrolling, a one-entry overflow
 * menu, and a bottom action bar whose buttons exist only when the current selection allows them.
 * AnimeScreenSmallImpl fills a LazyColumn in a fixed order: header, description with genre chips,
 * episode count header, episode rows with gap markers, seasons, then suggestion rows. While any
 * episode is selected, tapping a row toggles its selection instead of opening it.
 */
package eu.kanade.presentation.anime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.anizen.R
import eu.kanade.presentation.components.DropdownMenu
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalHapticFeedback
import eu.kanade.presentation.anime.components.BottomActionMenuLambda
import eu.kanade.presentation.anime.components.LoadingScreenLambda
import eu.kanade.presentation.anime.components.ResetAndInvokeLambda
import eu.kanade.presentation.anime.components.missingEpisodeCount
import tachiyomi.domain.source.service.SourceManager
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import eu.kanade.presentation.anime.components.AnimeDescription
import eu.kanade.presentation.anime.components.AnimeEpisodeListItem
import eu.kanade.presentation.anime.components.AnimeInfoHeader
import eu.kanade.presentation.anime.components.AnimeInfoHeaderTrackLambda
import eu.kanade.presentation.anime.components.HomeScreenTrackLambda
import eu.kanade.tachiyomi.ui.anime.track.TrackItem
import java.time.Instant
import eu.kanade.presentation.anime.components.AnimeSeasonSection
import eu.kanade.presentation.anime.components.AnimeToolbar
import eu.kanade.presentation.anime.components.EpisodeDownloadAction
import eu.kanade.presentation.anime.components.EpisodeDownloadIndicator
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.presentation.anime.components.TagChip
import eu.kanade.tachiyomi.ui.anime.AnimeScreenModel
import eu.kanade.tachiyomi.ui.anime.EpisodeList
import eu.kanade.tachiyomi.ui.anime.SuggestionSection
import tachiyomi.core.common.i18n.pluralStringResource
import tachiyomi.core.common.i18n.stringResource as contextString
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.library.service.LibraryPreferences
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.FloatingActionButton
import tachiyomi.presentation.core.components.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import tachiyomi.presentation.core.i18n.stringResource
import java.text.DateFormat
import java.util.Date

/**
 * The details of one anime: its header, description and genres, its episodes, and the suggestion
 * sections under them. Selecting episodes (long press) brings up the action bar and menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimeScreen(
    state: AnimeScreenModel.State.Success,
    swipeStartAction: LibraryPreferences.EpisodeSwipeAction,
    swipeEndAction: LibraryPreferences.EpisodeSwipeAction,
    navigateUp: () -> Unit,
    onEpisodeClicked: (EpisodeList.Item) -> Unit,
    onAddToLibraryClicked: () -> Unit,
    onTagSearch: (String) -> Unit,
    onEpisodeSwipe: (EpisodeList.Item, LibraryPreferences.EpisodeSwipeAction) -> Unit,
    onDownloadEpisode: (List<EpisodeList.Item>, EpisodeDownloadAction) -> Unit,
    onMultiBookmarkClicked: (List<EpisodeList.Item>, Boolean) -> Unit,
    onMultiMarkAsSeenClicked: (List<EpisodeList.Item>, Boolean) -> Unit,
    onMarkPreviousAsSeenClicked: (EpisodeList.Item) -> Unit,
    onEpisodeSelected: (EpisodeList.Item, Boolean) -> Unit,
    onAllEpisodeSelected: (Boolean) -> Unit,
    onInvertSelection: () -> Unit,
    onSuggestionClicked: (Anime) -> Unit,
    onRefresh: () -> Unit = {},
    trackingCount: Int = 0,
    onTrackingClicked: (() -> Unit)? = null,
    trackItem: TrackItem? = null,
    onTrackEpisodes: (Double) -> Unit = {},
    onRelatedClicked: () -> Unit = {},
    onEpisodeOptionsClicked: () -> Unit = {},
) {
    // Created here and passed down to AnimeScreenSmallImpl, so the toolbar can react to how far
    // the list has scrolled.
    val listState = rememberLazyListState()
    // Set by the toolbar's more action. Cleared on dismiss or when the menu item is picked.
    var showMenu by remember { mutableStateOf(false) }
    // derivedStateOf makes readers recompose only when this boolean flips, not on every scrolled
    // pixel. It becomes true once the first visible item is past index 0, the header.
    val headerScrolledAway by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // The bar and toolbar lambdas below capture this list. Each recomposition rebuilds them
    // against the current selection.
    val selected = state.selectedEpisodes

    Scaffold(
        topBar = {
            Box {
                // Callbacks given as {} do nothing here. The filter action goes to
                // onEpisodeOptionsClicked. Select all and close call onAllEpisodeSelected with
                // true and false, and mark read applies to the whole current selection.
                AnimeToolbar(
                    title = state.anime.title,
                    onBack = navigateUp,
                    isEnabled = headerScrolledAway,
                    onSearch = {},
                    onFilter = onEpisodeOptionsClicked,
                    onSort = {},
                    onTabChange = {},
                    onSelectAll = { onAllEpisodeSelected(true) },
                    onInvertSelection = onInvertSelection,
                    onDownload = {},
                    onMarkRead = { onMultiMarkAsSeenClicked(selected, true) },
                    onDelete = {},
                    onMore = { showMenu = true },
                    selectedCount = selected.size,
                    onRefresh = onRefresh,
                    onSettings = {},
                    onClose = { onAllEpisodeSelected(false) },
                )
                // The bar's overflow menu opens under its end: the anime related to this one.
                Box(Modifier.align(Alignment.BottomEnd)) {
                    // Anchored in a BottomEnd box inside the top bar, so the menu drops from the
                    // bar's end edge.
                    DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        // Clears showMenu before calling onRelatedClicked, so the menu is closed
                        // whatever the callback then does.
                        DropdownMenuItem(
                            text = { Text(LocalContext.current.getString(R.string.related_anime)) },
                            onClick = {
                                showMenu = false
                                onRelatedClicked()
                            },
                        )
                    }
                }
            }
        },
        bottomBar = {
            // Through the restart lambda of AnimeBottomActionMenu.
            BottomActionMenuLambda(
                selected.isNotEmpty(),
                { onMultiBookmarkClicked(selected, true) }
                    .takeIf { selected.any { !it.episode.bookmark } },
                { onMultiBookmarkClicked(selected, false) }
                    .takeIf { selected.all { it.episode.bookmark } },
                { onMultiMarkAsSeenClicked(selected, true) }
                    .takeIf { selected.any { !it.episode.seen } },
                { onMultiMarkAsSeenClicked(selected, false) }
                    .takeIf { selected.any { it.episode.seen } },
                { action: EpisodeDownloadAction -> onDownloadEpisode(selected, action) }
                    .takeIf { selected.any { it.downloadState == Download.State.NOT_DOWNLOADED } },
                { onMarkPreviousAsSeenClicked(selected[0]) }
                    .takeIf { selected.size == 1 },
                { onDownloadEpisode(selected, EpisodeDownloadAction.DELETE) }
                    .takeIf { selected.any { it.downloadState == Download.State.DOWNLOADED } },
                Modifier.fillMaxWidth(),
                0,
            ).invoke(currentComposer, 0)
        },
    ) { contentPadding ->
        AnimeScreenSmallImpl(
            state = state,
            listState = listState,
            contentPadding = contentPadding,
            swipeStartAction = swipeStartAction,
            swipeEndAction = swipeEndAction,
            onEpisodeClicked = onEpisodeClicked,
            onAddToLibraryClicked = onAddToLibraryClicked,
            onTagSearch = onTagSearch,
            onEpisodeSwipe = onEpisodeSwipe,
            onDownloadEpisode = onDownloadEpisode,
            onEpisodeSelected = onEpisodeSelected,
            onSuggestionClicked = onSuggestionClicked,
            trackingCount = trackingCount,
            onTrackingClicked = onTrackingClicked,
            trackItem = trackItem,
            onTrackEpisodes = onTrackEpisodes,
        )
    }
}

/**
 * Lays out the scrolling body as keyed LazyColumn items. Scroll position and per-item state follow
 * the content's keys rather than their index when episodes are added or removed. The episodes are
 * drawn in the order state.episodes already has; nothing here filters or sorts them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AnimeScreenSmallImpl(
    state: AnimeScreenModel.State.Success,
    listState: androidx.compose.foundation.lazy.LazyListState,
    contentPadding: PaddingValues,
    swipeStartAction: LibraryPreferences.EpisodeSwipeAction,
    swipeEndAction: LibraryPreferences.EpisodeSwipeAction,
    onEpisodeClicked: (EpisodeList.Item) -> Unit,
    onAddToLibraryClicked: () -> Unit,
    onTagSearch: (String) -> Unit,
    onEpisodeSwipe: (EpisodeList.Item, LibraryPreferences.EpisodeSwipeAction) -> Unit,
    onDownloadEpisode: (List<EpisodeList.Item>, EpisodeDownloadAction) -> Unit,
    onEpisodeSelected: (EpisodeList.Item, Boolean) -> Unit,
    onSuggestionClicked: (Anime) -> Unit,
    trackingCount: Int = 0,
    onTrackingClicked: (() -> Unit)? = null,
    trackItem: TrackItem? = null,
    onTrackEpisodes: (Double) -> Unit = {},
) {
    val context = LocalContext.current
    // Read from each episode's own selected flag, not from state.selectedEpisodes. While true, a
    // row tap toggles selection and the download indicators are disabled.
    val anySelected = state.episodes.any { it.selected }
    // Remembered so the formatter is built once while this stays composed. MEDIUM gives the
    // locale's mid-length date style.
    val dateFormat = remember { DateFormat.getDateInstance(DateFormat.MEDIUM) }
    val haptic = LocalHapticFeedback.current
    // Keyed on the source id, so the lookup reruns only when the anime's source changes. If the
    // SourceManager has no such source, the numeric id is shown as text.
    val sourceName = remember(state.anime.source) {
        Injekt.get<SourceManager>().get(state.anime.source)?.name ?: state.anime.source.toString()
    }

    LazyColumn(state = listState, contentPadding = contentPadding) {
        // The header's title slot gets the source name rather than the anime title. A tap on the
        // header goes to onAddToLibraryClicked.
        item(key = "header") {
            AnimeInfoHeader(
                isExpanded = false,
                alpha = 1f,
                anime = state.anime,
                score = null,
                title = sourceName,
                isFavorite = state.anime.favorite,
                onClick = onAddToLibraryClicked,
                // The tracking row through the restart lambda: the button opens the
                // track sheet, as do the bound entry's value buttons (the sheet edits them).
                content = {
                    onTrackingClicked?.let {
                        // Null when no track is bound. The start date, score and the episode step
                        // buttons then have nothing to act on, and the step lambdas do nothing.
                        val entry = trackItem?.track
                        // The tracking row exists only when onTrackingClicked is non-null. A start
                        // date of 0 or less counts as unset and is passed as null. The decrement
                        // fires only at lastEpisodeSeen >= 1, so it never asks for less than 0.
                        // For example, 3 seen gives 4 on increment and 2 on decrement.
                        AnimeInfoHeaderTrackLambda(
                            trackingCount > 0, trackingCount, entry?.startDate?.takeIf { d -> d > 0 }?.let(Instant::ofEpochMilli), true,
                            { entry?.let { t -> onTrackEpisodes(t.lastEpisodeSeen + 1) } },
                            { entry?.takeIf { t -> t.lastEpisodeSeen >= 1 }?.let { t -> onTrackEpisodes(t.lastEpisodeSeen - 1) } },
                            it, it, it, it, it, false, entry?.score, it, trackItem, Modifier, 0,
                        ).invoke(currentComposer, 0)
                    }
                },
                modifier = Modifier,
            )
        }
        item(key = "description") {
            Column {
                // Shown above the genres in the same item, so both scroll as one block.
                AnimeDescription(state.anime.description)
                // genre may be null. orEmpty turns it into an empty list, so an anime without
                // genres draws no FlowRow at all.
                val genres = state.anime.genre.orEmpty()
                if (genres.isNotEmpty()) {
                    FlowRow(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Each chip hands its own genre text to onTagSearch.
                        genres.forEach { genre ->
                            TagChip(genre, Modifier, onClick = { onTagSearch(genre) })
                        }
                    }
                }
            }
        }
        // The count sums the gaps of every adjacent pair in list order. For example, numbers 1, 2,
        // 5 add missingEpisodeCount(1, 2) and missingEpisodeCount(2, 5). It is taken over
        // state.episodes as given, so it depends on their current order.
        item(key = "episode-header") {
            // Through the restart lambda of EpisodeHeader.
            val missing = state.episodes.zipWithNext { a, b -> missingEpisodeCount(a.episode.episodeNumber, b.episode.episodeNumber) }.sum()
            // Besides the gap total, it gets a fixed false, the full episode count and a no-op
            // callback.
            HomeScreenTrackLambda(false, state.episodes.size, missing, {}, Modifier, 0).invoke(currentComposer, 0)
        }
        // Each episode adds one or two items: an optional gap marker keyed missing-id, then its
        // row keyed episode-id. The ids must be unique, since LazyColumn rejects duplicate keys.
        state.episodes.forEachIndexed { index, item ->
            // Between two episodes whose numbers leave some out, their count.
            val missing = if (index == 0) 0 else missingEpisodeCount(state.episodes[index - 1].episode.episodeNumber, item.episode.episodeNumber)
            // The marker goes above the later episode of the pair, so the first episode never gets
            // one.
            if (missing > 0) {
                item(key = "missing-${item.id}") { LoadingScreenLambda(missing, Modifier, 0).invoke(currentComposer, 0) }
            }
            item(key = "episode-${item.id}") {
                val episode = item.episode
                // Wraps the single item in a one-element list, so a row's download uses the same
                // callback as the bulk bar.
                val onDownload = { action: EpisodeDownloadAction -> onDownloadEpisode(listOf(item), action) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title shows the number when the episode has one (>= 0) and either its
                    // name is blank or showNumber is on; otherwise it shows the raw name. For
                    // example, 12.0 with a blank name shows the episode label with "12", and a
                    // negative number always shows the name. The date is left out when dateUpload
                    // is 0 or less, and duration when totalSeconds is not positive.
                    AnimeEpisodeListItem(
                        title = if (episode.episodeNumber >= 0 && (episode.name.isBlank() || state.episodeOptions.showNumber)) {
                            context.contextString(MR.strings.display_mode_episode, formatNumber(episode.episodeNumber))
                        } else {
                            episode.name
                        },
                        date = episode.dateUpload.takeIf { it > 0 }?.let { dateFormat.format(Date(it)) },
                        watchProgress = if (!episode.seen && episode.lastSecondSeen > 0) {
                            // Shown only for unseen episodes with a saved position. lastSecondSeen
                            // is formatted by formatDuration through formatTime.
                            context.contextString(MR.strings.episode_progress, formatTime(episode.lastSecondSeen))
                        } else {
                            null
                        },
                        scanlator = episode.scanlator,
                        seen = episode.seen,
                        selected = item.selected,
                        downloaded = item.downloadState == Download.State.DOWNLOADED,
                        bookmark = episode.bookmark,
                        // The download control is the indicator beside the row.
                        downloadIndicatorEnabled = false,
                        onClick = {
                            if (anySelected) onEpisodeSelected(item, !item.selected) else onEpisodeClicked(item)
                        },
                        // A long press selects with a haptic tick.
                        onLongClick = { ResetAndInvokeLambda(haptic, { onEpisodeSelected(item, !item.selected) }, 0).invoke() },
                        episodeSwipeStartAction = swipeStartAction,
                        episodeSwipeEndAction = swipeEndAction,
                        onEpisodeSwipeStart = { onEpisodeSwipe(item, swipeStartAction) },
                        onEpisodeSwipeEnd = { onEpisodeSwipe(item, swipeEndAction) },
                        onSelectChange = { onEpisodeSelected(item, it) },
                        onDownloadClick = onDownload,
                        duration = episode.totalSeconds.takeIf { it > 0 },
                        modifier = Modifier.weight(1f),
                    )
                    // Enabled only while nothing is selected. Progress is passed as a lambda, so
                    // it is read whenever the indicator calls it, not when the row is composed.
                    EpisodeDownloadIndicator(!anySelected, item.downloadState, { item.downloadProgress }, onDownload, Modifier)
                }
            }
        }
        // Left out entirely when there are no seasons. Picking a season opens its anime through
        // the suggestion callback.
        if (state.seasons.isNotEmpty()) {
            item(key = "seasons") {
                AnimeSeasonSection(state.seasons, { onSuggestionClicked(it.anime) })
            }
        }
        // One item per section, keyed by its type, so section types must differ.
        state.suggestionSections.forEach { section ->
            item(key = "suggestions-${section.type}") {
                SuggestionRow(section, onSuggestionClicked)
            }
        }
    }
}

/**
 * A titled horizontal strip of text-only entries, each 120dp wide, clipped to two lines with an
 * ellipsis.
 */
@Composable
private fun SuggestionRow(section: SuggestionSection, onClick: (Anime) -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = section.title,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keyed by anime id. A tap hands the whole Anime back to the caller.
            items(section.items, key = { it.id }) { anime ->
                Text(
                    text = anime.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.width(120.dp).clickable { onClick(anime) }.padding(vertical = 4.dp),
                )
            }
        }
    }
}

/**
 * Whole numbers drop the fraction: 12.0 gives "12", while 12.5 stays "12.5".
 */
private fun formatNumber(number: Double): String =
    if (number % 1.0 == 0.0) number.toLong().toString() else number.toString()

private fun formatTime(seconds: Long): String =
    eu.kanade.presentation.anime.components.formatDuration(seconds)

/**
 * The details screen's play button: an extended floating action button, its "Start" text shown
 * while [expanded].
 */
@Composable
fun AnimeActionButton(modifier: Modifier, onClick: () -> Unit, expanded: Boolean) {
    FloatingActionButton(
        text = { Text(stringResource(MR.strings.action_start)) },
        icon = { Icon(Icons.Filled.PlayArrow, contentDescription = null) },
        onClick = onClick,
        modifier = modifier,
        expanded = expanded,
    )
}
