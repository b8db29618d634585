/*
 * Draws one text button that is enabled only while the query text is not blank. Its click runs a
 * FeedManageSearchFieldLambda built from the model, a long value, and the query and selection
 * states. That action is remembered and rebuilt when the model or the long value changes.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.compose.DialogBridgesKt;
import eu.kanade.tachiyomi.ui.home.feedmanage.ComposableSingletons$FeedManageScreenKt;

import androidx.compose.runtime.MutableState;

public final class FeedManageSearchField implements Function2 {
    public final FeedManageScreenModel model;
    /**
     * Checked with composer.changed on each pass, so a different value produces a new click
     * action.
     */
    public final long value;
    public final MutableState query;
    public final MutableState selection;

    public FeedManageSearchField(FeedManageScreenModel model, long value, MutableState query, MutableState selection) {
        this.model = model;
        this.value = value;
        this.query = query;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            FeedManageScreenModel feedManageScreenModel = this.model;
            boolean changedModel = composer.changed(feedManageScreenModel);
            long value = this.value;
            // Only the model and value are keys. Query and selection are captured but never
            // compared, so the remembered action keeps the state objects it saw when it was last
            // built.
            boolean invalid = changedModel | composer.changed(value);
            Object rememberedValue = composer.rememberedValue();
            MutableState query = this.query;
            if (invalid || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                FeedManageSearchFieldLambda feedManageSearchFieldLambda =
                        new FeedManageSearchFieldLambda(feedManageScreenModel, value, query, this.selection);
                composer.updateRememberedValue(feedManageSearchFieldLambda);
                rememberedValue = feedManageSearchFieldLambda;
            }
            // isBlank treats empty and whitespace-only text as blank, so a query of two spaces
            // disables the button and " a" enables it. The query must hold a String for this cast.
            DialogBridgesKt.TextButton((Function0) rememberedValue, null, !StringsKt.isBlank((String) query.getValue()), null, null, null,
                    ComposableSingletons$FeedManageScreenKt.i, composer, 805306368, 506);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
