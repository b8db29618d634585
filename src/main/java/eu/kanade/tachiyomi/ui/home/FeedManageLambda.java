package eu.kanade.tachiyomi.ui.home;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tachiyomi.domain.source.model.FeedSavedSearchCategory;

/**
 * Feed management's confirm action on the category that the state holds: deletes it, then clears
 * the state (which closes the dialog that asked).
 */
public final class FeedManageLambda implements Function0 {
    public final int variant;
    public final FeedManageScreenModel model;
    public final MutableState state;

    public FeedManageLambda(int variant, FeedManageScreenModel model, MutableState state) {
        this.variant = variant;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        FeedSavedSearchCategory category = (FeedSavedSearchCategory) this.state.getValue();
        if (category != null) {
            this.model.deleteCategory(category);
        }
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
