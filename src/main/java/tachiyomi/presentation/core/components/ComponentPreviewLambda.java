package tachiyomi.presentation.core.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.BridgesKt;

import androidx.compose.runtime.Composer;

public final class ComponentPreviewLambda implements Function2 {
    public final int variant;
    public final String text;

    public ComponentPreviewLambda(String str, int variant) {
        this.variant = variant;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every variant renders the same text
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The lowest bit and the two low bits of the flags are tested separately; flags 2 give a
        // first argument of false, while flags 3 give true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            BridgesKt.Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
