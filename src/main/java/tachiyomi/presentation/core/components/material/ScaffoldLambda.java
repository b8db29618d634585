/*
 * Re-runs the Scaffold composable with every slot, color, inset, the enabled switch and content
 * captured at construction, as a function Compose invokes with a Composer and an integer. Besides
 * the thirteen stored arguments it carries two flag words and a defaults mask, which are handed on
 * after the composer.
 */
package tachiyomi.presentation.core.components.material;


import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarScrollBehavior;

public final class ScaffoldLambda implements Function2 {
    public final Modifier modifier;
    public final TopAppBarScrollBehavior topBarScrollBehavior;
    public final Function3 topBar;
    public final Function2 bottomBar;
    public final Function2 startBar;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final int floatingActionButtonPosition;
    public final long containerColor;
    public final long contentColor;
    public final WindowInsets contentWindowInsets;
    public final boolean enabled;
    public final Function3 content;
    /**
     * First flag word; invoke ORs in 1 before updateChangedFlags, so a stored 8 reaches it as 9.
     */
    public final int changed;
    /**
     * Second flag word; it goes through updateChangedFlags without the OR, so its low bit stays as
     * stored.
     */
    public final int changed1;
    /**
     * Handed to Scaffold as is, after both flag words.
     */
    public final int defaults;

    public ScaffoldLambda(Modifier modifier, TopAppBarScrollBehavior topBarScrollBehavior, Function3 topBar, Function2 bottomBar, Function2 startBar, Function2 snackbarHost, Function2 floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, boolean enabled, Function3 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.topBarScrollBehavior = topBarScrollBehavior;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.startBar = startBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.contentWindowInsets = contentWindowInsets;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The call is positional: the thirteen stored values come first, then the composer, then
        // both flag words, then defaults, so reordering any of them changes which parameter each
        // value fills.
        ScaffoldKt.Scaffold(this.modifier, this.topBarScrollBehavior, this.topBar, this.bottomBar, this.startBar, this.snackbarHost, this.floatingActionButton, this.floatingActionButtonPosition, this.containerColor, this.contentColor, this.contentWindowInsets, this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
