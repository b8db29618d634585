/*
 * Adapts a one-argument handler into a no-argument callback by binding it to a single Anime, so a
 * click can run it without passing the item again. The action code picks a switch branch, but
 * every branch, including the default, makes the same handler.invoke(anime) call and returns Unit.
 */
package eu.kanade.presentation.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tachiyomi.domain.anime.model.Anime;

public final class AnimeClickAction implements Function0 {
    /**
     * Copied from the constructor's last argument and never changed. Any int is accepted, because
     * codes outside 0 to 6 fall to the default branch and the result is the same.
     */
    public final int action;
    public final Function1 handler;
    public final Anime anime;

    public AnimeClickAction(final Function1 handler, final Anime anime, final int value) {
        this.action = value;
        this.handler = handler;
        this.anime = anime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 1:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 2:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 3:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 4:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 5:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            case 6:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
            default:
                this.handler.invoke(this.anime);
                return Unit.INSTANCE;
        }
    }
}
