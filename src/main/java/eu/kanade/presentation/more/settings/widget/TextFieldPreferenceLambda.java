package eu.kanade.presentation.more.settings.widget;

import app.compose.v_2;

import eu.kanade.presentation.anime.StateLambda;

import eu.kanade.presentation.category.components.CategoryTextFieldContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.ui2.ia_2;

import t1.b1_2;
import t1.s_2;

import u3.x_2;

/**
 * Composable content for a text field bound to a shared state holder, with the enabled and
 * read-only flags fixed at construction.
 */
public final class TextFieldPreferenceLambda implements Function2 {
    public final boolean enabled;
    public final b1_2 state;
    public final boolean readOnly;

    public TextFieldPreferenceLambda(boolean z, b1_2 mutableState, boolean z2) {
        this.enabled = z;
        this.state = mutableState;
        this.readOnly = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Tests on the low two bits of the incoming int. For 2, (2 & 3) != 2 is false and bit 0 is
        // 0; for 3, both are set.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            b1_2 mutableState = this.state;
            x_2 value = (x_2) mutableState.getValue();
            // True only when the field text is blank and the field is disabled. Blank text with
            // enabled set gives false.
            boolean z = StringsKt.isBlank(((x_2) mutableState.getValue()).a.e) && !this.enabled;
            f2.s_2 modifier = androidx.compose.foundation.layout.d_2.d(f2.p_2.b, 1.0f);
            boolean changed = composer.f(mutableState);
            Object rememberedValue = composer.M();
            // StateLambda is rebuilt only when f reports a changed state object or M returns
            // t1.n_2.a. Otherwise the stored instance is reused across passes.
            if (changed || rememberedValue == t1.n_2.a) {
                rememberedValue = new StateLambda(8, mutableState);
                composer.k0(rememberedValue);
            }
            ia_2.b(value, (Function1) rememberedValue, modifier, false, null, null, null, v_2.e(-1421086980, new CategoryTextFieldContent(this.enabled, mutableState, 4), composer), null, z, null, null, null, this.readOnly, 0, 0, null, null, composer, 805306752, 0, 8248824);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
