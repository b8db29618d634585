package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.foundation.layout.FillElement;

import app.compose.v_2;

import c3.p1_2;
import c3.q0_2;

import eu.kanade.tachiyomi.ui.player.PlayerViewModel;
import eu.kanade.tachiyomi.ui.player.settings.AudioPreferences;
import eu.kanade.tachiyomi.ui.player.settings.GesturePreferences;
import eu.kanade.tachiyomi.ui.player.settings.PlayerPreferences;

import f2.s_2;

import app.ui.compose3.t1_2;

import app.ui.compose4.k1;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m2.t_2;

import m3.o_2;

import t1.b1_2;
import t1.d1_2;
import t1.f3_2;
import t1.g3_2;

import tachiyomi.presentation.core.components.material.ConstantsKt;
import tachiyomi.presentation.core.components.material.Padding;

/**
 * Builds the modifier chain for the controls layout and passes every captured state and preference
 * to the layout content lambda.
 */
public final class PlayerControlsContent implements Function2 {
    public final PlayerViewModel viewModel;
    public final f3_2 durationState;
    public final f3_2 volumeState;
    public final f3_2 chapterState;
    public final GesturePreferences gesturePreferences;
    public final f3_2 seekState;
    public final Function0 onBack;
    public final f3_2 gestureSpeed;
    public final b1_2 audioState;
    public final b1_2 lockState;
    public final PlayerPreferences playerPreferences;
    public final f3_2 brightnessState;
    public final Padding padding;
    public final s_2 modifier;
    public final f3_2 positionState;
    public final f3_2 rotationState;
    public final f3_2 speedState;
    public final b1_2 sheetVisible;
    public final f3_2 subtitleState;
    public final b1_2 controlsVisible;
    public final f3_2 speedSheetState;
    public final f3_2 pageState;
    public final AudioPreferences audioPreferences;

    public PlayerControlsContent(s_2 modifier, f3_2 speedState, PlayerViewModel viewModel, GesturePreferences gesturePreferences, PlayerPreferences playerPreferences, Padding padding, AudioPreferences audioPreferences, b1_2 controlsVisible, f3_2 brightnessState, f3_2 volumeState, f3_2 gestureSpeed, f3_2 seekState, b1_2 audioState, f3_2 durationState, f3_2 positionState, f3_2 subtitleState, f3_2 rotationState, b1_2 lockState, Function0 onBack, f3_2 pageState, b1_2 sheetVisible, f3_2 speedSheetState, f3_2 chapterState) {
        super();
        this.modifier = modifier;
        this.speedState = speedState;
        this.viewModel = viewModel;
        this.gesturePreferences = gesturePreferences;
        this.playerPreferences = playerPreferences;
        this.padding = padding;
        this.audioPreferences = audioPreferences;
        this.controlsVisible = controlsVisible;
        this.brightnessState = brightnessState;
        this.volumeState = volumeState;
        this.gestureSpeed = gestureSpeed;
        this.seekState = seekState;
        this.audioState = audioState;
        this.durationState = durationState;
        this.positionState = positionState;
        this.subtitleState = subtitleState;
        this.rotationState = rotationState;
        this.lockState = lockState;
        this.onBack = onBack;
        this.pageState = pageState;
        this.sheetVisible = sheetVisible;
        this.speedSheetState = speedSheetState;
        this.chapterState = chapterState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        t1.s_2 $composer = (t1.s_2) arg1;
        // arg2 is unboxed directly, so a null throws NullPointerException. Its low two bits feed
        // the check below.
        int $changed = (Integer) arg2;
        g3_2 controlsLocal = PlayerControlsKt.LocalPlayerControls;
        // The body runs only when P returns true. For $changed 2, P gets 0 and false. Otherwise
        // only S is called.
        if ($composer.P($changed & 1, ($changed & 3) != 2)) {
            FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
            s_2 filledModifier = this.modifier.y(fillElement);
            // gradient stops: edge colour at both ends, centre colour in between
            Pair[] gradientStops = new Pair[4];
            // Offsets must rise from 0 to 1. The centre colour holds from 0.2 to 0.7, half the
            // range, leaving 0.2 and 0.3 for the two edge transitions.
            Float start = 0.0F;
            long edgeColor = t_2.b;
            t_2 startColor = new t_2(edgeColor);
            gradientStops[0] = new Pair<>(start, startColor);
            Float lower = 0.2F;
            long centerColor = t_2.k;
            t_2 lowerColor = new t_2(centerColor);
            gradientStops[1] = new Pair<>(lower, lowerColor);
            Float upper = 0.7F;
            t_2 upperColor = new t_2(centerColor);
            gradientStops[2] = new Pair<>(upper, upperColor);
            Float end = 1.0F;
            t_2 endColor = new t_2(edgeColor);
            gradientStops[3] = new Pair<>(end, endColor);
            // The value of speedState is read on every pass and passed as the third argument.
            s_2 backgroundModifier = androidx.compose.foundation.a_2.a(filledModifier, ff.a_2.q(gradientStops), ((Number) this.speedState.getValue()).floatValue(), 2);
            k1 paddingValues = ConstantsKt.defaultPaddingValues;
            // Uses medium from a new Padding instance. this.padding is only passed on to the
            // content lambda.
            s_2 paddedModifier = androidx.compose.foundation.layout.a_2.o(backgroundModifier, new Padding().medium, 0.0F, 2);
            $composer.Z(-1003410150);
            $composer.Z(212064437);
            $composer.p(false);
            e4.c_2 localDensity = (e4.c_2) $composer.j(t1_2.h);
            // Each block below creates its object only when M() returns empty, stores it with k0,
            // and otherwise reuses what M() returned. The casts assume each step gets back the
            // type it created, so keep the blocks in this order.
            Object remembered = $composer.M();
            d1_2 empty = t1.n_2.a;
            if (remembered == empty) {
                remembered = new k4.m_2(localDensity);
                $composer.k0(remembered);
            }
            k4.m_2 density = (k4.m_2) remembered;
            remembered = $composer.M();
            if (remembered == empty) {
                remembered = new k4.i_2();
                $composer.k0(remembered);
            }
            k4.i_2 layoutScope = (k4.i_2) remembered;
            remembered = $composer.M();
            if (remembered == empty) {
                // Starts from Boolean.FALSE. The measure policy and the Function0 below share this
                // one instance.
                remembered = t1.b_2.m(Boolean.FALSE);
                $composer.k0(remembered);
            }
            b1_2 snapshotMutableState = (b1_2) remembered;
            remembered = $composer.M();
            if (remembered == empty) {
                // Built from the layoutScope created just above, so that block has to come first.
                remembered = new k4.k(layoutScope);
                $composer.k0(remembered);
            }
            k4.k positionCalculator = (k4.k) remembered;
            remembered = $composer.M();
            if (remembered == empty) {
                Unit rememberedValue = Unit.INSTANCE;
                d1_2 policy = d1_2.e;
                t1.k1 unitState = new t1.k1(rememberedValue, policy);
                $composer.k0(unitState);
                remembered = unitState;
            }
            b1_2 snapshotMutableState2 = (b1_2) remembered;
            // The non-short-circuit | makes both h(density) and d(257) run on every pass. The
            // policy is rebuilt when either returns true.
            boolean measurePolicyChanged = $composer.h(density) | $composer.d(257);
            remembered = $composer.M();
            if (measurePolicyChanged || remembered == empty) {
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$2(snapshotMutableState2, density, positionCalculator, snapshotMutableState);
                $composer.k0(remembered);
            }
            q0_2 measurePolicy = (q0_2) remembered;
            remembered = $composer.M();
            if (remembered == empty) {
                // Created only once, and captures the same snapshotMutableState and
                // positionCalculator instances as the measure policy.
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$3(snapshotMutableState, positionCalculator);
                $composer.k0(remembered);
            }
            Function0 function0 = (Function0) remembered;
            boolean densityChanged = $composer.h(density);
            remembered = $composer.M();
            // Rebuilt whenever h(density) returns true, along with the density it captures.
            if (densityChanged || remembered == empty) {
                remembered = new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$4(density);
                $composer.k0(remembered);
            }
            s_2 layoutModifier = o_2.b(paddedModifier, false, (Function1) remembered);
            PlayerViewModel playerViewModel = this.viewModel;
            GesturePreferences gesturePreferences = this.gesturePreferences;
            PlayerPreferences playerPreferences = this.playerPreferences;
            Padding padding = this.padding;
            AudioPreferences audioPreferences = this.audioPreferences;
            b1_2 mutableState = this.controlsVisible;
            f3_2 composeStateHolder = this.brightnessState;
            f3_2 composeStateHolder2 = this.volumeState;
            f3_2 composeStateHolder3 = this.gestureSpeed;
            f3_2 composeStateHolder4 = this.seekState;
            b1_2 audioMutableState = this.audioState;
            f3_2 composeStateHolder5 = this.durationState;
            f3_2 composeStateHolder6 = this.positionState;
            f3_2 composeStateHolder7 = this.subtitleState;
            f3_2 composeStateHolder8 = this.rotationState;
            b1_2 mutableState2 = this.lockState;
            Function0 function02 = this.onBack;
            f3_2 composeStateHolder9 = this.pageState;
            b1_2 mutableState3 = this.sheetVisible;
            f3_2 composeStateHolder10 = this.speedSheetState;
            f3_2 composeStateHolder11 = this.chapterState;
            // The content lambda gets snapshotMutableState2, layoutScope and function0 first, then
            // the fields in constructor order minus modifier and speedState. Many neighbours are
            // f3_2, so a swapped argument still compiles.
            p1_2.a(layoutModifier, v_2.e(1200550679, new PlayerControlsKt$PlayerControls$lambda$35$0$$inlined$ConstraintLayout$5(snapshotMutableState2, layoutScope, function0, playerViewModel, gesturePreferences, playerPreferences, padding, audioPreferences, mutableState, composeStateHolder, composeStateHolder2, composeStateHolder3, composeStateHolder4, audioMutableState, composeStateHolder5, composeStateHolder6, composeStateHolder7, composeStateHolder8, mutableState2, function02, composeStateHolder9, mutableState3, composeStateHolder10, composeStateHolder11), $composer), measurePolicy, $composer, 48);
            $composer.p(false);
        } else {
            $composer.S();
        }
        return Unit.INSTANCE;
    }
}
