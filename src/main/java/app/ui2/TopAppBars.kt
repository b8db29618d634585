/*
 * Builds a single-row top app bar whose container colour follows scroll state. CollapsedTopBar
 * resolves defaults and sanitizes the height before calling ExpandedTopBar. ExpandedTopBar
 * converts the height to pixels, publishes it as the scroll behaviour's offset limit, animates the
 * colour and wraps TopBarContent in a BarSurface. TopBarContent lays out the navigation icon,
 * title and actions through TopBarMeasurePolicy.
 */
package app.ui2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.ProvideContentColorTextStyle
import app.tokens.TypographyKey

/**
 * Gap between the bar's edges and its children: before the navigation icon, on both sides of the
 * title, and after the actions.
 */
val ExpandedSpacing: Dp = 4.dp
/**
 * Derived so that the two spacings sum to 16dp, which makes this 12dp.
 */
val CollapsedSpacing: Dp = 16.dp - ExpandedSpacing

private val HeaderMotionEasing = CubicBezierEasing(0.8f, 0f, 0.8f, 0.15f)

@Composable
fun ExpandedTopBar(
    modifier: Modifier,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    expandedHeight: Dp,
    windowInsets: WindowInsets,
    colors: TopBarColors,
    scrollBehavior: ScrollBehavior?,
) {
    // Dp.Unspecified is NaN underneath, so this rejects an unspecified height as well as an
    // infinite one; CollapsedTopBar substitutes the default before calling in.
    require(!expandedHeight.value.isNaN() && expandedHeight.value != Float.POSITIVE_INFINITY) {
        "The expandedHeight is expected to be specified and finite"
    }
    val collapsedHeightPx: Float
    with(LocalDensity.current) {
        val heightPx = expandedHeight.toPx()
        // A negative height is clamped to 0; for example, 64dp at density 2.5 gives 160px, so the
        // offset limit becomes -160.
        collapsedHeightPx = if (heightPx < 0f) 0f else heightPx
    }
    // SideEffect runs after each successful composition, so the limit reaches the scroll behaviour
    // after height or density changes rather than during composition.
    SideEffect {
        scrollBehavior?.heightOffsetLimit = -collapsedHeightPx
    }
    // Keyed on scrollBehavior, so a new behaviour gets a fresh derivation; without one the
    // fraction is 0.
    val colorTransitionFraction = remember(scrollBehavior) {
        derivedStateOf { scrollBehavior?.overlappedFraction ?: 0f }
    }.value
    // The fraction is reshaped by w.a0_2.c.transform before blending, and colour changes animate
    // with a spring of stiffness 400 instead of jumping.
    val appBarContainerColor = animateColorAsState(
        lerp(
            colors.containerColor,
            colors.scrolledContainerColor,
            w.a0_2.c.transform(colorTransitionFraction),
        ),
        spring(stiffness = 400f),
    )
    // The Row supplies the RowScope receiver that actions needs, so TopBarContent can take a plain
    // composable.
    val actionsRow = @Composable {
        Row { actions() }
    }
    BarSurface(
        modifier = modifier.then(Modifier),
        color = appBarContainerColor.value,
    ) {
        // Insets pad outside the fixed height, so the bar's total height is expandedHeight plus
        // the insets. ScrolledOffset wraps a lambda reading heightOffset, which gives 0 when there
        // is no scroll behaviour.
        TopBarContent(
            Modifier.windowInsetsPadding(windowInsets).height(expandedHeight),
            ScrolledOffset { scrollBehavior?.heightOffset ?: 0f },
            colors.navigationIconContentColor,
            colors.titleContentColor,
            colors.actionIconContentColor,
            title,
            titleTextStyle,
            Arrangement.Center,
            Arrangement.Start,
            navigationIcon,
            actionsRow,
        )
    }
}

@Composable
fun CollapsedTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    expandedHeight: Dp = TopBarDefaults.ExpandedHeight,
    windowInsets: WindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
    colors: TopBarColors = TopBarDefaults.colors(LocalAppColorScheme.current),
    scrollBehavior: ScrollBehavior? = null,
) {
    val titleTextStyle = typographyStyle(TypographyKey.Title)
    // An unspecified or infinite height falls back to the default one
    val height = if (expandedHeight == Dp.Unspecified || expandedHeight == Dp.Infinity) {
        TopBarDefaults.ExpandedHeight
    } else {
        expandedHeight
    }
    ExpandedTopBar(
        modifier,
        title,
        titleTextStyle,
        navigationIcon,
        actions,
        height,
        windowInsets,
        colors,
        scrollBehavior,
    )
}

/**
 * Each Box carries a layoutId, its edge spacing and its own content colour through
 * LocalContentTint, or a colour plus text style for the title; TopBarMeasurePolicy does the
 * measuring.
 */
@Composable
fun TopBarContent(
    modifier: Modifier,
    scrolledOffset: ScrolledOffset,
    navigationIconContentColor: Color,
    titleContentColor: Color,
    actionIconContentColor: Color,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleVerticalArrangement: Arrangement.Vertical,
    titleHorizontalArrangement: Arrangement.Horizontal,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    Layout(
        content = {
            Box(Modifier.layoutId("navigationIcon").padding(start = ExpandedSpacing)) {
                CompositionLocalProvider(
                    LocalContentTint provides navigationIconContentColor,
                    content = navigationIcon,
                )
            }
            Box(
                Modifier.layoutId("title")
                    .padding(horizontal = ExpandedSpacing)
                    .then(Modifier)
                    .graphicsLayer(alpha = 1f),
            ) {
                ProvideContentColorTextStyle(titleContentColor, titleTextStyle, title)
            }
            Box(Modifier.layoutId("actionIcons").padding(end = ExpandedSpacing)) {
                CompositionLocalProvider(
                    LocalContentTint provides actionIconContentColor,
                    content = actions,
                )
            }
        },
        modifier = modifier,
        measurePolicy = remember(scrolledOffset, titleHorizontalArrangement, titleVerticalArrangement) {
            // Rebuilt only when the offset reader or either arrangement changes.
            TopBarMeasurePolicy(scrolledOffset, titleHorizontalArrangement, titleVerticalArrangement)
        },
    )
}

@Composable
fun rememberTopBarState(): TopBarState {
    // rememberSaveable with TopBarState.Saver keeps the state across configuration changes and
    // process recreation; the initial state gets -Float.MAX_VALUE first and zeros for the other
    // two values.
    return rememberSaveable(saver = TopBarState.Saver) {
        TopBarState(-Float.MAX_VALUE, 0f, 0f)
    }
}
