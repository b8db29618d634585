/*
 * Binds one Extension to a one-argument callback so it can be passed around as a no-argument
 * action. invoke calls action with extension and returns Unit. Every kind from 0 to 9 and the
 * default make that same call, so kind does not change the result.
 */
package eu.kanade.presentation.browse;

import eu.kanade.tachiyomi.extension.model.Extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExtensionActionLambda implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Extension extension;

    public ExtensionActionLambda(Function1 function1, Extension extension, int i) {
        // kind only selects a switch branch, so any int is accepted, including values above 9.
        this.kind = i;
        this.action = function1;
        this.extension = extension;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Whatever action returns is discarded; invoke always returns Unit.INSTANCE.
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 3:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 4:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 5:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 6:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 7:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 8:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            case 9:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.extension);
                return Unit.INSTANCE;
        }
    }
}
