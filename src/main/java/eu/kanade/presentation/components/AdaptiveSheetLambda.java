package eu.kanade.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 renders the sheet only when the P check passes. Variant 1 replays the call
 * unconditionally with fixed flags.
 */
public final class AdaptiveSheetLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 onDismissRequest;
    public final f2.s_2 modifier;
    public final b2.u_2 content;

    public AdaptiveSheetLambda(boolean firstFlag, boolean secondFlag, Function0 onDismissRequest, f2.s_2 modifier, b2.u_2 content) {
        this.variant = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.content = content;
    }

    /**
     * marker is never stored; it only selects this overload, which sets variant 1.
     */
    public AdaptiveSheetLambda(boolean firstFlag, boolean secondFlag, Function0 onDismissRequest, f2.s_2 modifier, b2.u_2 content, int marker) {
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
        b2.u_2 content = this.content;
        f2.s_2 modifier = this.modifier;
        Function0 onDismissRequest = this.onDismissRequest;
        boolean second = this.secondFlag;
        boolean first = this.firstFlag;
        switch (variant) {
            case 0:
                t1.s_2 composer = (t1.s_2) obj;
                int changed = (Integer) obj2;
                i4.v_2 properties = AdaptiveSheetKt.sheetProperties;
                // P receives the low bit and whether the low two bits differ from 2; changed 2
                // gives 0 and false. When P returns false, S is called instead of rendering.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Here content is wrapped before being passed on, whereas variant 1 forwards
                    // it unwrapped.
                    b2.u_2 content2 = b2.v_2.e(1591921359, new SlotInvokeLambda(content, 0), composer);
                    tachiyomi.presentation.core.components.AdaptiveSheetKt.AdaptiveSheet(first, second, onDismissRequest, modifier, content2, composer, 24576);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                t1.s_2 composer2 = (t1.s_2) obj;
                // 24577 is already odd, so the | 1 leaves it at 24577, one more than the 24576
                // that variant 0 passes directly.
                int flags = 24577;
                tachiyomi.presentation.core.components.AdaptiveSheetKt.AdaptiveSheet(first, second, onDismissRequest, modifier, content, composer2, t1.b_2.v(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
