/*
 * Stores a string and a Modifier and, when invoked with a composer, draws SourcesScreen for kind 0
 * or PlayerUpdates for any other kind.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.player.controls.components.PlayerUpdatesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourcesUpdatesLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;

    public SourcesUpdatesLambda(String str, Modifier modifier, int i, int i2) {
        // kind comes from the fourth argument; the third int is not stored.
        this.kind = i2;
        this.text = str;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Both branches unbox changedObj without using it and pass the fixed flags word
                // updateChangedFlags(1).
                SourcesScreenKt.SourcesScreen(this.text, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                PlayerUpdatesKt.PlayerUpdates(this.text, this.modifier, $composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
