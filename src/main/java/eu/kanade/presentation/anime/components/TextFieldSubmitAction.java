package eu.kanade.presentation.anime.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

/**
 * Both variants act the same. Each passes the current text to onSubmit, then sets showDialog to
 * false. Because submission runs first, the dialog stays open if onSubmit throws.
 */
public final class TextFieldSubmitAction implements Function0 {
    public final int variant;
    public final Function1 onSubmit;
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState showDialog;

    public TextFieldSubmitAction(Function1 function1, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i) {
        this.variant = i;
        this.onSubmit = function1;
        this.textState = mutableState;
        this.showDialog = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        androidx.compose.runtime.MutableState mutableState = this.showDialog;
        State composeStateHolder = this.textState;
        Function1 function1 = this.onSubmit;
        switch (i) {
            case 0: {
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                // The cast throws if the state holds a non-String value; a null value is passed
                // through to onSubmit as is.
                function1.invoke((String)composeStateHolder.getValue());
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                // read the header file's markdown annotator (a renderer not served here) to initialise it
                function1.invoke((String)composeStateHolder.getValue());
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
