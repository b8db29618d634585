/*
 * Holds every argument of a migrate-search screen call and replays it when Compose invokes the
 * lambda, so the screen can fill a content slot that supplies only a Composer and flags. Unlike
 * the sibling adapters it has a single behaviour and no action code. The constructor's trailing
 * int is not stored.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.ui.browse.source.globalsearch.SearchScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MigrateSearchContent implements Function2 {
    public final SearchScreenModel.State state;
    /**
     * Stored as a boxed Long and passed to MigrateSearchScreen unchanged, null included.
     */
    public final Long id;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 secondAction;
    public final Function3 extra;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function1 sixthHandler;

    public MigrateSearchContent(SearchScreenModel.State state, Long id, Function0 firstAction, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 secondAction, Function3 extra, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, int value) {
        this.state = state;
        this.id = id;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.secondAction = secondAction;
        this.extra = extra;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // obj2, the incoming changed flags, is ignored here; the call always uses
        // updateChangedFlags(1) and a trailing 0.
        int v = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchScreenModel.State state = this.state;
        MigrateSearchScreenKt.MigrateSearchScreen(state, this.id, this.firstAction, this.firstHandler, this.secondHandler, this.thirdHandler, this.secondAction, this.extra, this.fourthHandler, this.fifthHandler, this.sixthHandler, composer, v, 0);
        return Unit.INSTANCE;
    }
}
