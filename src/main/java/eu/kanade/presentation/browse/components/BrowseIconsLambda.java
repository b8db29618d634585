/*
 * Re-runs the ExtensionIcon composable with the captured extension, modifier, size and defaults
 * value whenever Compose restarts this scope. The composer arrives as the first invoke argument.
 */
package eu.kanade.presentation.browse.components;

import eu.kanade.tachiyomi.extension.model.Extension;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrowseIconsLambda implements Function2 {
    public final Extension extension;
    public final Modifier modifier;
    public final int size;
    public final int changed;
    /**
     * Passed unchanged as ExtensionIcon's last argument. Unlike changed, it is not run through
     * updateChangedFlags.
     */
    public final int defaults;

    public BrowseIconsLambda(Extension extension, Modifier modifier, int size, int changed, int defaults) {
        this.extension = extension;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        // The first argument must be a Composer. The second must be a boxed Integer, or the
        // unboxing below throws.
        Composer composer = (Composer) composer_1;
        ((Integer) changedArg).intValue();
        // The invoke argument is only unboxed. The captured changed value, with its lowest bit
        // set, goes to updateChangedFlags instead.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The same composer given to invoke is handed on, together with the flags derived from the
        // captured changed value.
        BrowseIconsKt.ExtensionIcon(this.extension, this.modifier, this.size, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
