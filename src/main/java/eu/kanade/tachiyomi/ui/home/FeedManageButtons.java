/*
 * Supplies composable slots for feed-management dialogs, picked by variant: six text buttons and
 * two full-width text fields, each bound to one MutableState. Each button's click is a
 * FeedManageStateReset remembered once per call site, built with a number that decides what it
 * writes to the state. Each text field shows the state's text and writes edits back through a
 * remembered FeedManageSearchLambda. Every branch first asks the composer whether it must run and
 * otherwise skips its group.
 */
package eu.kanade.tachiyomi.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.DialogBridgesKt;
import eu.kanade.tachiyomi.ui.home.feedmanage.ComposableSingletons$FeedManageScreenKt;

import androidx.compose.runtime.MutableState;

public final class FeedManageButtons implements Function2 {
    public final int variant;
    /**
     * Shared by all variants: variants 4 and 5 read it as a String. Variant 3's button sets it to
     * false, and the other buttons set it to null.
     */
    public final MutableState state;

    public FeedManageButtons(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer;
        int changed;
        Object rememberedValue;
        // Variant 0 uses reset number 6, 1 uses 5, 2 uses 10, 3 uses 8, 6 uses 9, and default uses
        // 7. All of these write null except 8, which writes false.
        switch (this.variant) {
            case 0:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                // The first argument is true unless the low two bits equal 2, and the second is
                // bit 0. For example, changed 2 gives false and 0, while changed 3 gives true and
                // 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    // No inputs are compared, only the empty marker, so the action built on the
                    // first pass keeps the state object it captured then and is reused on later
                    // passes.
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageStateReset(6, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.r, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageStateReset(5, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.u, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageStateReset(10, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.j, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Reset 8 stores Boolean false rather than null, so for this variant the
                        // state acts as a flag instead of a nullable value.
                        rememberedValue = new FeedManageStateReset(8, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.f, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    MutableState text = this.state;
                    // A non-String value fails this cast, while null passes through as a null text
                    // value.
                    String value = (String) text.getValue();
                    // A fraction of 1.0 makes the field take the full available width.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    rememberedValue = composer.rememberedValue();
                    // As with the buttons, the change handler is remembered without keys. Variant
                    // 4 builds FeedManageSearchLambda with 1 and variant 5 with 0; apart from the
                    // label slot, that is the only difference between the two fields.
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageSearchLambda(text, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.OutlinedTextField(value, (Function1) rememberedValue, modifier, false, false, null,
                            ComposableSingletons$FeedManageScreenKt.h, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, composer, 1573296, 12582912, 8257464);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Same steps as variant 4, with a different handler number and label.
                    MutableState text = this.state;
                    String value = (String) text.getValue();
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new FeedManageSearchLambda(text, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.OutlinedTextField(value, (Function1) rememberedValue, modifier, false, false, null,
                            ComposableSingletons$FeedManageScreenKt.k, null, null, null, null, null, false, null,
                            null, null, true, 0, 0, null, composer, 1573296, 12582912, 8257464);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Reset 9 writes null, like most button variants here.
                        rememberedValue = new FeedManageStateReset(9, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.m, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) composerArg;
                changed = (Integer) changedArg;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    rememberedValue = composer.rememberedValue();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Reset 7 writes null; the default branch handles variant 7 and any other
                        // number not matched above.
                        rememberedValue = new FeedManageStateReset(7, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    DialogBridgesKt.TextButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableSingletons$FeedManageScreenKt.o, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
