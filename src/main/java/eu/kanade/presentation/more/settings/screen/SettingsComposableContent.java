/*
 * Composable bodies for several settings screens share one Function2, with id picking the branch
 * and target holding that branch's input: a navigator, a settings object, a connection service, a
 * string resource or a tracker. Compose calls invoke with the Composer and the changed-flags
 * integer. Branches 0, 2 and the default draw UI and return Unit, while 1 and 3 return a value (a
 * preference list or a nullable string), so callers must cast the result to suit the id.
 */
package eu.kanade.presentation.more.settings.screen;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import eu.kanade.tachiyomi.data.connections.ConnectionsService;
import eu.kanade.tachiyomi.data.track.Tracker;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import cafe.adriel.voyager.navigator.Navigator;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

// Composable content of the settings screens; id selects the content.
public final class SettingsComposableContent implements Function2 {
    /**
     * Any value other than 0 to 3 falls to the default tracker branch.
     */
    public final int id;
    /**
     * Its runtime type must match the branch chosen by id, or the cast inside invoke throws
     * ClassCastException.
     */
    public final Object target;

    public SettingsComposableContent(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        Object target = this.target;
        Composer composer = (Composer) composerObject;
        int changed = ((Integer) changedObject).intValue();
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        switch (id) {
            case 0:
                Navigator navigator = (Navigator) target;
                // The body runs only when shouldExecute allows it; when the low flag bits equal 2
                // and the composer may skip, the else branch skips to the group end and keeps the
                // earlier output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object empty = Composer.Companion.getEmpty();
                    // On first composition rememberedValue returns the Empty sentinel, so canPop
                    // is read from the navigator once and stored; later recompositions reuse the
                    // stored Boolean without reading the navigator again.
                    Object canPop = composer.rememberedValue();
                    if (canPop == empty) {
                        canPop = navigator.getCanPop();
                        composer.updateRememberedValue(canPop);
                    }
                    // Back button only when there is a screen to go back to
                    if (((Boolean) canPop).booleanValue()) {
                        composer.startReplaceGroup(-1220903215);
                        boolean navigatorChanged = composer.changedInstance(navigator);
                        Object onBack = composer.rememberedValue();
                        // The pop callback is rebuilt when a different navigator instance arrives
                        // or none is stored yet, so the button does not keep calling a replaced
                        // navigator.
                        if (navigatorChanged || onBack == empty) {
                            onBack = new SettingsSearchScreen$Content$4$1$2$1$1(0, navigator, Navigator.class, "pop", "pop()Z", 8);
                            composer.updateRememberedValue(onBack);
                        }
                        app.compose.DialogBridgesKt.IconButton((Function0) onBack, null, false, null, null, ComposableSingletons$SettingsSearchScreenKt.a, composer, 196608, 30);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group with its own key marks the no-button outcome, so the
                        // composer can tell the two outcomes apart.
                        composer.startReplaceGroup(-1225517658);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                SearchableSettings settings = (SearchableSettings) target;
                SearchableSettings.Companion companion = SearchableSettings.Companion;
                composer.startReplaceGroup(-2144435466);
                // Unlike the UI branches, this one returns the preference list that the settings
                // object builds inside its own replace group.
                List preferences = settings.getPreferences(composer, 0);
                composer.endReplaceGroup();
                return preferences;
            case 2:
                ConnectionsService connectionsService = (ConnectionsService) target;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    connectionsService.getClass();
                    // The service name is resolved first and passed as the format argument of the
                    // logout title, both read through the local Context.
                    Object[] discordArgs = {((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getString(app.anizen.R.string.connections_discord)};
                    app.compose.BridgesKt.Text(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getString(app.anizen.R.string.logout_title, Arrays.copyOf(discordArgs, discordArgs.length)), androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, null, null, null, 0L, null, 3, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                dev.icerock.moko.resources.StringResource resource = (dev.icerock.moko.resources.StringResource) target;
                composer.startReplaceGroup(-230040963);
                String text = null;
                // A null resource yields a null result; each outcome has its own group key, so a
                // switch between null and non-null is seen as a group change.
                if (resource == null) {
                    composer.startReplaceGroup(1617491370);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1617491371);
                    text = LocalizeKt.stringResource(resource, composer);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                return text;
            default:
                Tracker tracker = (Tracker) target;
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The tracker's display name fills the format slot of the localized logout
                    // string.
                    Object[] trackerArgs = {tracker.getName()};
                    app.compose.BridgesKt.Text(LocalizeKt.formattedStringResource(MR.strings.logout, trackerArgs, composer), androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, null, null, null, 0L, null, 3, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
