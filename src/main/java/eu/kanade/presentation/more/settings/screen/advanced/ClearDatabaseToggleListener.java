/*
 * Adapts a no-argument callback to a Boolean listener: the new value is unboxed but ignored, so
 * true and false both run onToggle once.
 */
package eu.kanade.presentation.more.settings.screen.advanced;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearDatabaseToggleListener implements Function1 {

    public final Function0 onToggle;

    public ClearDatabaseToggleListener(Function0 onToggle) {
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.onToggle.invoke();
        return Unit.INSTANCE;
    }
}
