/*
 * Composable pieces of a show/hide toggle used by two settings screens: even ids draw an icon
 * button, odd ids draw its icon. Case 0 pairs with case 1 and case 2 with case 3. Each button
 * nests a new instance of this class with the odd id and the same MutableState, so the click
 * callback and the icon share one Boolean. A click runs a SettingsStateAction toggle, the state
 * change causes recomposition, and the icon swaps.
 */
package eu.kanade.presentation.more.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.DialogBridgesKt;

import androidx.compose.runtime.MutableState;

// Visibility toggle button and its icon; id selects the screen and part.
public final class SettingsSwitchContent implements Function2 {
    /**
     * Any id other than 0, 1 or 2 draws the icon of the default branch.
     */
    public final int id;
    /**
     * Must hold a non-null Boolean, since the icon branches cast and unbox it on every draw.
     */
    public final MutableState mutableState;

    public SettingsSwitchContent(int id, MutableState mutableState) {
        this.id = id;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        // Sentinel that rememberedValue returns when nothing is stored yet for this slot.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        MutableState mutableState = this.mutableState;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        switch (id) {
            case 0:
                SettingsConnectionsScreen settingsConnectionsScreen = SettingsConnectionsScreen.INSTANCE;
                // Skips the whole body and keeps the earlier output when shouldExecute allows
                // skipping for these flags.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object onToggle = composer.rememberedValue();
                    // The toggle callback is created once on first composition and reused, so the
                    // button keeps one stable lambda across recompositions.
                    if (onToggle == empty) {
                        onToggle = new SettingsStateAction(2, mutableState);
                        composer.updateRememberedValue(onToggle);
                    }
                    // A fixed key lets rememberComposableLambda keep the icon lambda across
                    // recompositions; the inner instance shares this state, so after a toggle it
                    // redraws with the other icon.
                    DialogBridgesKt.IconButton((Function0) onToggle, null, false, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(47250661, true, new SettingsSwitchContent(1, mutableState), composer, 54), composer, 196614, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                SettingsConnectionsScreen settingsConnectionsScreen2 = SettingsConnectionsScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // True selects the visibility icon and false the visibility-off icon; the
                    // content description is null.
                    DialogBridgesKt.Icon(((Boolean) mutableState.getValue()).booleanValue() ? androidx.compose.material.icons.outlined.VisibilityKt.getVisibility(androidx.compose.material.icons.Icons.Outlined.INSTANCE) : androidx.compose.material.icons.outlined.VisibilityOffKt.getVisibilityOff(androidx.compose.material.icons.Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object onTrackingToggle = composer.rememberedValue();
                    if (onTrackingToggle == empty) {
                        // Same pattern as case 0, but with toggle id 15 and a different lambda
                        // key.
                        onTrackingToggle = new SettingsStateAction(15, mutableState);
                        composer.updateRememberedValue(onTrackingToggle);
                    }
                    DialogBridgesKt.IconButton((Function0) onTrackingToggle, null, false, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1731624473, true, new SettingsSwitchContent(3, mutableState), composer, 54), composer, 196614, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                SettingsTrackingScreen settingsTrackingScreen2 = SettingsTrackingScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    DialogBridgesKt.Icon(((Boolean) mutableState.getValue()).booleanValue() ? androidx.compose.material.icons.outlined.VisibilityKt.getVisibility(androidx.compose.material.icons.Icons.Outlined.INSTANCE) : androidx.compose.material.icons.outlined.VisibilityOffKt.getVisibilityOff(androidx.compose.material.icons.Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
