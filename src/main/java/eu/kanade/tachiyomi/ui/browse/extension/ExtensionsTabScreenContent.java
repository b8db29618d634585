/*
 * Restart lambda for an extension action dialog. It keeps the message text and two callbacks, and
 * on invoke it redraws ExtensionsTabKt.ExtensionActionDialog with them and the Composer it
 * receives. The trailing int constructor argument is not stored.
 */
package eu.kanade.tachiyomi.ui.browse.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExtensionsTabScreenContent implements Function2 {
    public final Function0 primaryAction;
    public final String text;
    public final Function0 secondaryAction;

    /**
     * The string comes first here, and the two callbacks are later passed to the dialog in
     * primary, then secondary order.
     */
    public ExtensionsTabScreenContent(String str, Function0 primaryAction, Function0 secondaryAction, int i) {
        this.primaryAction = primaryAction;
        this.text = str;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Always passes the fixed 385 through updateChangedFlags, whatever the caller supplied. The Composer is the
        // only argument taken from invoke.
        ExtensionsTabKt.ExtensionActionDialog(this.text, this.primaryAction, this.secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
