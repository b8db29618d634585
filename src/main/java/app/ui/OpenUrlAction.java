/*
 * Zero-argument callback that opens the first link of a ComposeSearchBar item through a launcher,
 * and always returns Unit. An optional filter can veto the action. A missing link or a null or
 * blank URL means nothing is opened. Any Throwable thrown by the launcher is printed to standard
 * output instead of being propagated.
 */
package app.ui;

import about.entity.ComposeSearchBar;

import about.entity.Link;

import app.ui.compose4.PathArcs;

import app.ui.compose3.c1_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class OpenUrlAction implements Function0 {
    public final ComposeSearchBar item;
    public final Function1 filter;
    public final c1_2 launcher;

    public OpenUrlAction(ComposeSearchBar item, Function1 filter, c1_2 launcher) {
        this.item = item;
        this.filter = filter;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        ComposeSearchBar item = this.item;
        Link firstLink = (Link) CollectionsKt.firstOrNull(item.links);
        Function1 filter = this.filter;
        boolean shouldOpen = true;
        if (filter != null) {
            // The filter's answer is inverted: true means skip, so a filter that returns true for
            // every item disables opening.
            shouldOpen = true ^ ((Boolean) filter.invoke(item)).booleanValue();
        }
        String firstLinkUrl;
        if (shouldOpen) {
            firstLinkUrl = null;
            if (firstLink != null) {
                firstLinkUrl = firstLink.url;
            }
            boolean isUnavailable;
            // isBlank also treats whitespace-only URLs, such as a single space, as unavailable.
            if (firstLinkUrl == null || StringsKt.isBlank(firstLinkUrl)) {
                isUnavailable = true;
            } else {
                isUnavailable = false;
            }
            if (!isUnavailable) {
                firstLinkUrl = firstLink.url;
                if (firstLinkUrl != null) {
                    c1_2 launcher = this.launcher;
                    try {
                        launcher.a(firstLinkUrl);
                    } catch (Throwable throwable) {
                        String v = PathArcs.concat("Failed to open url: ", firstLinkUrl, " // ", throwable.getMessage());
                        System.out.println((Object) v);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
