/*
 * Holds two content slots selected by variant. Value 0 draws a TextButton whose onClick is the
 * stored Function0, labelled with ExtensionsTabKt.trustButtonText. Any other value draws the
 * untrusted-extension message, with the stored string as its format argument. Both branches test
 * the Compose change bits first and skip the group when no work is needed.
 */
package eu.kanade.tachiyomi.ui.browse.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;

import app.compose.BridgesKt;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final class ExtensionsTabContent implements Function2 {
    public final int variant;
    /**
     * A Function0 for variant 0 and a String for any other value, and the cast in each branch
     * fails if the type does not match.
     */
    public final Object target;

    public ExtensionsTabContent(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Function0 function0 = (Function0) this.target;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // For obj2 equal to 2 this calls shouldExecute(false, 0), and for 3 shouldExecute(true, 1).
                // skipToGroupEnd() runs only when shouldExecute returns false.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // function0 is handed to TextButton together with
                    // ExtensionsTabKt.trustButtonText and is not called here.
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, ExtensionsTabKt.getTrustButtonText(), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) this.target;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The extension name in str is the only format argument of
                    // untrusted_extension_named_message, so the message text is rebuilt each time
                    // Compose runs this branch.
                    BridgesKt.Text(LocalizeKt.stringResource(MR.strings.INSTANCE.getUntrusted_extension_named_message(), new Object[]{str}, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
