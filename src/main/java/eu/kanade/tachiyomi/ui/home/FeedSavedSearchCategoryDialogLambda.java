/*
 * Text slots for dialogs about a FeedSavedSearchCategory, selected by classId. Ids 0 and anything
 * above 1 show the category name, and 1 shows a delete confirmation. Each case draws only when the
 * Composer's shouldExecute agrees; otherwise it calls skipToGroupEnd so the group is still closed.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.compose.BridgesKt;

import tachiyomi.domain.source.model.FeedSavedSearchCategory;

public final class FeedSavedSearchCategoryDialogLambda implements Function2 {
    public final int classId;
    public final FeedSavedSearchCategory category;

    public FeedSavedSearchCategoryDialogLambda(FeedSavedSearchCategory category, int classId) {
        this.classId = classId;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                // The first argument is false only when the low two bits of changed equal 2, for
                // example changed 2 or 6. The second argument passes bit 0 through unchanged.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // This call is the same as the one in the default case, so ids 0, 2, 3 and so
                    // on render the name identically.
                    BridgesKt.Text(this.category.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Only this case reads the category through a null check. With a null
                    // category, string concatenation inserts the text null into the message.
                    FeedSavedSearchCategory category = this.category;
                    // For a category named Favorites the message reads: Are you sure you want to
                    // delete 'Favorites'? Items in this category will also be deleted.
                    BridgesKt.Text("Are you sure you want to delete '" + (category != null ? category.name : null)
                            + "'? Items in this category will also be deleted.", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any classId other than 0 or 1 lands here.
            default: {
                Composer composer = (Composer) rawComposer;
                int changed = ((Number) rawChanged).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    BridgesKt.Text(this.category.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
