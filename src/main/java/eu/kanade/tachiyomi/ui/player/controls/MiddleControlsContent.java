package eu.kanade.tachiyomi.ui.player.controls;

import f2.s_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v.h0_2;
import v.i0_2;

/**
 * Composable content that passes its captured values to MiddlePlayerControls each time it is
 * invoked.
 */
public final class MiddleControlsContent implements Function2 {
    public final Function0 onTap;
    public final boolean showPanel;
    public final boolean visible;
    public final boolean playing;
    public final Function0 onLongPress;
    public final Function0 onDismiss;
    public final h0_2 sheetState;
    public final boolean showLarge;
    public final boolean showSeek;
    public final i0_2 panelState;
    public final Pair chapterInfo;
    public final s_2 modifier;
    public final boolean paused;
    public final boolean fullscreen;
    public final boolean locked;

    /**
     * Parameter order follows the MiddlePlayerControls call, not the field order. Many neighbours
     * are booleans, so swapping two of them still compiles and silently changes behaviour.
     */
    public MiddleControlsContent(boolean visible, Function0 onDismiss, boolean showSeek, boolean locked, boolean playing, boolean paused, boolean showPanel, boolean fullscreen, Pair chapterInfo, Function0 onTap, boolean showLarge, Function0 onLongPress, h0_2 sheetState, i0_2 panelState, s_2 modifier, int changed) {
        super();
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.showSeek = showSeek;
        this.locked = locked;
        this.playing = playing;
        this.paused = paused;
        this.showPanel = showPanel;
        this.fullscreen = fullscreen;
        this.chapterInfo = chapterInfo;
        this.onTap = onTap;
        this.showLarge = showLarge;
        this.onLongPress = onLongPress;
        this.sheetState = sheetState;
        this.panelState = panelState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        t1.s_2 $composer = (t1.s_2) arg1;
        ((Integer) arg2).intValue();
        // arg2 only has to unbox as a non-null Integer. $changed is derived from the constant 1
        // rather than from arg2.
        int $changed = t1.b_2.v(1);
        MiddlePlayerControlsKt.MiddlePlayerControls(this.visible, this.onDismiss, this.showSeek, this.locked, this.playing, this.paused, this.showPanel, this.fullscreen, this.chapterInfo, this.onTap, this.showLarge, this.onLongPress, this.sheetState, this.panelState, this.modifier, $composer, $changed);
        return Unit.INSTANCE;
    }
}
