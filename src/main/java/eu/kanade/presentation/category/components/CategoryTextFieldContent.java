/*
 * Draws the supporting text or trailing icon of a text field as a composable body, choosing by a
 * stored variant and an isInvalid flag. Variants 0 to 3 show a localized hint or an error-style
 * message; variant 0 reads a Boolean state, 1 to 3 read a String state. Any other variant reads a
 * TextFieldValue state and shows either a clear button that empties the field or an error icon.
 * All branches fall through to a single Unit return.
 */
package eu.kanade.presentation.category.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.compose.BridgesKt;
import app.compose.DialogBridgesKt;
import app.compose.ScreensBridgesKt;

import eu.kanade.presentation.more.settings.widget.EditTextPreferenceWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;

public final /* synthetic */ class CategoryTextFieldContent implements Function2 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ boolean isInvalid;
    /**
     * Its value type depends on the variant: Boolean for 0, String for 1 to 3, TextFieldValue
     * otherwise; a mismatched type fails at the cast.
     */
    public final /* synthetic */ MutableState state;

    public /* synthetic */ CategoryTextFieldContent(boolean isInvalid, MutableState state, int variant) {
        this.variant = variant;
        this.isInvalid = isInvalid;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        boolean isInvalid = this.isInvalid;
        MutableState state = this.state;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The error text appears only when the state is true and isInvalid is true; in
                    // every other combination the hint is shown.
                    BridgesKt.Text(LocalizeKt.stringResource(!((Boolean) state.getValue()).booleanValue() || !isInvalid ? MR.strings.input_hint : MR.strings.input_error, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Example: "abc" with isInvalid true shows input_error; "" shows the hint even
                    // when isInvalid is true.
                    BridgesKt.Text(LocalizeKt.stringResource(((String) state.getValue()).length() > 0 && isInvalid ? MR.strings.input_error : MR.strings.input_hint, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 2:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same rule as variant 1, with input_conflict as the message.
                    BridgesKt.Text(LocalizeKt.stringResource(((String) state.getValue()).length() <= 0 || !isInvalid ? MR.strings.input_hint : MR.strings.input_conflict, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 3:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same rule again, with input_rejected as the message.
                    BridgesKt.Text(LocalizeKt.stringResource(((String) state.getValue()).length() <= 0 || !isInvalid ? MR.strings.input_hint : MR.strings.input_rejected, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The clear button is shown when the text has any non-whitespace character or
                    // isInvalid is true; only blank text with isInvalid false reaches the error
                    // icon branch.
                    if (!StringsKt.isBlank(((TextFieldValue) state.getValue()).getText()) || isInvalid) {
                        // Each branch opens its own replaceable group with a distinct key, so
                        // switching between button and icon replaces the slot contents instead of
                        // reusing the other branch's remembered values.
                        composer.startReplaceGroup(-109375442);
                        boolean changed = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // The clear action is rebuilt only when the state object itself changes or
                        // on first composition.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            // Resets the field to the empty value supplied by emptyTextFieldValue,
                            // which recomposes this body.
                            remembered = (Function0) () -> { state.setValue(ScreensBridgesKt.emptyTextFieldValue()); return Unit.INSTANCE; };
                            composer.updateRememberedValue(remembered);
                        }
                        DialogBridgesKt.IconButton((Function0) remembered, null, false, null, null, EditTextPreferenceWidgetKt.getIconButtonContent(), composer, 196608, 30);
                        composer.endReplaceGroup();
                        break;
                    } else {
                        composer.startReplaceGroup(-109505363);
                        // Builds the error icon once and caches it
                        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.ErrorKt.getError(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                        DialogBridgesKt.Icon(icon, null, null, 0L, composer, 48, 12);
                        composer.endReplaceGroup();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // Every branch ends with break, so each variant returns here.
        return Unit.INSTANCE;
    }
}
