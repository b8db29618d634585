/*
 * Fills a tab's slots on the home screen, drawing either its icon through HomeScreen.TabIcon or
 * its title as a single text line. Each instance keeps one Tab and a variant number. Each call
 * asks the composer whether to run before drawing anything.
 */
package eu.kanade.tachiyomi.ui.home;

import eu.kanade.presentation.util.Tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

import app.compose.BridgesKt;

/**
 * Variants 0 and 2 draw the tab icon. Variant 1 and every other value draw text taken from
 * tab.getOptions(composer, 0).getTitle().
 */
public final class HomeTabContent implements Function2 {
    public final int variant;
    /**
     * Read by every branch; the title branches query its options during composition, passing the
     * current composer.
     */
    public final Tab tab;

    public HomeTabContent(Tab tab, int variant) {
        this.variant = variant;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        HomeScreen homeScreen;
        Tab tab = this.tab;
        switch (this.variant) {
            case 0:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                // shouldExecute gets bit 0 of changed and whether the low two bits differ from 2, e.g.
                // 2 gives false and 3 gives true. When it returns false only skipToGroupEnd() runs and
                // nothing is drawn.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // TabIcon is called on the shared HomeScreen.INSTANCE with 0 as its flags, so the
                // icon's change tracking does not depend on this call's flags.
                homeScreen.TabIcon(tab, composer, 0);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                // The same run-or-skip check as variant 0; a skipped pass still returns Unit, so
                // the caller sees no difference.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The title's style is read from MaterialTheme's typography during composition, so
                // the text is redrawn with the new labelLarge style when the theme's typography
                // changes.
                BridgesKt.Text(tab.getOptions(composer, 0).getTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge(), composer, 0, 3120, 55294);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                homeScreen.TabIcon(tab, composer, 0);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                homeScreen = HomeScreen.INSTANCE;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                BridgesKt.Text(tab.getOptions(composer, 0).getTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge(), composer, 0, 3120, 55294);
                return Unit.INSTANCE;
        }
    }
}
