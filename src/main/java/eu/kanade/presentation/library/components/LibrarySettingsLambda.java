/*
 * A replayable composable call whose target is picked by variant. Variant 0 draws LanguageBadge,
 * variants 1 and 2 call Content on a settings screen object, and any other variant draws
 * VideoStateIndicator. The single value slot holds the string, screen or video state, which invoke
 * casts back. flag is the boolean that every target receives, and all four targets get the stored
 * changed with bit 0 set.
 */
package eu.kanade.presentation.library.components;

import eu.kanade.presentation.more.settings.screen.SettingsMainScreen;
import eu.kanade.presentation.more.settings.screen.player.PlayerSettingsMainScreen;
import eu.kanade.tachiyomi.animesource.model.Video;
import eu.kanade.tachiyomi.ui.player.controls.components.sheets.QualitySheetKt;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LibrarySettingsLambda implements Function2 {
    public final int variant;
    public final Serializable value;
    public final boolean flag;
    public final int changed;

    /**
     * variant comes last here. The runtime type of value must match what that variant casts to, or
     * invoke throws ClassCastException.
     */
    public LibrarySettingsLambda(Serializable value, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * A string-only constructor fixed to variant 0, for LanguageBadge.
     */
    public LibrarySettingsLambda(String value, boolean flag, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Serializable value = this.value;
        // The flags always come from this stored word; the p2 argument is never read in any
        // branch.
        int changed = this.changed;
        boolean flag = this.flag;
        switch (variant) {
            case 0:
                String str = (String) value;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Each target takes its own arguments; the flags always come after the composer.
                LibraryBadgesKt.LanguageBadge(flag, str, (androidx.compose.runtime.Composer) p1, flags);
                return Unit.INSTANCE;
            case 1:
                SettingsMainScreen settingsMainScreen = (SettingsMainScreen) value;
                androidx.compose.runtime.Composer settingsComposer = (androidx.compose.runtime.Composer) p1;
                SettingsMainScreen settingsInstance = SettingsMainScreen.INSTANCE;
                settingsMainScreen.Content(flag, settingsComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                PlayerSettingsMainScreen playerSettingsMainScreen = (PlayerSettingsMainScreen) value;
                androidx.compose.runtime.Composer playerComposer = (androidx.compose.runtime.Composer) p1;
                PlayerSettingsMainScreen playerInstance = PlayerSettingsMainScreen.INSTANCE;
                playerSettingsMainScreen.Content(flag, playerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 lands here, so value must be a Video.State.
            default:
                QualitySheetKt.VideoStateIndicator((Video.State) value, flag, (androidx.compose.runtime.Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
