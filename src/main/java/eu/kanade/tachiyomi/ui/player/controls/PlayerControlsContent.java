/*
 * Draws the player controls layer as a ConstraintLayout: the caller's modifier is filled to max
 * size, given a vertical gradient background whose alpha is read from speedState, padded and
 * tagged with semantics. Measurement state (a Measurer2, a ConstraintLayoutScope, two snapshot
 * states and a constraint set) is remembered across recompositions and shared by the measure
 * policy, a helper function and the content lambda. The content lambda also receives the view
 * model, the preference objects, padding and each State field except speedState. All of this
 * happens inside one replace group, or is skipped as a whole when the composer says so.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import app.compose.BridgesKt;

import eu.kanade.tachiyomi.ui.player.PlayerViewModel;
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences;
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences;
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tachiyomi.presentation.core.components.material.Padding;

/**
 * Fields are set once by the constructor and read on each invoke; the State fields are handed on
 * as holders, except speedState, whose value is read here for the background alpha.
 */
public final class PlayerControlsContent implements Function2 {
    public final PlayerViewModel viewModel;
    public final State durationState;
    public final State episodeState;
    public final State chapterState;
    public final GesturePreferences gesturePreferences;
    public final State loadingState;
    public final Function0 onBack;
    public final State errorState;
    public final State pausedState;
    public final State lockState;
    public final PlayerPreferences playerPreferences;
    public final State animeState;
    public final Padding padding;
    public final Modifier modifier;
    public final State positionState;
    public final State autoplayState;
    public final State speedState;
    public final State sheetVisible;
    public final State videoState;
    public final State controlsVisible;
    public final State speedSheetState;
    public final State pageState;
    public final AudioPreferences audioPreferences;

    public PlayerControlsContent(Modifier modifier, State speedState, PlayerViewModel viewModel, GesturePreferences gesturePreferences, PlayerPreferences playerPreferences, Padding padding, AudioPreferences audioPreferences, State controlsVisible, State animeState, State episodeState, State errorState, State loadingState, State pausedState, State durationState, State positionState, State videoState, State autoplayState, State lockState, Function0 onBack, State pageState, State sheetVisible, State speedSheetState, State chapterState) {
        super();
        this.modifier = modifier;
        this.speedState = speedState;
        this.viewModel = viewModel;
        this.gesturePreferences = gesturePreferences;
        this.playerPreferences = playerPreferences;
        this.padding = padding;
        this.audioPreferences = audioPreferences;
        this.controlsVisible = controlsVisible;
        this.animeState = animeState;
        this.episodeState = episodeState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.pausedState = pausedState;
        this.durationState = durationState;
        this.positionState = positionState;
        this.videoState = videoState;
        this.autoplayState = autoplayState;
        this.lockState = lockState;
        this.onBack = onBack;
        this.pageState = pageState;
        this.sheetVisible = sheetVisible;
        this.speedSheetState = speedSheetState;
        this.chapterState = chapterState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer $composer = (Composer) arg1;
        // Unboxing a null arg2 would throw; only its two lowest bits matter for the skip check
        // below.
        int $changed = (Integer) arg2;
        ProvidableCompositionLocal controlsLocal = PlayerControlsKt.LocalPlayerControls;
        // The body runs only when shouldExecute returns true. For $changed 2, it gets false and 0.
        // Otherwise only skipToGroupEnd is called.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // fillMaxSize with fraction 1.0 takes the full incoming width and height.
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The caller's modifier comes first in the chain, followed by fillMaxSize, the
            // background and the padding in that order.
            Modifier filledModifier = this.modifier.then(fillElement);
            // gradient stops: edge colour at both ends, centre colour in between
            Pair[] gradientStops = new Pair[4];
            Float start = 0.0F;
            // 0xFF000000 is opaque black and Color(0) is fully transparent. With stops at 0, 0.2,
            // 0.7 and 1, the band from 20% to 70% of the height stays clear, and the layer darkens
            // toward black over the top 20% and the bottom 30%.
            long edgeColor = ColorKt.Color(0xFF000000);
            gradientStops[0] = BridgesKt.colorStop(start, edgeColor);
            Float lower = 0.2F;
            long centerColor = ColorKt.Color(0);
            gradientStops[1] = BridgesKt.colorStop(lower, centerColor);
            Float upper = 0.7F;
            gradientStops[2] = BridgesKt.colorStop(upper, centerColor);
            Float end = 1.0F;
            gradientStops[3] = BridgesKt.colorStop(end, edgeColor);
            // The value of speedState is read on every pass and passed as the background's alpha.
            Modifier backgroundModifier = BackgroundKt.background(filledModifier, BridgesKt.verticalGradient(gradientStops), RectangleShapeKt.getRectangleShape(), ((Number) this.speedState.getValue()).floatValue());
            // The medium padding comes from a new Padding instance; the padding field is not used
            // here and only reaches the content lambda.
            Modifier paddedModifier = BridgesKt.padding(backgroundModifier, BridgesKt.medium(new Padding()), 0.0F, 2);
            // This replace group is closed by the endReplaceGroup just before the else branch, and
            // the group keyed 212064437 opens and closes at once inside it. Adding a start without
            // its end, or an end without its start, unbalances the composer's groups.
            $composer.startReplaceGroup(-1003410150);
            $composer.startReplaceGroup(212064437);
            $composer.endReplaceGroup();
            // Density is read on every pass but only used when the Measurer2 is first created, so
            // a later density change does not replace the Measurer2 here.
            Density localDensity = (Density) $composer.consume(CompositionLocalsKt.getLocalDensity());
            // Each block below creates its object only when rememberedValue() returns empty, stores it
            // with updateRememberedValue, and otherwise reuses what rememberedValue() returned. The
            // casts assume each step gets back the type it created, so keep the blocks in this order.
            Object remembered = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new Measurer2(localDensity);
                $composer.updateRememberedValue(remembered);
            }
            // The name density holds the remembered Measurer2, and the changed(density) checks
            // below compare that object.
            Measurer2 density = (Measurer2) remembered;
            remembered = $composer.rememberedValue();
            if (remembered == empty) {
                remembered = new ConstraintLayoutScope();
                $composer.updateRememberedValue(remembered);
            }
            ConstraintLayoutScope layoutScope = (ConstraintLayoutScope) remembered;
            remembered = $composer.rememberedValue();
            if (remembered == empty) {
                // A Boolean state starting at false under structural equality, so writing the
                // value it already holds does not count as a change.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(remembered);
            }
            MutableState snapshotMutableState = (MutableState) remembered;
            remembered = $composer.rememberedValue();
            if (remembered == empty) {
                remembered = new ConstraintSetForInlineDsl(layoutScope);
                $composer.updateRememberedValue(remembered);
            }
            // Built over the remembered layout scope, so the constraint set and the scope are
            // created together on the first pass.
            ConstraintSetForInlineDsl positionCalculator = (ConstraintSetForInlineDsl) remembered;
            remembered = $composer.rememberedValue();
            if (remembered == empty) {
                Unit rememberedValue = Unit.INSTANCE;
                androidx.compose.runtime.SnapshotMutationPolicy policy = SnapshotStateKt.neverEqualPolicy();
                // neverEqualPolicy makes every write of Unit count as a change, so this state acts
                // as a signal rather than as a value.
                MutableState unitState = SnapshotStateKt.mutableStateOf(rememberedValue, policy);
                $composer.updateRememberedValue(unitState);
                remembered = unitState;
            }
            MutableState snapshotMutableState2 = (MutableState) remembered;
            // The non-short-circuit | makes both changed(density) and changed(257) run on every
            // pass. The policy is rebuilt when either returns true.
            boolean measurePolicyChanged = $composer.changed(density) | $composer.changed(257);
            remembered = $composer.rememberedValue();
            if (measurePolicyChanged || remembered == empty) {
                // The measure policy captures the Unit state, the Measurer2, the constraint set
                // and the Boolean state.
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$2(snapshotMutableState2, density, positionCalculator, snapshotMutableState);
                $composer.updateRememberedValue(remembered);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
            remembered = $composer.rememberedValue();
            if (remembered == empty) {
                // Built once and never rebuilt; it captures only the Boolean state and the
                // constraint set.
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$3(snapshotMutableState, positionCalculator);
                $composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            // This changed(density) check uses its own slot, separate from the one combined with
            // 257 above.
            boolean densityChanged = $composer.changed(density);
            remembered = $composer.rememberedValue();
            // Rebuilt whenever changed(density) returns true, along with the density it captures.
            if (densityChanged || remembered == empty) {
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$4(density);
                $composer.updateRememberedValue(remembered);
            }
            // false is the mergeDescendants argument of semantics; the remembered function
            // supplies the semantic properties.
            Modifier layoutModifier = SemanticsModifierKt.semantics(paddedModifier, false, (Function1) remembered);
            // Fields are copied into locals and then passed to the content lambda as constructor
            // arguments.
            PlayerViewModel playerViewModel = this.viewModel;
            GesturePreferences gesturePreferences = this.gesturePreferences;
            PlayerPreferences playerPreferences = this.playerPreferences;
            Padding padding = this.padding;
            AudioPreferences audioPreferences = this.audioPreferences;
            State mutableState = this.controlsVisible;
            State composeStateHolder = this.animeState;
            State composeStateHolder2 = this.episodeState;
            State composeStateHolder3 = this.errorState;
            State composeStateHolder4 = this.loadingState;
            State audioMutableState = this.pausedState;
            State composeStateHolder5 = this.durationState;
            State composeStateHolder6 = this.positionState;
            State composeStateHolder7 = this.videoState;
            State composeStateHolder8 = this.autoplayState;
            State mutableState2 = this.lockState;
            Function0 function02 = this.onBack;
            State composeStateHolder9 = this.pageState;
            State mutableState3 = this.sheetVisible;
            State composeStateHolder10 = this.speedSheetState;
            State composeStateHolder11 = this.chapterState;
            // The content lambda gets snapshotMutableState2, layoutScope and function0 first, then
            // the fields in constructor order minus modifier and speedState. Many neighbours are
            // State, so a swapped argument still compiles.
            LayoutKt.MultiMeasureLayout(layoutModifier, (Function2) ComposableLambdaKt.rememberComposableLambda(1200550679, true, new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$5(snapshotMutableState2, layoutScope, function0, playerViewModel, gesturePreferences, playerPreferences, padding, audioPreferences, mutableState, composeStateHolder, composeStateHolder2, composeStateHolder3, composeStateHolder4, audioMutableState, composeStateHolder5, composeStateHolder6, composeStateHolder7, composeStateHolder8, mutableState2, function02, composeStateHolder9, mutableState3, composeStateHolder10, composeStateHolder11), $composer, 54), measurePolicy, $composer, 48, 0);
            $composer.endReplaceGroup();
        } else {
            // Reached when shouldExecute returns false: the composer skips to the end of this
            // group and keeps what it showed before.
            $composer.skipToGroupEnd();
        }
        // Returns Unit on both paths; the result carries no information.
        return Unit.INSTANCE;
    }
}
