/*
 * Composable lambda whose behaviour is chosen by kind. Any kind other than 0 draws a
 * VerticalFastScroller on the list state, whose content is a new kind-0 copy carrying the same
 * captured values. Kind 0 remembers an EpisodeListContent built from the captured items, index,
 * time, context, expanded flag, formatter and two callbacks, and passes it as a Function1 together
 * with the list state and a modifier. Both kinds skip their work when the Composer reports nothing
 * to redo.
 */
package dialogs;

import android.content.Context;

import composeinternal.ComposableLambdaFactory;

import modifier.Modifier2;

import modifier.Modifier3;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lazylist.ListState;

import runtime.ComposerDefaults;
import runtime.Composer;

import tachiyomi.presentation.core.components.VerticalFastScrollerKt;

public final class PlayerControlsContent implements Function2 {
    public final int kind;
    public final ListState state;
    public final List items;
    public final int index;
    public final Long time;
    public final Context context;
    public final boolean expanded;
    public final DateTimeFormatter formatter;
    public final Function2 onSeek;
    public final Function1 onChange;

    public PlayerControlsContent(ListState listState, List list, int i, Long l, Context context, boolean z, DateTimeFormatter dateTimeFormatter, Function2 function2, Function1 function1, int i2) {
        this.kind = i2;
        this.state = listState;
        this.items = list;
        this.index = i;
        this.time = l;
        this.context = context;
        this.expanded = z;
        this.formatter = dateTimeFormatter;
        this.onSeek = function2;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldExecute receives bit 0 of changed and whether its low two bits differ from
                // 2; when it declines, skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier3 modifier = androidx.compose.foundation.layout.d_2.c(Modifier2.INSTANCE, 1.0f);
                    // Rebuild the list content only when one of its captured values changed
                    boolean invalid = composer.changed(this.items) | composer.changedInt(this.index)
                            | composer.changedInstance(this.time) | composer.changed(this.context)
                            | composer.changedBoolean(this.expanded) | composer.changed(this.formatter)
                            | composer.changedInstance(this.onSeek) | composer.changedInstance(this.onChange);
                    // The checks above are joined with | rather than ||, so every changed call
                    // runs on each pass.
                    Object content = composer.rememberedValue();
                    // EMPTY marks that nothing was remembered yet, so the first pass always builds
                    // the content; afterwards it is rebuilt only when a captured value changed.
                    if (invalid || content == ComposerDefaults.EMPTY) {
                        EpisodeListContent episodeListContent = new EpisodeListContent(this.items, this.index, this.time, this.onSeek, this.onChange, this.context, this.expanded, this.formatter);
                        // Storing the new instance lets later passes reuse it while the captured
                        // values stay the same.
                        composer.updateRememberedValue(episodeListContent);
                        content = episodeListContent;
                    }
                    com.google.common.util.concurrent.e_2.c(modifier, this.state, null, null, null, null, false, null, (Function1) content, composer, 6, 508);
                    unit = Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The fast scroller and the inner list share one ListState; the inner kind-0
                    // instance is created on each pass and wrapped by ComposableLambdaFactory
                    // under a constant key.
                    VerticalFastScrollerKt.VerticalFastScroller(this.state, null, null, 0L, 0.0f, 0.0f, ComposableLambdaFactory.composableLambda(-1420730388, new PlayerControlsContent(this.state, this.items, this.index, this.time, this.context, this.expanded, this.formatter, this.onSeek, this.onChange, 0), composer), composer, 12582912, 126);
                    unit = Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
        }
    }
}
