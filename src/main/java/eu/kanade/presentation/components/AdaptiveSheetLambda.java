/*
 * Wraps a call to the core AdaptiveSheet composable in a two-argument function that takes a
 * composer and a change mask, so the captured sheet arguments can be replayed later. The
 * constructor that is used fixes variant. The five-argument constructor gives 0, which may skip
 * the whole group and otherwise wraps content in a remembered composable lambda. The overload with
 * an extra int gives 1, which passes content straight through and always calls AdaptiveSheet. Both
 * paths return Unit.
 */
package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdaptiveSheetLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 onDismissRequest;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function2 content;

    public AdaptiveSheetLambda(boolean firstFlag, boolean secondFlag, Function0 onDismissRequest, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.content = content;
    }

    /**
     * This overload sets variant to 1, which routes invoke to the pass-through default branch.
     */
    public AdaptiveSheetLambda(boolean firstFlag, boolean secondFlag, Function0 onDismissRequest, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content, int marker) {
        this.variant = 1;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlin.jvm.functions.Function2 content = this.content;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function0 onDismissRequest = this.onDismissRequest;
        boolean second = this.secondFlag;
        boolean first = this.firstFlag;
        switch (variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                androidx.compose.ui.window.DialogProperties properties = AdaptiveSheetKt.sheetProperties;
                // (changed & 3) != 2 is false only when the low two bits of the mask equal 2, for
                // example changed = 2 or 6. When shouldExecute returns false, skipToGroupEnd keeps
                // the previous output instead of rebuilding the sheet.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // content is wrapped in a SlotInvokeLambda with variant 0 and remembered under
                    // the fixed key 1591921359, so recompositions reuse one lambda instance rather
                    // than creating a new one each time.
                    kotlin.jvm.functions.Function2 content2 = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1591921359, true, new SlotInvokeLambda(content, 0), composer, 54);
                    tachiyomi.presentation.core.components.AdaptiveSheetKt.AdaptiveSheet(first, second, onDismissRequest, modifier, content2, composer, 24576);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int flags = 24577;
                // flags | 1 forces the lowest bit before updateChangedFlags. Here 24577 | 1 stays
                // 24577 because that bit is already set. The incoming obj2 mask is not consulted
                // on this path.
                tachiyomi.presentation.core.components.AdaptiveSheetKt.AdaptiveSheet(first, second, onDismissRequest, modifier, content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
