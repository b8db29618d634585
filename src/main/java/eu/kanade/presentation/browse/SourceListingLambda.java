/*
 * Turns a two-argument callback and a Source into a no-argument action that also chooses the
 * listing. Kind 0 passes Listing.Popular; every other kind, not just 1, passes Listing.Latest.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.browse.source.browse.BrowseSourceScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tachiyomi.domain.source.model.Source;

public final class SourceListingLambda implements Function0 {
    public final int kind;
    public final Function2 action;
    public final Source source;

    public SourceListingLambda(Function2 function2, Source source, int i) {
        this.kind = i;
        this.action = function2;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.source, BrowseSourceScreenModel.Listing.Popular.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Example: kind 1 and kind 7 both land here and request Latest.
                this.action.invoke(this.source, BrowseSourceScreenModel.Listing.Latest.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
