/*
 * Holds every argument of MiddlePlayerControls and, when Compose invokes it with a Composer and
 * flags, renders that composable once with them and returns Unit.
 */
package eu.kanade.tachiyomi.ui.player.controls;

import androidx.compose.ui.Modifier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

public final class MiddleControlsContent implements Function2 {
    public final Function0 onTap;
    public final boolean showPanel;
    public final boolean visible;
    public final boolean playing;
    public final Function0 onLongPress;
    public final Function0 onDismiss;
    /**
     * Typed EnterTransition and forwarded unchanged, as is panelState, an ExitTransition.
     */
    public final EnterTransition sheetState;
    public final boolean showLarge;
    public final boolean showSeek;
    public final ExitTransition panelState;
    /**
     * A kotlin Pair forwarded as is; its contents are not read here.
     */
    public final Pair chapterInfo;
    public final Modifier modifier;
    public final boolean paused;
    public final boolean fullscreen;
    public final boolean locked;

    /**
     * Eight boolean parameters and three Function0 callbacks sit close together, so a swapped
     * argument still compiles; the fields go to MiddlePlayerControls in this constructor order,
     * which must match that call position by position.
     */
    public MiddleControlsContent(boolean visible, Function0 onDismiss, boolean showSeek, boolean locked, boolean playing, boolean paused, boolean showPanel, boolean fullscreen, Pair chapterInfo, Function0 onTap, boolean showLarge, Function0 onLongPress, EnterTransition sheetState, ExitTransition panelState, Modifier modifier, int changed) {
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
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).intValue();
        // The flags passed on come from updateChangedFlags on the fixed constant 1, not from arg2,
        // so every invoke sends the same flags.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MiddlePlayerControlsKt.MiddlePlayerControls(this.visible, this.onDismiss, this.showSeek, this.locked, this.playing, this.paused, this.showPanel, this.fullscreen, this.chapterInfo, this.onTap, this.showLarge, this.onLongPress, this.sheetState, this.panelState, this.modifier, $composer, $changed);
        return Unit.INSTANCE;
    }
}
