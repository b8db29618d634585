package eu.kanade.presentation.browse.components;

import eu.kanade.tachiyomi.extension.model.Extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that redraws ExtensionIcon with the captured extension, modifier, size and
 * defaults.
 */
public final class BrowseIconsLambda implements Function2 {
    public final Extension extension;
    public final f2.s_2 modifier;
    public final int size;
    public final int changed;
    public final int defaults;

    public BrowseIconsLambda(Extension extension, f2.s_2 modifier, int size, int changed, int defaults) {
        this.extension = extension;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer_1, Object changedArg) {
        t1.s_2 composer = (t1.s_2) composer_1;
        ((Integer) changedArg).intValue();
        // The invoke argument is only unboxed. The captured changed value, with its lowest bit
        // set, goes to t1.b_2.v instead.
        int changedFlags = t1.b_2.v(this.changed | 1);
        BrowseIconsKt.ExtensionIcon(this.extension, this.modifier, this.size, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
