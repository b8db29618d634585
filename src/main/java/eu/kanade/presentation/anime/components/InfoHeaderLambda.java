package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;



/**
 * Case 0 builds a chip whose colours come from the theme, with fixed fallbacks. The default case
 * is reached through the four-argument constructor and delegates to TagChip.
 */
public final class InfoHeaderLambda implements Function2
{
    public final int caseIndex;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final String title;

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final String title = this.title;
        switch (this.caseIndex) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                final int changed = (Integer)p2;
                // only reads the field so its file class gets initialized
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The chip in the scheme's surfaceContainerHighest with its label (the title given at
                    // construction) in onSurface, the other colours at the chip's defaults.
                    app.compose.ChipBridgeKt.TagSuggestionChip(this.onClick, title, this.modifier, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)p1;
                ((Number)p2).intValue();
                // The fixed value 49 goes through v whatever the incoming second argument holds.
                AnimeInfoHeaderKt.TagChip(title, this.modifier, this.onClick, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * This constructor always selects the TagChip case.
     */
    public InfoHeaderLambda(final String title, final androidx.compose.ui.Modifier modifier, final Function0 onClick, final int changed) {
        this.caseIndex = 1;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
    }
    
    public InfoHeaderLambda(final Function0 onClick, final androidx.compose.ui.Modifier modifier, final String title) {
        this.caseIndex = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.title = title;
    }
}
