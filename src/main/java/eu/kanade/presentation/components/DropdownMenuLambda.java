/*
 * Captures every argument of one DropdownMenu call, including the caller's change mask and
 * defaults bitmask, so that invoking it with a composer replays exactly that call. invoke ignores
 * its second argument and always returns Unit.
 */
package eu.kanade.presentation.components;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismissRequest;
    public final androidx.compose.ui.Modifier modifier;
    public final long offset;
    public final ScrollState scrollState;
    public final androidx.compose.ui.window.PopupProperties properties;
    public final kotlin.jvm.functions.Function3 content;
    /**
     * The caller's change mask. invoke ORs in the lowest bit and runs the result through
     * updateChangedFlags before passing it on, so a stored 6 is sent as 7.
     */
    public final int changed;
    /**
     * Forwarded unchanged as DropdownMenu's last argument.
     */
    public final int defaults;

    public DropdownMenuLambda(boolean expanded, Function0 onDismissRequest, androidx.compose.ui.Modifier modifier, long offset, ScrollState scrollState, androidx.compose.ui.window.PopupProperties properties, kotlin.jvm.functions.Function3 content, int changed, int defaults) {
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.scrollState = scrollState;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        DropdownMenuKt.DropdownMenu(this.expanded, this.onDismissRequest, this.modifier, this.offset, this.scrollState, this.properties, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
