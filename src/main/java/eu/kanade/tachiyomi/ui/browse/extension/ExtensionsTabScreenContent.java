package eu.kanade.tachiyomi.ui.browse.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t1.s_2;

public final class ExtensionsTabScreenContent implements Function2 {
    public final Function0 primaryAction;
    public final String text;
    public final Function0 secondaryAction;

    /**
     * The int argument is discarded and never stored.
     */
    public ExtensionsTabScreenContent(String str, Function0 primaryAction, Function0 secondaryAction, int i) {
        this.primaryAction = primaryAction;
        this.text = str;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Always passes the fixed 385 through b_2.v, whatever the caller supplied. The s_2 is the
        // only argument taken from invoke.
        ExtensionsTabKt.ExtensionActionDialog(t1.b_2.v(385), this.text, this.primaryAction, this.secondaryAction, composer);
        return Unit.INSTANCE;
    }
}
