/*
 * Draws a full-width outlined text field bound to a MutableState holding a TextFieldValue. The
 * field shows the state's current value, and typing writes back through a remembered callback. A
 * remembered composable lambda built from the enabled flag and the same state fills one of its
 * content slots. The readOnly flag and a blank-and-disabled flag are passed as further arguments.
 */
package eu.kanade.presentation.more.settings.widget;

import eu.kanade.presentation.anime.StateLambda;

import eu.kanade.presentation.category.components.CategoryTextFieldContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

public final class TextFieldPreferenceLambda implements Function2 {
    public final boolean enabled;
    public final MutableState state;
    public final boolean readOnly;

    public TextFieldPreferenceLambda(boolean z, MutableState mutableState, boolean z2) {
        this.enabled = z;
        this.state = mutableState;
        this.readOnly = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Runs unless the low two flag bits equal 2, which marks unchanged input. A skip calls
        // skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            MutableState mutableState = this.state;
            TextFieldValue value = (TextFieldValue) mutableState.getValue();
            // True only when the text is blank and enabled is false. For example, text "  " with
            // enabled false gives true, the same text with enabled true gives false, and "abc"
            // always gives false.
            boolean z = StringsKt.isBlank(((TextFieldValue) mutableState.getValue()).getText()) && !this.enabled;
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f);
            // The write-back callback is made on first composition and rebuilt only when a
            // different state object is passed, so recomposing after each keystroke reuses it.
            boolean changed = composer.changed(mutableState);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StateLambda(8, mutableState);
                composer.updateRememberedValue(rememberedValue);
            }
            // rememberComposableLambda keeps one lambda instance under its key across
            // recompositions, so the content slot is not handed a new object on each pass.
            androidx.compose.material3.OutlinedTextFieldKt.OutlinedTextField(value, (Function1) rememberedValue, modifier, false, false, null, null, null, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1421086980, true, new CategoryTextFieldContent(this.enabled, mutableState, 4), composer, 54), null, null, null, z, null, null, null, this.readOnly, 0, 0, null, null, null, composer, 805306752, 0, 0, 8248824);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
