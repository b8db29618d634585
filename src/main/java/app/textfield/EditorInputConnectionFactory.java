/*
 * Builds an Android InputConnection for a text field from the state, callbacks and options
 * captured at construction. Each createInputConnection call sets up a fresh edit-command collector
 * bound to the field state, and hands it to an EditorInputConnection with the other captured
 * pieces. The call also fills the EditorInfo from the field's current value and selection. The
 * result wraps that connection together with the EditorInfo.
 */
package app.textfield;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.collection.MutableVector;
import app.dimens.ComposeDimens;
import app.ime.AnimationSpec;
import app.math.Polynomial;
import app.task.ColorGradientHolder;
import app.ui.compose3.ImeCallbacks;
import app.ui.compose3.InputConnectionFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditorInputConnectionFactory implements InputConnectionFactory {
    public final TextFieldState textFieldState;
    public final AnimationSpec editProcessor;
    public final Polynomial scope;
    public final Function1 onImeAction;
    /**
     * Holds the constructor argument named imeOptions, which is an ImeInputOptions.
     */
    public final ImeInputOptions inputOptions;
    public final KeyboardActions keyboardActions;
    public final Function0 onRequestFocus;
    /**
     * Holds the ImeCallbacks argument, even though the field name says options.
     */
    public final ImeCallbacks imeOptions;

    public EditorInputConnectionFactory(TextFieldState textFieldState, AnimationSpec editProcessor, Polynomial scope, Function1 onImeAction, ImeInputOptions imeOptions, KeyboardActions keyboardActions, Function0 onRequestFocus, ImeCallbacks imeCallbacks) {
        this.textFieldState = textFieldState;
        this.editProcessor = editProcessor;
        this.scope = scope;
        this.onImeAction = onImeAction;
        this.inputOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.onRequestFocus = onRequestFocus;
        this.imeOptions = imeCallbacks;
    }

    @Override
    public final InputConnection createInputConnection(EditorInfo editorInfo) {
        // Each call gets its own collector, so commands queued by one connection are never shared
        // with another.
        ColorGradientHolder editCommandCollector = new ColorGradientHolder();
        TextFieldState textFieldState = this.textFieldState;
        editCommandCollector.state = textFieldState;
        Function1[] initialCommands = new Function1[16];
        // The command list starts from a 16-slot array with a count of 0.
        editCommandCollector.commands = new MutableVector(initialCommands, 0);
        EditorInputConnection editorInputConnection = new EditorInputConnection(editCommandCollector, textFieldState, this.scope, this.onImeAction, this.inputOptions, this.keyboardActions, this.onRequestFocus, this.imeOptions);
        // getValue is read here so the EditorInfo reflects the text and selection at the moment
        // the connection is made.
        ComposeDimens.updateEditorInfo(editorInfo, textFieldState.getValue(), textFieldState.getValue().selection, this.editProcessor);
        return new FloatState(editorInputConnection, editorInfo);
    }
}
