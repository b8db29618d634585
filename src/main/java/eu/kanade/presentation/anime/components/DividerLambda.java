/*
 * Draws a single icon from a stored ImageVector and a long color when Compose invokes it with a
 * Composer and a changed mask. caseIndex picks one of three Icon calls. Case 0 pads the icon by 16
 * on every side and tints it with the content color that contentColorFor picks for color. The
 * other cases tint it with color itself and differ only in their mask constant. Each branch skips
 * when the mask reports unchanged parameters and the composer allows skipping.
 */
package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;

public final class DividerLambda implements Function2
{
    /**
     * The two-argument constructor sets 0; the three-argument one accepts any value, and every
     * value other than 0 and 1 draws through the default branch.
     */
    public final int caseIndex;
    public final androidx.compose.ui.graphics.vector.ImageVector painter;
    /**
     * Packed color; in case 0 it serves as the background that contentColorFor derives the tint
     * from, and in the other cases it is the tint itself.
     */
    public final long color;

    public Object invoke(final Object o, final Object o2) {
        switch (this.caseIndex) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                final int intValue = (Integer)o2;
                // only reads the field so its file class gets initialized
                final float padding = AnimeEpisodeListItemKt.Padding;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The same 16 is applied to start, top, end and bottom, so the icon sits
                    // inside an even margin.
                    final androidx.compose.ui.Modifier modifier = BridgesKt.padding(androidx.compose.ui.Modifier.Companion, 16, 16, 16, 16, 0);
                    final long consume = ScreensBridgesKt.contentColorFor(this.color, composer, 0);
                    DialogBridgesKt.Icon(this.painter, null, modifier, consume, composer, 432, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                final int intValue2 = (Integer)o2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // No modifier is given here, so the icon has no extra padding, unlike case 0.
                    DialogBridgesKt.Icon(this.painter, null, null, this.color, composer2, 3120, 4);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)o;
                final int intValue3 = (Integer)o2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // Same as case 1 except that the mask constant is 48 instead of 3120.
                    DialogBridgesKt.Icon(this.painter, null, null, this.color, composer3, 48, 4);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
    
    public DividerLambda(final long color, final androidx.compose.ui.graphics.vector.ImageVector painter) {
        this.caseIndex = 0;
        this.color = color;
        this.painter = painter;
    }
    
    public DividerLambda(final androidx.compose.ui.graphics.vector.ImageVector painter, final long color, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.painter = painter;
        this.color = color;
    }
}
