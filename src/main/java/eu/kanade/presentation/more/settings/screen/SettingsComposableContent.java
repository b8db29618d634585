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

import app.ui2.db_2;
import app.ui2.pf;

import t1.d1_2;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

// Composable content of the settings screens; id selects the content.
public final class SettingsComposableContent implements Function2 {
    /**
     * id picks the content, and target must match it: 0 needs a navigator, 1 a SearchableSettings,
     * 2 a ConnectionsService, 3 a we.a_2 or null, and any other id a Tracker.
     */
    public final int id;
    public final Object target;

    public SettingsComposableContent(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        Object target = this.target;
        t1.s_2 composer = (t1.s_2) composerObject;
        int changed = ((Integer) changedObject).intValue();
        // One shared modifier is used by the text in case 2 and the default case.
        f2.p_2 modifier = f2.p_2.b;
        switch (id) {
            case 0:
                y8.a_2 navigator = (y8.a_2) target;
                // The low two bits of changed feed the same guard here, in case 2 and in the
                // default case; when the guard fails, the else branch calls S instead of emitting
                // content.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    d1_2 empty = t1.n_2.a;
                    Object canPop = composer.M();
                    // navigator.e.a() runs only while the stored value is the empty sentinel.
                    // After that the stored Boolean is reused, so the back button depends on that
                    // first result.
                    if (canPop == empty) {
                        canPop = navigator.e.a();
                        composer.k0(canPop);
                    }
                    // Back button only when there is a screen to go back to
                    if (((Boolean) canPop).booleanValue()) {
                        composer.Z(-1220903215);
                        boolean navigatorChanged = composer.h(navigator);
                        Object onBack = composer.M();
                        // The pop callback is rebuilt when the navigator differs from before or
                        // when nothing is stored yet. Otherwise the earlier callback is kept.
                        if (navigatorChanged || onBack == empty) {
                            onBack = new SettingsSearchScreen$Content$4$1$2$1$1(0, navigator, y8.a_2.class, "pop", "pop()Z", 8);
                            composer.k0(onBack);
                        }
                        db_2.k((Function0) onBack, null, false, null, null, ComposableSingletons$SettingsSearchScreenKt.a, composer, 196608, 30);
                        composer.p(false);
                    } else {
                        composer.Z(-1225517658);
                        composer.p(false);
                    }
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                SearchableSettings settings = (SearchableSettings) target;
                SearchableSettings.Companion companion = SearchableSettings.Companion;
                composer.Z(-2144435466);
                // Case 1 returns the preference list instead of Unit.
                List preferences = settings.getPreferences(composer);
                composer.p(false);
                return preferences;
            case 2:
                ConnectionsService connectionsService = (ConnectionsService) target;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    connectionsService.getClass();
                    // The localized Discord name is the only format argument to the logout title
                    // string.
                    Object[] discordArgs = {com.google.common.util.concurrent.d_2.E(app.anizen.R.string.connections_discord, composer)};
                    pf.b(((Resources) composer.j(AndroidCompositionLocals_androidKt.c)).getString(app.anizen.R.string.logout_title, Arrays.copyOf(discordArgs, discordArgs.length)), androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0L, 0L, null, null, null, 0L, new a4.k(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 3:
                we.a_2 resource = (we.a_2) target;
                composer.Z(-230040963);
                String text = null;
                // A null resource gives null text, not an empty string. Both branches call Z with
                // different keys, then p(false).
                if (resource == null) {
                    composer.Z(1617491370);
                    composer.p(false);
                } else {
                    composer.Z(1617491371);
                    text = LocalizeKt.stringResource(resource, composer);
                    composer.p(false);
                }
                composer.p(false);
                return text;
            default:
                Tracker tracker = (Tracker) target;
                SettingsTrackingScreen settingsTrackingScreen = SettingsTrackingScreen.INSTANCE;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // The tracker's name is the only format argument to the logout message.
                    Object[] trackerArgs = {tracker.getName()};
                    pf.b(LocalizeKt.formattedStringResource(MR.strings.logout, trackerArgs, composer), androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0L, 0L, null, null, null, 0L, new a4.k(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
        }
    }
}
