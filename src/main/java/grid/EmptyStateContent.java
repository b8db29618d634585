/*
 * Composable body that draws one of three widget states from a nullable list: a progress indicator
 * while the list is null, localized no-downloads text when it is empty, and otherwise a centred
 * full-height column. That column's content lambda receives column and row counts computed from
 * the stored width, height and the current LocalSize. Every branch sits in its own replace group
 * and is tinted or styled with the stored ColorProvider.
 */
package grid;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.LayoutKt;
import androidx.glance.unit.ColorProvider;
import androidx.glance.text.TextStyle;
import androidx.glance.text.TextKt;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;
import tachiyomi.presentation.widget.util.GlanceUtilsKt;

public final class EmptyStateContent implements Function2 {
    public final ColorProvider $onAction;
    public final ImmutableList $items;
    public final float $width;
    public final float $height;

    /**
     * Argument order is list, color, width, height, which differs from field declaration order.
     */
    public EmptyStateContent(ImmutableList list, ColorProvider onAction, float width, float height) {
        this.$items = list;
        this.$onAction = onAction;

        this.$width = width;
        this.$height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // When the low two flag bits equal 2, the first argument is false and the composer may
        // skip; i = 0, 1 or 3 passes true.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            ImmutableList list = this.$items;
            ColorProvider onAction = this.$onAction;

            if (list == null) {
                // Each branch's start and end group calls must pair up, and the three distinct
                // keys keep the branches apart when the list changes state.
                composer.startReplaceGroup(-2051785821);
                androidx.glance.appwidget.CircularProgressIndicatorKt.CircularProgressIndicator(null, onAction, composer, 0, 1);
                composer.endReplaceGroup();
            } else if (list.isEmpty()) {
                composer.startReplaceGroup(-2051686435);
                String string = LocalizeKt.localize(MR.strings.INSTANCE.getInformation_no_downloads(), composer);
                TextKt.Text(string, null, new TextStyle(onAction), 0, composer, 0, 10);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2051430499);
                // Despite its name, this value comes from LocalSize and feeds computeSize.
                Object color = composer.consume(androidx.glance.CompositionLocalsKt.getLocalSize());
                Pair size = GlanceUtilsKt.computeSize(this.$width, this.$height, color);
                int columns = ((Number) size.getFirst()).intValue();
                int rows = ((Number) size.getSecond()).intValue();
                LayoutKt.Column(androidx.glance.layout.LayoutKt.fillMaxHeight(GlanceModifier.Companion), Alignment.Vertical.Companion.getCenterVertically(), Alignment.Horizontal.Companion.getCenterHorizontally(), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1538749166, true, new GridContentLambda(columns, rows, list), composer, 54), composer, 3072, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
