package grid;

import badge.ComposeBadge;

import colors.ColorValue;

import app.compose.ColumnStyle;

import config.ActionConfig;
import config.ColorScheme;

import items.ComposeWheelItems;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import locals.LocalHost;

import params.EmptyStateParams;

import runtime.Composer;

import schemes.SchemeHolder;

import tachiyomi.i18n.MR;
import tachiyomi.presentation.core.i18n.LocalizeKt;
import tachiyomi.presentation.widget.util.GlanceUtilsKt;

import util.ComposeHelpers;

/**
 * Picks one of three layouts from the captured item list.
 */
public final class EmptyStateContent implements Function2 {
    public final ActionConfig $onAction;
    public final ComposeWheelItems $items;
    public final float $width;
    public final float $height;

    public EmptyStateContent(ComposeWheelItems list, ActionConfig onAction, float width, float height) {
        this.$items = list;
        this.$onAction = onAction;

        this.$width = width;
        this.$height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // When shouldExecute declines, based on the two low flag bits, the group is skipped via
        // skipToGroupEnd and nothing below runs.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ComposeWheelItems list = this.$items;
            ActionConfig onAction = this.$onAction;

            // Null is checked before isEmpty, which would throw on null. Each branch opens its own
            // group key and must close it with endGroup(false), or the group structure gets out of
            // step.
            if (list == null) {
                composer.startGroup(-2051785821);
                com.google.common.util.concurrent.d_2.a(0, null, onAction, composer);
                composer.endGroup(false);
            } else if (list.isEmpty()) {
                composer.startGroup(-2051686435);
                String string = LocalizeKt.localize(MR.strings.informationNoDownloads, composer);
                ComposeHelpers.AnnotatedTextNode(string, null, new EmptyStateParams(onAction, null, null, 126), 0, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startGroup(-2051430499);
                long color = ((ColorValue) composer.consume(LocalHost.current)).value;
                Pair size = GlanceUtilsKt.computeSize(this.$width, this.$height, color);
                // The pair's first value is the column count and the second is the row count.
                int columns = ((Number) size.getFirst()).intValue();
                int rows = ((Number) size.getSecond()).intValue();
                ComposeBadge.render(new SchemeHolder(ColorScheme.light), 1, 1, ColumnStyle.composableLambda(-1538749166, new GridContentLambda(columns, rows, list), composer), composer, 3072);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
