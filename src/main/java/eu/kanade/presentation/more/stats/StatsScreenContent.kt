/*
 * Renders the anime statistics screen from a StatsScreenState.SuccessAnime. A lazy column starts
 * with the AI analysis card and then adds one titled elevated card per section, leaving out the
 * genre and extension sections when their lists are empty. The building blocks (icon figures,
 * label-over-value items, status rows, a pie, a radar and progress bars) are stateless functions
 * of their arguments. The only local UI state is the analysis card's expanded flag. Generating and
 * regenerating an analysis go to the caller's callbacks, and the card reacts only to the summary
 * and isActive values it is given.
 */
package eu.kanade.presentation.more.stats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Bookmark
import androidx.compose.material.icons.outlined.CollectionsBookmark
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.DoneAll
import androidx.compose.material.icons.outlined.LocalLibrary
import androidx.compose.material.icons.outlined.PlayCircle
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import tachiyomi.presentation.core.components.material.padding
import tachiyomi.presentation.core.util.secondaryItemAlpha

/** A stats figure: icon, the value as title, and what it counts below. */
@Composable
fun StatsIconItem(icon: ImageVector, title: String, subtitle: String) {
    // Delegates to IconItem so stats figures and report figures share one layout.
    IconItem(icon, title, subtitle)
}

/**
 * A centred column of icon, value and caption. The icon has no content description, so screen
 * readers read only the two texts.
 */
@Composable
internal fun IconItem(icon: ImageVector, title: String, subtitle: String) {
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(text = subtitle, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
    }
}

/**
 * The statistics of the anime library: the AI analysis card, then one card per section.
 */
@Composable
fun AnimeStatsScreenContent(
    state: StatsScreenState.SuccessAnime,
    listState: LazyListState,
    onGenerateAnalysis: () -> Unit,
    onRegenerateAnalysis: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Items are spaced by the theme's small padding; contentPadding comes from the caller, such as
    // a scaffold's insets.
    LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.padding.small),
    ) {
        // The analysis card is always the first item, whether or not a summary exists yet.
        item { StatsScreenItem(state.aiAnalysis, state.isAnalyzing, onGenerateAnalysis, onRegenerateAnalysis) }
        item { StatsSection("Overview") { AnimeOverviewSection(state) } }
        item { StatsSection("Episodes") { AnimeDetailsSection(state) } }
        // Section titles are literal English strings, not string resources.
        item { StatsSection("Status") { statusBreakdownItem(state.statusBreakdown) } }
        item { StatsSection("Watch habits") { WatchHabitsContent(state.watchHabits) } }
        // A section whose list is empty is left out instead of showing an empty card.
        if (state.genreAffinity.sortedGenres.isNotEmpty()) {
            item { StatsSection("Genre affinity") { genreAffinitySection(state.genreAffinity) } }
        }
        if (state.extensionUsage.topExtensions.isNotEmpty()) {
            item { StatsSection("Top extensions") { ExtensionUsageContent(state.extensionUsage) } }
        }
    }
}

/**
 * Wraps a section in a primary-coloured title above an elevated card that spans the width,
 * indented by the theme's medium padding.
 */
@Composable
private fun StatsSection(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.padding(horizontal = MaterialTheme.padding.medium)) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = MaterialTheme.padding.small),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
        )
        ElevatedCard(modifier = Modifier.fillMaxWidth()) { content() }
    }
}

/** Library size, titles seen to the end, and the time spent watching. */
@Composable
fun AnimeOverviewSection(state: StatsScreenState.SuccessAnime) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        StatsIconItem(Icons.Outlined.CollectionsBookmark, state.overview.libraryAnimeCount.toString(), "In library")
        StatsIconItem(Icons.Outlined.DoneAll, state.overview.completedAnimeCount.toString(), "Completed")
        // Watch time is held in milliseconds and turned into text by watchTimeText.
        StatsIconItem(Icons.Outlined.Schedule, watchTimeText(state.overview.totalWatchTime), "Watch time")
        StatsIconItem(Icons.Outlined.Sync, state.overview.trackedAnimeCount.toString(), "Tracked")
    }
}

/** Episodes of the library: all, seen and bookmarked. */
@Composable
fun AnimeDetailsSection(state: StatsScreenState.SuccessAnime) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        StatsIconItem(Icons.Outlined.LocalLibrary, state.episodes.totalEpisodeCount.toString(), "Episodes")
        StatsIconItem(Icons.Outlined.PlayCircle, state.episodes.seenEpisodeCount.toString(), "Seen")
        StatsIconItem(Icons.Outlined.Bookmark, state.episodes.bookmarkedEpisodeCount.toString(), "Bookmarked")
    }
}

/** A duration in milliseconds as days, hours and minutes, leaving out leading zero units. */
private fun watchTimeText(millis: Long): String {
    // Example: 90,061,000 ms gives days 1, hours 25 mod 24 = 1 and minutes 1501 mod 60 = 1, so "1d
    // 1h 1m". 3,000,000 ms gives "50m". Seconds are dropped, so anything under a minute prints
    // "0m".
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    return when {
        // Once days are shown, hours and minutes are shown too even when zero, as in "2d 0h 5m".
        days > 0 -> "${days}d ${hours}h ${minutes}m"
        hours > 0 -> "${hours}h ${minutes}m"
        else -> "${minutes}m"
    }
}

/**
 * The AI analysis card. Without a summary it offers to generate one, or shows progress while
 * the first run has produced nothing yet; with one it offers to copy it or run again (not while
 * a run is going). Tapping the header shows or hides the summary.
 */
@Composable
fun StatsScreenItem(
    summary: String?,
    isActive: Boolean,
    onGenerate: (() -> Unit)?,
    onRegenerate: (() -> Unit)?,
) {
    // The context is captured during composition because the copy click runs outside it.
    val context = LocalContext.current
    // rememberSaveable keeps whether the summary is expanded across configuration changes; it
    // starts expanded.
    var showSummary by rememberSaveable { mutableStateOf(true) }
    ElevatedCard(modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.padding.medium)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showSummary = !showSummary }
                .padding(MaterialTheme.padding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.AutoAwesome, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(modifier = Modifier.weight(1f).padding(start = MaterialTheme.padding.small)) {
                // Branch order matters here. An active run with a null or blank summary shows the
                // processing title, while a rerun that already has text keeps "Analytical
                // Summary". A blank but non-null summary while idle also counts as present.
                val title = if (isActive && summary.isNullOrBlank()) {
                    "Processing system data..."
                } else if (summary != null) {
                    "Analytical Summary"
                } else {
                    "Generate behavioral insight"
                }
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = if (summary != null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
                // The hint appears only in the idle, never-analysed state.
                if (summary == null && !isActive) {
                    Text(
                        text = "AI will analyze your watch patterns",
                        modifier = Modifier.secondaryItemAlpha(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Trailing controls: a spinner during a first run, the Analyze button before any run,
            // and the copy and rerun buttons once text exists.
            if (summary == null && isActive) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            } else if (summary == null) {
                // onGenerate may be null; the button is still shown but does nothing when tapped.
                Button(
                    onClick = { onGenerate?.invoke() },
                    modifier = Modifier.padding(start = MaterialTheme.padding.small),
                ) {
                    Text("Analyze")
                }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Copy stays enabled during a rerun and copies the summary currently shown.
                    IconButton(onClick = { copyToClipboard(context, summary) }, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Outlined.ContentCopy, contentDescription = "Copy")
                    }
                    // Rerun is disabled while a run is active, and its icon turns into a spinner,
                    // so a second run can't be started from this button.
                    IconButton(
                        onClick = { onRegenerate?.invoke() },
                        modifier = Modifier.size(32.dp),
                        enabled = !isActive,
                    ) {
                        if (isActive) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                        } else {
                            Icon(Icons.Outlined.Refresh, contentDescription = "Analyze again")
                        }
                    }
                }
            }
        }
        // The divider and body appear only when expanded and a summary exists. Tapping the header
        // toggles showSummary even before there is any text.
        if (showSummary && summary != null) {
            HorizontalDivider(modifier = Modifier.alpha(0.2f))
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // SelectionContainer lets the user select part of the summary, besides copying all
                // of it.
                SelectionContainer {
                    Text(text = summary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

private fun copyToClipboard(context: Context, text: String) {
    // The clip label is fixed text; only the text argument is placed on the clipboard, as plain
    // text.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Analytical Summary", text))
}

/** A figure with what it counts above it. */
@Composable
fun StatItem(label: String, value: String) {
    Column {
        Text(text = label, modifier = Modifier.secondaryItemAlpha(), style = MaterialTheme.typography.labelMedium)
        Text(text = value, style = MaterialTheme.typography.titleMedium)
    }
}

/** A pie of the values, each slice in the colour at its index, starting at twelve o'clock. */
@Composable
fun statusPieChart(values: List<Int>, colors: List<Color>, modifier: Modifier = Modifier) {
    // total is a Float so each slice's share divides without integer truncation.
    val total = values.sum().toFloat()
    Canvas(modifier = modifier) {
        var startAngle = -90f
        // Example: values [1, 3] give a total of 4. The first slice sweeps 90 degrees, from -90 to
        // 0, and the second sweeps 270 degrees from 0. With a total of 0 every sweep is 0 and
        // nothing shows.
        values.forEachIndexed { index, value ->
            val sweep = if (total > 0f) value / total * 360f else 0f
            // Colours repeat when there are fewer colours than values: with three colours, index 4
            // uses colors[1]. useCenter closes each arc into a wedge.
            drawArc(color = colors[index % colors.size], startAngle = startAngle, sweepAngle = sweep, useCenter = true)
            startAngle += sweep
        }
    }
}

/** A status with its colour dot and count. */
@Composable
fun statusRow(color: Color, label: String, count: Int) {
    // color.value is the Color's packed ULong, passed on as a Long together with the count and
    // label.
    @Suppress("UNCHECKED_CAST")
    (StatsLabelContent(count, 0, color.value.toLong(), label) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
}

/** A status row (restarted by StatsLabelContent): the colour dot, the label and the count. */
@JvmName("StatsValueText")
@Composable
fun StatsValueText(color: Color, label: String, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(10.dp).background(color, CircleShape))
        Spacer(modifier = Modifier.width(8.dp))
        // The label has a fixed 96 dp width so the counts of stacked rows line up in one column.
        Text(text = label, modifier = Modifier.width(96.dp), style = MaterialTheme.typography.bodyMedium)
        Text(text = count.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}

/** Radar chart of the values, scaled to the largest, with each label at its axis. */
@Composable
fun genreRadar(values: List<Float>, labels: List<String>, modifier: Modifier = Modifier) {
    // Theme colours and density are read here, in composition, because the Canvas draw block is
    // not composable.
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    val dataColor = MaterialTheme.colorScheme.primary
    // The label colour is converted to an ARGB Int, unlike the two Colors, which are passed as
    // packed longs.
    val labelColor = MaterialTheme.colorScheme.onSurface.toArgb()
    val density = LocalDensity.current
    // The largest value scales the chart; when it is missing or not positive, 1 is used so scaling
    // never divides by zero. Example: [2, 5, 0] scales by 5, while [0, 0] and an empty list scale
    // by 1.
    val maxValue = values.maxOrNull()?.takeIf { it > 0f } ?: 1f
    // The drawer is rebuilt only when one of these keys changes. The lists are copied into new
    // ArrayLists so later changes to a caller's mutable list don't reach the remembered drawer.
    val draw = remember(values, labels, gridColor, dataColor, labelColor, density) {
        RadarChartDraw(
            ArrayList(values),
            gridColor.value.toLong(),
            maxValue,
            dataColor.value.toLong(),
            ArrayList(labels),
            labelColor,
            density,
        )
    }
    // Each draw pass calls the remembered drawer with the Canvas's DrawScope.
    Canvas(modifier = modifier) { draw(this) }
}

/** A genre with a bar of its count against the top genre's count. */
@Composable
fun genreAffinityItem(genre: String, score: Int, maxScore: Int) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = genre, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(text = score.toString(), modifier = Modifier.secondaryItemAlpha(), style = MaterialTheme.typography.bodySmall)
        }
        // Progress is a lambda, so it is read at draw time. With maxScore 0 the bar stays empty.
        // Example: a score of 3 against a top score of 12 fills a quarter of the bar.
        LinearProgressIndicator(
            progress = { if (maxScore > 0) score.toFloat() / maxScore else 0f },
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        )
    }
}
