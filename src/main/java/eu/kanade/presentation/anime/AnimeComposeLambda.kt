/*
 * Wraps several small composable bodies behind one Function2 so callers can pass around a single
 * object type. A secondary constructor fixes or takes the kind and arranges target, value and
 * expanded, and invoke later casts p1 to the Composer and target and value to the types that kind
 * expects. Kinds call an action button, a header, a row of seasons, a library delete dialog, a
 * track search result, a home navigation item, a theme wrapper, an animated floating-button body
 * and an optionally blurred box. Kinds 2, 7 and above also read p2 as changed flags and may skip,
 * and invoke always returns Unit.
 */
package eu.kanade.presentation.anime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LibraryBooks
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.composeIn
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeChild
import eu.kanade.presentation.anime.components.HeaderText
import eu.kanade.presentation.library.DeleteLibraryAnimeDialog
import eu.kanade.presentation.theme.DynamicTachiyomiTheme
import eu.kanade.presentation.track.SearchResultItem
import eu.kanade.presentation.util.Tab
import eu.kanade.tachiyomi.data.track.model.TrackSearch
import eu.kanade.tachiyomi.ui.home.HomeScreen
import tachiyomi.domain.anime.model.Season
import tachiyomi.presentation.core.components.Badge
import tachiyomi.presentation.core.components.material.extendedFabMinWidth
import tachiyomi.presentation.core.components.material.extendedFabPadding
import tachiyomi.presentation.core.components.material.fabEasing
import tachiyomi.presentation.core.components.material.fabMinWidth
import tachiyomi.presentation.core.components.material.textEnter
import tachiyomi.presentation.core.components.material.textExit

/**
 * Shared composable lambda; [kind] selects which body [invoke] runs.
 */
class AnimeComposeLambda private constructor(
    val kind: Int,
    val expanded: Boolean,
    val target: Any?,
    val value: Any?,
) : Function2<Any?, Any?, Any> {
    /**
     * Kind is taken as given and value must be a Function; the secondary constructors differ only
     * in which kind they fix and in parameter order, which is what lets the overloads resolve.
     */
    constructor(kind: Int, target: Any?, value: Function<*>, expanded: Boolean) :
        this(kind, expanded, target, value)

    /**
     * Fixes kind 3, where value is the first callback and target the two-Boolean callback handed
     * to DeleteLibraryAnimeDialog; the Int argument is not stored.
     */
    constructor(unusedIndex: Int, value: Function0<*>, target: Function2<*, *, *>, expanded: Boolean) :
        this(3, expanded, target, value)

    /**
     * Fixes kind 5, so invoke calls NavigationItem on the given HomeScreen with this tab.
     */
    constructor(target: HomeScreen, value: Tab, expanded: Boolean, unusedIndex: Int) :
        this(5, expanded, target, value)

    /**
     * Both trailing arguments are Ints and only the last one becomes kind, so swapping them
     * selects a different branch without any compile error.
     */
    constructor(target: Any?, expanded: Boolean, value: Function0<*>, unusedIndex: Int, kind: Int) :
        this(kind, expanded, target, value)

    /**
     * Fixes kind 1, whose body calls HeaderText with the string, expanded and the modifier.
     */
    constructor(value: String, expanded: Boolean, target: Modifier, unusedIndex: Int) :
        this(1, expanded, target, value)

    /**
     * Fixes kind 6; target may be null and is passed on to DynamicTachiyomiTheme as is.
     */
    constructor(expanded: Boolean, target: Int?, value: ComposableLambda, unusedIndex: Int) :
        this(6, expanded, target, value)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        val exp = expanded
        val tgt = target
        val va = value
        val rowAlignment = Alignment.CenterVertically
        // bp is the empty Modifier that every branch builds its modifiers on.
        val bp: Modifier = Modifier
        when (kind) {
            0 -> {
                // Kind 0 passes target as the modifier and value as the click callback to
                // AnimeActionButton.
                composeIn(p1 as Composer) {
                    AnimeActionButton(
                        tgt as Modifier,
                        va as () -> Unit,
                        exp,
                    )
                }
            }

            1 -> {
                composeIn(p1 as Composer) {
                    HeaderText(
                        va as String,
                        exp,
                        tgt as Modifier,
                    )
                }
            }

            2 -> {
                val list = tgt as List<Season>
                val onClick = va as (Season) -> Unit
                val composer = p1 as Composer
                // Only kinds 2, 7 and the fallback read p2. With changed = 2, (2 and 3) == 2
                // passes false with flag 0, letting the composer skip; 0, 1 or 3 pass true, and
                // odd values also pass flag 1.
                val changed = p2 as Int
                // When this check fails, only skipToGroupEnd() runs and nothing in this branch is
                // emitted.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // When exp is true the whole block gets 12dp above and below, otherwise no
                    // outer padding.
                    val columnModifier = if (exp) bp.padding(vertical = 12.dp) else bp
                    val horizontalPadding = 16.dp
                    val spacing = 12.dp
                    composeIn(composer) {
                        Column(columnModifier) {
                            // The 12 below the header is the same spacing value used between row
                            // items, and the header starts at the row list's horizontalPadding.
                            Column(
                                modifier = bp.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding, bottom = spacing),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = rowAlignment) {
                                    Icon(
                                        Icons.Outlined.LibraryBooks,
                                        contentDescription = null,
                                        modifier = bp.size(18.dp),
                                        tint = MaterialTheme.colorScheme.primary,
                                    )
                                    Text(
                                        "Series Seasons",
                                        color = MaterialTheme.colorScheme.primary,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.titleMedium,
                                    )
                                }
                                // Under the title row, so the subtitle sits in the header column
                                // under the icon and title.
                                Text(
                                    "Quickly switch between seasons of this series",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // The row pads both ends by the same 16dp as the header, so the first
                            // card lines up with the title; an empty list still shows the header
                            // above an empty row.
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = horizontalPadding),
                                horizontalArrangement = Arrangement.spacedBy(spacing),
                            ) {
                                // Items are keyed by anime id, so two seasons sharing an id make
                                // LazyRow throw; keys also keep each card tied to its season when
                                // the list reorders.
                                items(list, key = { it.anime.id }) { season ->
                                    Column(
                                        modifier = bp.width(120.dp).clickable { onClick(season) }.padding(vertical = 4.dp),
                                        verticalArrangement = Arrangement.spacedBy(4.dp),
                                    ) {
                                        // Each card is 120dp wide and clickable over its padded
                                        // area; titles wrap to two lines and then end in an
                                        // ellipsis.
                                        Text(
                                            season.anime.title,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                        // Only seasons with current set get the badge, and every
                                        // such season shows it.
                                        if (season.current) {
                                            Badge(
                                                "Current",
                                                color = MaterialTheme.colorScheme.primary,
                                                textColor = MaterialTheme.colorScheme.onPrimary,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Skipping leaves the previously emitted content in place rather than clearing
                    // it.
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                composeIn(p1 as Composer) {
                    // Kind 3 passes exp first, then value, then target, matching the constructor
                    // that fixed this kind.
                    DeleteLibraryAnimeDialog(
                        exp,
                        va as () -> Unit,
                        tgt as (Boolean, Boolean) -> Unit,
                    )
                }
            }

            4 -> {
                composeIn(p1 as Composer) {
                    // Kind 4 reads target as the TrackSearch and value as the callback.
                    SearchResultItem(
                        tgt as TrackSearch,
                        exp,
                        va as () -> Unit,
                    )
                }
            }

            5 -> {
                val screen = tgt as HomeScreen
                val tab = va as Tab
                composeIn(p1 as Composer) { screen.NavigationItem(tab, exp) }
            }

            6 -> {
                composeIn(p1 as Composer) {
                    // The theme receives exp, the possibly null Int and value as its composable
                    // content.
                    DynamicTachiyomiTheme(
                        exp,
                        tgt as Int?,
                        va as @Composable () -> Unit,
                    )
                }
            }

            7 -> {
                val content = tgt as @Composable () -> Unit
                val value = va as @Composable () -> Unit
                val composer = p1 as Composer
                // Same flag handling as kind 2.
                val changed = p2 as Int
                // Same gate as kind 2: when it fails, only skipToGroupEnd() runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composeIn(composer) {
                        // Width and padding animate from their current values each time exp flips;
                        // on first composition they start at their targets with no animation.
                        val minWidthTarget = if (exp) extendedFabMinWidth else fabMinWidth
                        val minWidthState = animateDpAsState(minWidthTarget, tween(500, 0, fabEasing), label = "minWidth")

                        // Expanding moves the start padding to half of extendedFabPadding in
                        // 300ms, collapsing drops it to 0 over 900ms, while the minimum width
                        // takes 500ms either way, all eased with fabEasing.
                        val startPaddingTarget = if (exp) extendedFabPadding / 2 else 0.dp

                        val startPaddingState = animateDpAsState(
                            startPaddingTarget,
                            tween(if (exp) 300 else 900, 0, fabEasing),
                            label = "startPadding",
                        )

                        // sizeIn only sets a minimum, so wide content can still grow the row past
                        // the animated width.
                        val rowModifier = bp.sizeIn(minWidth = minWidthState.value).padding(start = startPaddingState.value)
                        Row(rowModifier, Arrangement.Center, rowAlignment) {
                            // content is always shown; only value hides when collapsed.
                            content()

                            // Visibility follows exp, using textEnter and textExit; value is the
                            // shown body, set off from the icon and the button's end.
                            AnimatedVisibility(exp, enter = textEnter, exit = textExit) {
                                Row(bp.padding(horizontal = extendedFabPadding / 2)) { value() }
                            }
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val hazeState = tgt as HazeState
                val content = va as @Composable () -> Unit
                val composer = p1 as Composer
                val changed = p2 as Int
                // The modifier below is built before composeIn, so only exp and hazeState decide
                // it.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var modifier: Modifier = bp
                    // Only when exp is true does the box join hazeState as a haze child, with a
                    // transparent color and tint and a Dp of 24; with exp false the box gets no
                    // haze modifier.
                    if (exp) {
                        val tint = Color.Transparent
                        modifier = bp.hazeChild(hazeState, HazeStyle(tint, HazeTint(tint), 24.dp))
                    }
                    composeIn(composer) {
                        // Content sits at the top start and propagateMinConstraints is false, so
                        // the box's minimum size is not forced onto content.
                        Box(modifier, Alignment.TopStart, false) { content() }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch reaches this line, so callers always receive Unit.
        return Unit
    }
}
