/*
 * Click callback that starts clearing the selected sources: it gets a Function2 from
 * ClearDatabaseScreenKt, bound to the model and Context, and launches it in the given coroutine
 * scope.
 */
package eu.kanade.presentation.more.settings.screen.advanced;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tachiyomi.core.common.util.lang.CoroutinesExtensionsKt;

public final class ClearDatabaseOnClick implements Function0 {

    public final CoroutineScope scope;

    public final ClearDatabaseScreenModel model;

    public final Context context;

    public ClearDatabaseOnClick(CoroutineScope scope, ClearDatabaseScreenModel model, Context context) {
        this.scope = scope;
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Function2 clearSelectedSources = ClearDatabaseScreenKt.clearSelectedSources(this.model, this.context);
        // invoke returns as soon as the launch is requested, so two quick clicks start two
        // separate jobs.
        CoroutinesExtensionsKt.launchCoroutine(this.scope, clearSelectedSources);
        return Unit.INSTANCE;
    }
}
