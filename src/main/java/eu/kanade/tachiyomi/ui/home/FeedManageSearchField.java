package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.ui2.db_2;

import t1.b1_2;

/**
 * Draws db_2.p over FeedManageSearchFieldLambda, gated on query not being blank.
 */
public final class FeedManageSearchField implements Function2 {
    public final FeedManageScreenModel model;
    public final long value;
    public final b1_2 query;
    public final b1_2 selection;

    public FeedManageSearchField(FeedManageScreenModel model, long value, b1_2 query, b1_2 selection) {
        this.model = model;
        this.value = value;
        this.query = query;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t1.s_2 composer = (t1.s_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            FeedManageScreenModel feedManageScreenModel = this.model;
            boolean changedModel = composer.h(feedManageScreenModel);
            long value = this.value;
            // Rebuilt when the model or value check returns true. query and selection are captured
            // as holders, so a new holder on its own does not rebuild the lambda.
            boolean invalid = changedModel | composer.e(value);
            Object rememberedValue = composer.M();
            b1_2 query = this.query;
            if (invalid || rememberedValue == t1.n_2.a) {
                FeedManageSearchFieldLambda feedManageSearchFieldLambda =
                        new FeedManageSearchFieldLambda(feedManageScreenModel, value, query, this.selection);
                composer.k0(feedManageSearchFieldLambda);
                rememberedValue = feedManageSearchFieldLambda;
            }
            // Blank means empty or whitespace only, e.g. "   " makes the third argument false.
            db_2.p((Function0) rememberedValue, null, !StringsKt.isBlank((String) query.getValue()), null, null, null,
                    ComposableSingletons$FeedManageScreenKt.i, composer, 805306368, 506);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
