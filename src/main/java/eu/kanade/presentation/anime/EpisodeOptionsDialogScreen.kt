/*
 * Edits one anime's episode list options and keeps them as a packed bit field in its database row.
 * The dialog subscribes to the row through episodeOptions, which decodes episode_flags with
 * fromFlags. Each control writes a changed copy back through setEpisodeOptions, which encodes it
 * with toFlags. The dialog shows a change only once the subscription emits it again.
 * EpisodeOptions.apply filters and orders an episode list by the same fields. toFlags and
 * fromFlags must agree on every bit position. The default options encode to 0, which is also what
 * a missing row decodes to.
 */
package eu.kanade.presentation.anime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import eu.kanade.tachiyomi.data.download.model.Download
import eu.kanade.tachiyomi.ui.anime.EpisodeList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tachiyomi.core.common.preference.TriState
import tachiyomi.data.Animes
import tachiyomi.data.DatabaseHandler
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.i18n.stringResource
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The episode options of one anime, opened by the details screen's filter button: which episodes
 * show (unseen, downloaded, bookmarked, filler: each off, only those, or all but those), their order (as the
 * source lists them, by number or by upload date, either way round) and whether each shows its
 * source title or its number. Each change is kept at once in the anime's episode flags.
 */
class EpisodeOptionsDialogScreen(
    private val animeId: Long,
    private val onDismissRequest: () -> Unit,
) : Screen {

    /**
     * One key per anime, so the navigator treats dialogs for different anime as distinct screens.
     */
    override val key: ScreenKey = "episode-options-$animeId"

    @Composable
    override fun Content() {
        // Remembered so the Injekt lookup runs once while the dialog stays composed.
        val handler = remember { Injekt.get<DatabaseHandler>() }
        // Shows the defaults until the first database emission. remember keeps a single
        // subscription across recompositions.
        val options by remember { episodeOptions(animeId, handler) }.collectAsState(EpisodeOptions())
        val scope = rememberCoroutineScope()
        // Each write runs in a coroutine tied to the dialog's composition. Nothing is changed
        // locally; the new value comes back through the subscription.
        val update: (EpisodeOptions) -> Unit = { scope.launch { setEpisodeOptions(animeId, it, handler) } }

        AlertDialog(
            onDismissRequest = onDismissRequest,
            title = { Text(stringResource(MR.strings.episode_settings)) },
            text = {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Heading(stringResource(MR.strings.action_filter))
                    // Each callback copies the last emitted options with one field changed. Two
                    // taps before the next emission therefore both start from the same old value.
                    EpisodeFilters(
                        options.unseen, { update(options.copy(unseen = it)) },
                        options.downloaded, { update(options.copy(downloaded = it)) },
                        options.bookmarked, { update(options.copy(bookmarked = it)) },
                        options.fillermarked, { update(options.copy(fillermarked = it)) },
                    )

                    Heading(stringResource(MR.strings.action_sort))
                    listOf(
                        EpisodeOptions.Sort.SOURCE to MR.strings.sort_by_source,
                        EpisodeOptions.Sort.NUMBER to MR.strings.sort_by_episode_number,
                        EpisodeOptions.Sort.UPLOAD_DATE to MR.strings.sort_by_upload_date,
                    ).forEach { (sort, label) ->
                        val selected = options.sort == sort
                        // A tap on the order in use turns it the other way round.
                        OptionRow(stringResource(label), selected, descending = options.descending.takeIf { selected }) {
                            // Picking a different order resets the direction to ascending. For
                            // example, NUMBER descending followed by a tap on UPLOAD_DATE gives
                            // UPLOAD_DATE ascending.
                            update(if (selected) options.copy(descending = !options.descending) else options.copy(sort = sort, descending = false))
                        }
                    }

                    Heading(stringResource(MR.strings.action_display))
                    // These two rows are opposite views of one boolean, so exactly one is always
                    // selected.
                    OptionRow(stringResource(MR.strings.show_title), !options.showNumber) { update(options.copy(showNumber = false)) }
                    OptionRow(stringResource(MR.strings.show_episode_number), options.showNumber) { update(options.copy(showNumber = true)) }
                }
            },
            confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(MR.strings.action_close)) } },
        )
    }

    @Composable
    private fun Heading(text: String) {
        Text(text, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
    }

    @Composable
    private fun OptionRow(label: String, selected: Boolean, descending: Boolean? = null, onClick: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = selected, onClick = null, modifier = Modifier.padding(8.dp))
            Text(label, modifier = Modifier.weight(1f))
            // Only the selected sort row passes a direction, so only that row shows an arrow.
            if (descending != null) {
                Icon(if (descending) Icons.Filled.ArrowDownward else Icons.Filled.ArrowUpward, contentDescription = null)
            }
        }
    }
}

/**
 * The episode list's options of one anime, packed into its episode_flags: two bits for each filter
 * (unseen, downloaded, bookmarked; filler in bits 10-11), two for the order, one for its direction,
 * one for showing the number instead of the title. 0 is everything shown in the source's order with the source titles.
 */
data class EpisodeOptions(
    val unseen: TriState = TriState.OFF,
    val downloaded: TriState = TriState.OFF,
    val bookmarked: TriState = TriState.OFF,
    val fillermarked: TriState = TriState.OFF,
    val sort: Sort = Sort.SOURCE,
    val descending: Boolean = false,
    val showNumber: Boolean = false,
) {
    enum class Sort { SOURCE, NUMBER, UPLOAD_DATE }

    /**
     * Bits 0-1 hold unseen, 2-3 downloaded, 4-5 bookmarked, 6-7 sort, 8 descending, 9 showNumber
     * and 10-11 filler. Each enum is stored by its ordinal, so reordering TriState or Sort changes
     * what stored flags mean. For example, an unseen filter at ordinal 1 with NUMBER descending
     * gives 1 + 64 + 256 = 321.
     */
    fun toFlags(): Long =
        unseen.ordinal.toLong() or
            (downloaded.ordinal.toLong() shl 2) or
            (bookmarked.ordinal.toLong() shl 4) or
            (sort.ordinal.toLong() shl 6) or
            ((if (descending) 1L else 0L) shl 8) or
            ((if (showNumber) 1L else 0L) shl 9) or
            (fillermarked.ordinal.toLong() shl 10)

    /** [items] (in the source's order) as these options filter and order them. */
    fun apply(items: List<EpisodeList.Item>): List<EpisodeList.Item> {
        // OFF keeps every item. INCLUDE keeps items where the condition is true, and any other
        // state keeps items where it is false.
        fun TriState.keeps(value: Boolean) = this == TriState.OFF || (this == TriState.INCLUDE) == value
        val shown = items.filter {
            unseen.keeps(!it.episode.seen) &&
                downloaded.keeps(it.downloadState == Download.State.DOWNLOADED) &&
                bookmarked.keeps(it.episode.bookmark) &&
                fillermarked.keeps(it.episode.fillermark)
        }
        // sortedBy is stable, so equal numbers or dates keep their source order.
        val ordered = when (sort) {
            Sort.SOURCE -> shown
            Sort.NUMBER -> shown.sortedBy { it.episode.episodeNumber }
            Sort.UPLOAD_DATE -> shown.sortedBy { it.episode.dateUpload }
        }
        // Reversal is applied last, so SOURCE descending is the source order backwards, and ties
        // come out reversed too.
        return if (descending) ordered.reversed() else ordered
    }

    companion object {
        fun fromFlags(flags: Long): EpisodeOptions {
            // Two-bit values with no matching entry fall back to OFF or SOURCE instead of
            // throwing. For example, sort bits of 3 read as SOURCE, since Sort has only three
            // entries.
            fun filter(shift: Int) = TriState.entries.getOrElse(((flags shr shift) and 3).toInt()) { TriState.OFF }
            return EpisodeOptions(
                unseen = filter(0),
                downloaded = filter(2),
                bookmarked = filter(4),
                sort = Sort.entries.getOrElse(((flags shr 6) and 3).toInt()) { Sort.SOURCE },
                descending = (flags shr 8) and 1L == 1L,
                showNumber = (flags shr 9) and 1L == 1L,
                fillermarked = filter(10),
            )
        }
    }
}

/** The episode options of [animeId], again on every change. */
fun episodeOptions(animeId: Long, handler: DatabaseHandler = Injekt.get()): Flow<EpisodeOptions> =
    handler.subscribeToList { animesQueries.getAnimeById(animeId, ::Animes) }
        .map { rows -> EpisodeOptions.fromFlags(rows.firstOrNull()?.episode_flags ?: 0L) }

/** Keeps [options] in the episode flags of [animeId]. */
suspend fun setEpisodeOptions(animeId: Long, options: EpisodeOptions, handler: DatabaseHandler = Injekt.get()) {
    // The flags come from the whole options object, so every field is written together in one
    // suspended call. Only the episode flags and the anime id are given; every other argument is
    // null.
    handler.await {
        animesQueries.updateAnime(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, options.toFlags(), null, null, null, null, null, null, null, null, null, animeId,
        )
    }
}
