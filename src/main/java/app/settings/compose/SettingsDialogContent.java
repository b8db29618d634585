/*
 * Holds twenty-three arguments for a settings dialog plus three change-flag words. When invoked
 * with a composer, it forwards them to d_2.f in constructor order. The constructor only stores
 * values; the composer is the one value taken from the call, and the flags are rebuilt from the
 * stored words on each call.
 */
package app.settings.compose;

import app.compose.ComposableLambda;

import app.ui.CardStyle;
import app.ui.FloatSize;
import app.ui.IconSet;
import app.ui.RoundedShape;
import app.ui.ValueHolder;

import com.google.common.util.concurrent.d_2;

import f2.Modifier3;

import app.ui.compose4.ComposeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import l0.Navigator;

import app.ui2.IntelligenceState;

import t1.ComposeRuntime;
import t1.Composer;

import zd.ScreenModel;

public final class SettingsDialogContent implements Function2 {
    public final ScreenModel screenModel;
    public final Modifier3 listState;
    public final Modifier3 scrollState;
    public final Navigator navigator;
    public final ComposeState insets;
    public final boolean showTitle;
    public final boolean showIcon;
    public final boolean showDivider;
    public final IntelligenceState itemColors;
    public final RoundedShape switchColors;
    public final CardStyle textStyles;
    public final FloatSize iconSet;
    public final IconSet shapes;
    public final ValueHolder dialogState;
    public final Function1 onDismiss;
    public final Function4 itemContent;
    public final Function4 headerContent;
    public final Function4 footerContent;
    public final Function4 leadingContent;
    public final Function4 trailingContent;
    public final Function4 supportingContent;
    public final ComposableLambda extraParams;
    public final String title;
    /**
     * The three flag words are stored separately and each is converted on its own in invoke. Their
     * order must match the three trailing arguments of the call there.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Stores every argument as given without checks, so a null here reaches d_2.f unchanged when
     * invoke runs.
     */
    public SettingsDialogContent(ScreenModel screenModel, Modifier3 listState, Modifier3 scrollState,
                                 Navigator navigator, ComposeState insets, boolean showTitle, boolean showIcon,
                                 boolean showDivider, IntelligenceState itemColors, RoundedShape switchColors,
                                 CardStyle textStyles, FloatSize iconSet, IconSet shapes, ValueHolder dialogState,
                                 Function1 onDismiss, Function4 itemContent, Function4 headerContent,
                                 Function4 footerContent, Function4 leadingContent, Function4 trailingContent,
                                 Function4 supportingContent, ComposableLambda extraParams, String title,
                                 int changedFlags, int changedFlags1, int changedFlags2) {
        this.screenModel = screenModel;
        this.listState = listState;
        this.scrollState = scrollState;
        this.navigator = navigator;
        this.insets = insets;
        this.showTitle = showTitle;
        this.showIcon = showIcon;
        this.showDivider = showDivider;
        this.itemColors = itemColors;
        this.switchColors = switchColors;
        this.textStyles = textStyles;
        this.iconSet = iconSet;
        this.shapes = shapes;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.itemContent = itemContent;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.extraParams = extraParams;
        this.title = title;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is ignored, and a first argument that is not a Composer throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        // Only the first word gets bit 0 set before ComposeRuntime.updateChangedFlags, so a stored
        // changedFlags of 0 goes in as 1. The other two words go in exactly as stored.
        int changed = ComposeRuntime.updateChangedFlags(this.changedFlags | 1);
        int changed1 = ComposeRuntime.updateChangedFlags(this.changedFlags1);
        int changed2 = ComposeRuntime.updateChangedFlags(this.changedFlags2);
        // Arguments are passed by position across many same-typed slots (six Function4, three
        // booleans, two Modifier3). Swapping two of them still compiles but delivers the wrong
        // content. Title and the composer come just before the three flag words.
        d_2.f(this.screenModel, this.listState, this.scrollState, this.navigator, this.insets, this.showTitle,
                this.showIcon, this.showDivider, this.itemColors, this.switchColors, this.textStyles, this.iconSet,
                this.shapes, this.dialogState, this.onDismiss, this.itemContent, this.headerContent,
                this.footerContent, this.leadingContent, this.trailingContent, this.supportingContent,
                this.extraParams, this.title, composer, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
