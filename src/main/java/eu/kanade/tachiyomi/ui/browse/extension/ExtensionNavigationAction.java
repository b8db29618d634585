/*
 * Click action that depends on variant. Values 0 and 1 push the filter screen or the repositories
 * screen onto the Navigator held in target, and any other value clears a MutableState held in
 * target by setting it to null.
 */
package eu.kanade.tachiyomi.ui.browse.extension;

import eu.kanade.presentation.more.settings.screen.browse.ExtensionReposScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import cafe.adriel.voyager.navigator.Navigator;

public final class ExtensionNavigationAction implements Function0 {
    public final int variant;
    /**
     * A Navigator for variants 0 and 1 and a MutableState otherwise, and a mismatch throws on the
     * cast.
     */
    public final Object target;

    public ExtensionNavigationAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Navigator) this.target).push(new ExtensionFilterScreen());
                return Unit.INSTANCE;
            case 1:
                ((Navigator) this.target).push(new ExtensionReposScreen(null));
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
