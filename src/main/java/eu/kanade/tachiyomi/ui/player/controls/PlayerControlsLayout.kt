/*
 * Supplies the ConstraintLayout pieces behind PlayerControls: a measure policy that runs Measurer2
 * over the constraint set, a callback that forces a new measure when helpers change, and the
 * content that places the title bar, the middle controls and the bottom bar. The content writes
 * contentTracker on every pass and the measure policy reads it, so new content is measured again.
 * Flipping remeasureRequesterState wakes the measure policy the same way. The content shows
 * nothing when the controls are hidden and there is no error, shows only the error text in the
 * middle when there is one, and leaves out the bottom bar while loading. rotate switches the
 * activity between sensor portrait and sensor landscape.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package eu.kanade.tachiyomi.ui.player.controls

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer2
import dev.vivvvek.seeker.Segment
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.ui.player.Dialogs
import eu.kanade.tachiyomi.ui.player.Panels
import eu.kanade.tachiyomi.ui.player.PlayerViewModel
import eu.kanade.tachiyomi.ui.player.Sheets
import eu.kanade.tachiyomi.ui.player.cast.CastDevicesMenu
import eu.kanade.tachiyomi.ui.player.cast.components.ExpandedControllerScreen
import eu.kanade.tachiyomi.ui.player.cast.rememberCastManager
import eu.kanade.tachiyomi.ui.player.CastManager
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.CustomButtonAction
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences
import eu.kanade.tachiyomi.util.system.toast
import tachiyomi.domain.anime.model.Anime
import tachiyomi.domain.episode.model.Episode
import tachiyomi.i18n.MR
import tachiyomi.presentation.core.components.material.Padding
import tachiyomi.presentation.core.i18n.stringResource

// The classes the Kotlin compiler makes where PlayerControls inlines ConstraintLayout: its
// measure policy, the helpers-changed callback and the content (the design-info semantics is
// the Java class beside this file).

/** Measures and places the controls through [measurer] under the constraints of [constraintSet]. */
class `PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$2` internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Read so that a new content pass measures again.
        contentTracker.value
        val placeables = mutableMapOf<Measurable, Placeable>()
        // performMeasure fills placeables with each measured child and returns the overall size
        // used for the layout below.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, 257)
        // Reading this state, even without using its value, makes each flip by the helpers-changed
        // callback trigger another measure.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            val placement: Placeable.PlacementScope = this
            // Placement reuses the placeables from this same measure. performLayout positions them
            // by the solved constraints.
            with(measurer) { placement.performLayout(measurables, placeables) }
        }
    }
}

/** Asks for a new measure when the layout's helpers changed. */
class `PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$3` internal constructor(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the boolean is enough to change the state and wake the measure policy that
        // reads it.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set as changed, so the next measure works from the new helpers.
        constraintSet.knownDirty = true
    }
}

/** The constrained controls: the title bar at the top, play/pause in the middle, the seek bar and buttons at the bottom. */
class `PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$5` internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: PlayerViewModel,
    private val gesturePreferences: GesturePreferences,
    private val playerPreferences: PlayerPreferences,
    private val padding: Padding,
    private val audioPreferences: AudioPreferences,
    private val controlsShown: State<Boolean>,
    private val anime: State<Anime?>,
    private val episode: State<Episode?>,
    private val error: State<String?>,
    private val loading: State<Boolean>,
    private val paused: State<Boolean>,
    private val duration: State<Float>,
    private val position: State<Float>,
    private val video: State<Video?>,
    private val autoPlayEnabled: State<Boolean>,
    private val locked: State<Boolean>,
    private val onBackPress: () -> Unit,
    private val playlist: State<List<Episode>>,
    private val sheet: State<Sheets>,
    private val speed: State<Float>,
    private val chapter: State<Segment?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer) {
            // Writing contentTracker on each pass is what sends the measure policy through a new
            // measure after new content.
            contentTracker.value = Unit
            // The helpers hash is taken before reset and compared after Controls, so any change in
            // helpers between passes is noticed.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            // With the controls hidden and no error, nothing is placed, but the scope has still
            // been reset.
            if (controlsShown.value || error.value != null) scope.Controls()
            // SideEffect runs onHelpersChanged only after this composition is applied, so the
            // remeasure request follows the new content.
            if (scope.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
        }
    }

    @Composable
    private fun ConstraintLayoutScope.Controls() {
        val context = LocalContext.current
        val (topBar, middle, bottomBar) = createRefs()
        // Read once and remembered. A changed preference shows only after Controls leaves
        // composition and comes back, for example when the controls hide and show again.
        val skip = remember { playerPreferences.skipLengthPreference().get() }
        val castManager = rememberCastManager(viewModel)
        val castState by castManager.castState.collectAsState()
        // Whether the cast device menu is open. The cast button sets it and the menu's dismiss
        // clears it.
        val castMenuShown = remember { mutableStateOf(false) }
        val onSurface = Color.White
        Column(
            Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }.padding(vertical = padding.small),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackPress) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(MR.strings.action_back), tint = onSurface)
                }
                Column(Modifier.weight(1f)) {
                    // A missing anime or episode shows empty text rather than failing.
                    Text(anime.value?.title.orEmpty(), color = onSurface, style = MaterialTheme.typography.titleMedium)
                    Text(episode.value?.name.orEmpty(), color = onSurface, style = MaterialTheme.typography.bodySmall)
                }
            }
            Row(Modifier.align(Alignment.End)) {
                // With an error, only the top-right buttons disappear; back, the titles and the
                // cast menu stay.
                if (error.value == null) {
                    // The episode-list flag is true only when the playlist holds more than one
                    // episode.
                    TopRightPlayerControls(
                        autoPlayEnabled.value,
                        { enabled: Boolean ->
                            playerPreferences.autoplayEnabled().set(enabled)
                            // The toast reports the new autoplay setting right after it is saved.
                            context.toast(if (enabled) MR.strings.enable_auto_play else MR.strings.disable_auto_play)
                        },
                        { viewModel.showSheet(Sheets.SubtitleTracks) }, { viewModel.showPanel(Panels.SubtitleSettings) },
                        { viewModel.showSheet(Sheets.AudioTracks) }, { viewModel.showPanel(Panels.AudioDelay) },
                        { viewModel.showSheet(Sheets.More) },
                        playlist.value.size > 1, { viewModel.showDialog(Dialogs.EpisodeList) },
                        { viewModel.showPanel(Panels.VideoFilters) },
                        castState, { castMenuShown.value = true }, castManager::disconnect,
                        Modifier,
                    )
                }
                Box { CastDevicesMenu(castManager, castMenuShown.value) { castMenuShown.value = false } }
                // A cast session opens the expanded controller; back closes it until the next session.
                var controllerDismissed by remember(castState) { mutableStateOf(false) }
                // controllerDismissed is keyed on castState, so any change of cast state resets it
                // to false, not only a new connection.
                if (castState == CastManager.CastState.CONNECTED && !controllerDismissed) {
                    ExpandedControllerScreen(castManager, skip) { controllerDismissed = true }
                }
            }
        }
        // One centered modifier serves both the error text and the middle controls; only one of
        // them is ever composed, because of the return below.
        val centered = Modifier.constrainAs(middle) { centerTo(parent) }
        val message = error.value
        if (message != null) {
            Text(message, color = MaterialTheme.colorScheme.error, modifier = centered)
            // An error ends the content here, so neither the middle controls nor the bottom bar
            // appear.
            return
        }
        // hasEpisode(true) and changeEpisode(true) fill the previous-episode places and false the
        // next ones. Seek buttons are asked for only when skip > 0, and !loading is passed as the
        // enabled flag.
        MiddleControlsContent(
            viewModel.hasEpisode(true), { viewModel.changeEpisode(true) }, viewModel.hasEpisode(false), locked.value,
            loading.value, paused.value, controlsShown.value, skip > 0, Pair(skip, viewModel::seekBy), viewModel::pauseUnpause,
            !loading.value, { viewModel.changeEpisode(false) }, fadeIn(), fadeOut(), centered, 0,
        ).invoke(currentComposer, 0)
        // While an episode loads, the bottom bar with the time, seek bar and buttons is left out.
        if (loading.value) return
        Column(
            Modifier.constrainAs(bottomBar) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }.padding(vertical = padding.small),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(formatTime(position.value), color = onSurface)
                // Each slider step calls seekTo. The range's upper end is floored at 1, so a
                // duration of 0 still gives a valid 0..1 range.
                Slider(
                    value = position.value,
                    onValueChange = viewModel::seekTo,
                    valueRange = 0f..duration.value.coerceAtLeast(1f),
                    modifier = Modifier.weight(1f).padding(horizontal = padding.small),
                )
                Text(formatTime(duration.value), color = onSurface)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Rotation is passed as a lambda that closes over the current Context; locking,
                // speed and sheets go straight to the view model.
                BottomLeftControlsContent(
                    speed.value, chapter.value, viewModel::lockControls, { rotate(context) }, viewModel::setSpeed,
                    viewModel::showSheet, Modifier.weight(1f), 0,
                ).invoke(currentComposer, 0)
                // The primary custom button is read once and used for both the title and the
                // click, and the click does nothing when there is none.
                val primary = viewModel.primaryButton.collectAsState().value
                BottomRightPlayerControls(
                    primary, viewModel.primaryButtonTitle.collectAsState().value,
                    video.value?.quality ?: stringResource(MR.strings.player_sheets_qualities_title),
                    { viewModel.showSheet(Sheets.QualityTracks) },
                    true, { viewModel.showSheet(Sheets.Screenshot) },
                    { primary?.let { CustomButtonAction(it, 1).invoke() } },
                    Modifier,
                )
            }
        }
    }
}

/** Turns the player between landscape and portrait. */
private fun rotate(context: Context) {
    // Does nothing when the Context is not an Activity.
    val activity = context as? Activity ?: return
    // Only sensor portrait switches to sensor landscape. Any other requested orientation,
    // including unspecified, switches to sensor portrait.
    activity.requestedOrientation = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
