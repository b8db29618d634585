/*
 * Two lambdas over one ExtensionHealth. Variant 0 restarts ExtensionHealthItem for that entry.
 * Variant 1 draws the entry's getType() string as small, extra-bold, monospace label text with
 * padding.
 */
package eu.kanade.presentation.more.stats;

import eu.kanade.tachiyomi.network.model.ExtensionHealth;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.BridgesKt;

public final class ExtensionHealthContent implements Function2 {
    public final int variant;
    public final ExtensionHealth extensionHealth;

    // Content lambda that shows the entry's type as text
    public ExtensionHealthContent(ExtensionHealth extensionHealth) {
        this.variant = 1;
        this.extensionHealth = extensionHealth;
    }

    // Restart lambda for the extension health item
    public ExtensionHealthContent(ExtensionHealth extensionHealth, int changed) {
        // The changed argument is not stored, and the restart below passes 1 instead.
        this.variant = 0;
        this.extensionHealth = extensionHealth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // A mask of 1 sets only the force bit, so ExtensionHealthItem runs again
                    // rather than skipping.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ExtensionReportScreenKt.ExtensionHealthItem(this.extensionHealth, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The body runs unless the low two bits of the incoming mask equal 2 and the
                    // composer allows skipping. When it does not run, skipToGroupEnd keeps the
                    // text from the last composition.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        String str = this.extensionHealth.getType();
                        Modifier modifier = BridgesKt.padding(Modifier.Companion, 6, 0, 6, 0, 0);
                        // The style is read from the current MaterialTheme typography on each run,
                        // so the label follows theme changes.
                        TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
                        BridgesKt.Text(str, modifier, 0L, 0L, null, FontWeight.Companion.getExtraBold(), FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, style,
                                composer, 196656, 0, 65436);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
