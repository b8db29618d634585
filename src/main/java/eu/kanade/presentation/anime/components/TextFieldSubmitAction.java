package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t1.f3_2;

/**
 * Both variants act the same. Each passes the current text to onSubmit, then sets showDialog to
 * false. Because submission runs first, the dialog stays open if onSubmit throws.
 */
public final class TextFieldSubmitAction implements Function0 {
    public final int variant;
    public final Function1 onSubmit;
    public final t1.b1_2 textState;
    public final t1.b1_2 showDialog;

    public TextFieldSubmitAction(Function1 function1, t1.b1_2 mutableState, t1.b1_2 mutableState2, int i) {
        this.variant = i;
        this.onSubmit = function1;
        this.textState = mutableState;
        this.showDialog = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        t1.b1_2 mutableState = this.showDialog;
        f3_2 composeStateHolder = this.textState;
        Function1 function1 = this.onSubmit;
        switch (i) {
            case 0: {
                ne.c_2 defaults = AnimeInfoHeaderKt.headerDefaults;
                // The cast throws if the state holds a non-String value; a null value is passed
                // through to onSubmit as is.
                function1.invoke((String)composeStateHolder.getValue());
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                ne.c_2 defaults = AnimeInfoHeaderKt.headerDefaults;
                function1.invoke((String)composeStateHolder.getValue());
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
