package eu.kanade.tachiyomi.ui.browse.extension;

import eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t1.b1_2;

/**
 * The type of target depends on variant. 0 and 1 need a y8.a_2, and any other value needs a b1_2.
 * A mismatch throws ClassCastException.
 */
public final class ExtensionNavigationAction implements Function0 {
    public final int variant;
    public final Object target;

    public ExtensionNavigationAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((y8.a_2) this.target).g(new ExtensionFilterScreen(0));
                return Unit.INSTANCE;
            case 1:
                ((y8.a_2) this.target).g(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            // Clears the held value by setting it to null.
            default:
                ((b1_2) this.target).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
