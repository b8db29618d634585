/*
 * Draws parts of the feed-management screen as composable slots picked by variant. Variant 0 is a
 * text button running a FeedManageDeleteLambda for one saved search, and variant 1 is a text
 * button running a FeedManageTitleLambda, gated on non-blank text. Variant 2 and default draw a
 * row of tabs, one per saved-search category. The three constructors fill the untyped target,
 * holder and extra fields in different orders, and each branch casts them back, so each variant
 * must be built with matching argument types. The tab rows tie each category's position to a
 * PagerState page.
 */
package eu.kanade.tachiyomi.ui.home;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.compose.DialogBridgesKt;
import eu.kanade.tachiyomi.ui.home.feedmanage.ComposableSingletons$FeedManageScreenKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import tachiyomi.domain.source.model.FeedSavedSearch;
import tachiyomi.domain.source.model.FeedSavedSearchCategory;

public final class FeedManageSections implements Function2 {
    public final int variant;
    /**
     * The model for variants 0 and 1, a PagerState for 2, and a List of categories for other
     * values.
     */
    public final Object target;
    /**
     * A MutableState for variants 0 and 1, a State for 2, and a CoroutineScope for other values.
     */
    public final Object holder;
    /**
     * A FeedSavedSearch for variant 0, a MutableState for 1, a CoroutineScope for 2, and a
     * PagerState for other values.
     */
    public final Object extra;

    /**
     * Always builds variant 1: holder is the text state that enables the button, and extra is the
     * second state handed to the action.
     */
    public FeedManageSections(FeedManageScreenModel model, MutableState holder, MutableState extra) {
        this.variant = 1;
        this.target = model;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Parameters come in target, extra, holder order, not field order. For variant 0 the saved
     * search is the second argument and the MutableState the third; for the default tab row they
     * are the PagerState and the CoroutineScope.
     */
    public FeedManageSections(Object target, Object extra, Object holder, int variant) {
        this.variant = variant;
        this.target = target;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Always builds variant 2, with the screen state first.
     */
    public FeedManageSections(State holder, androidx.compose.foundation.pager.PagerState target, CoroutineScope extra) {
        this.variant = 2;
        this.holder = holder;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    FeedManageScreenModel model = (FeedManageScreenModel) this.target;
                    FeedSavedSearch feedSavedSearch = (FeedSavedSearch) this.extra;
                    MutableState state = (MutableState) this.holder;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The action is rebuilt when the model or the saved search changes. The
                        // MutableState is captured but is not a key.
                        boolean invalid = composer.changed(model) | composer.changed(feedSavedSearch);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue = new FeedManageDeleteLambda(model, feedSavedSearch, state, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                                ComposableSingletons$FeedManageScreenKt.q, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FeedManageScreenModel model = (FeedManageScreenModel) this.target;
                    MutableState text = (MutableState) this.holder;
                    MutableState state = (MutableState) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        boolean invalid = composer.changed(model);
                        Object rememberedValue = composer.rememberedValue();
                        if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue = new FeedManageTitleLambda(model, text, state, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The button is enabled only while the text is non-blank. The action is
                        // keyed on the model alone, so a new text or state object passed in later
                        // does not rebuild it.
                        DialogBridgesKt.TextButton((Function0) rememberedValue, null, !StringsKt.isBlank((String) text.getValue()), null,
                                null, null, ComposableSingletons$FeedManageScreenKt.e, composer, 805306368, 506);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The holder is stored as MutableState and read here through State.
                    State screenState = (State) this.holder;
                    androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.target;
                    CoroutineScope scope = (CoroutineScope) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Tabs follow the order of the categories list in the current screen
                        // state; an empty list draws no tabs.
                        Iterator iterator =
                                ((FeedManageScreenModel.State) screenState.getValue()).categories.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // index starts at 0 and rises by one per entry, so it turns negative
                            // only after passing Integer.MAX_VALUE entries. Kotlin's helper then
                            // throws.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            FeedSavedSearchCategory category = (FeedSavedSearchCategory) next;
                            // An entry counts as selected when pagerState.getCurrentPage() equals its position
                            // in the list.
                            boolean selected = pagerState.getCurrentPage() == index;
                            // Each pass through the loop reads the next remembered slot, so the
                            // k-th tab reuses the action from the k-th tab of the previous pass
                            // unless the scope, pager or index differ.
                            boolean invalid = composer.changed(scope) | composer.changed(pagerState) | composer.changed(index);
                            Object rememberedValue = composer.rememberedValue();
                            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                rememberedValue = new FeedSavedSearchCategoryLambda(scope, pagerState, index, 0);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            // With categories [A, B, C] and current page 1, only B's tab is drawn
                            // with selected true, and clicking a tab runs the action built for its
                            // own index.
                            DialogBridgesKt.Tab(selected, (Function0) rememberedValue, null, false,
                                    (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1646949761, true, new FeedSavedSearchCategoryDialogLambda(category, 0),
                                            composer, 54),
                                    0L, 0L, composer, 24576, 492);
                            index = nextIndex;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Same tab row as variant 2 but over a list passed in directly. It builds
                    // FeedSavedSearchCategoryLambda with 1 and the title lambda with 2, where
                    // variant 2 uses 0 for both.
                    Iterable categories = (List) this.target;
                    androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.extra;
                    CoroutineScope scope = (CoroutineScope) this.holder;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        int index = 0;
                        // The for-each loop behaves like variant 2's iterator loop; a null list
                        // throws a NullPointerException here.
                        for (Object next : categories) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            FeedSavedSearchCategory category = (FeedSavedSearchCategory) next;
                            boolean selected = pagerState.getCurrentPage() == index;
                            boolean invalid = composer.changed(scope) | composer.changed(pagerState) | composer.changed(index);
                            Object rememberedValue = composer.rememberedValue();
                            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                rememberedValue = new FeedSavedSearchCategoryLambda(scope, pagerState, index, 1);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            DialogBridgesKt.Tab(selected, (Function0) rememberedValue, null, false,
                                    (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-504169716, true, new FeedSavedSearchCategoryDialogLambda(category, 2),
                                            composer, 54),
                                    0L, 0L, composer, 24576, 492);
                            index = nextIndex;
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
