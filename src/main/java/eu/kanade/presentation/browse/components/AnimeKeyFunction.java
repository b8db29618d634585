/*
 * Maps a lazy list index to a string key by looking up the Anime at that index in the captured
 * list. It is passed around as a Function1 so list code can ask for a key one index at a time.
 */
package eu.kanade.presentation.browse.components;

import kotlin.jvm.functions.Function1;

import tachiyomi.domain.anime.model.Anime;

/** Builds the lazy list key for the item at the given index, or a placeholder key when it is not loaded. */
public final class AnimeKeyFunction implements Function1 {
    /**
     * Picks a switch branch in invoke. All three branches build the key the same way, so every
     * value gives the same result.
     */
    public final int variant;
    public final java.util.List items;

    public AnimeKeyFunction(java.util.List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexArg) {
        int variant = this.variant;
        // The argument must be a boxed Integer, or the cast throws ClassCastException. An index
        // outside the list makes List.get throw IndexOutOfBoundsException.
        int index = (Integer) indexArg;
        switch (variant) {
            case 0:
                {
                    Anime anime = (Anime) items.get(index);
                    // Example: an Anime with id 42 at index 3 gives "anime-42-3", and a null entry
                    // at index 3 gives "placeholder_3". Because the index is part of the key, the
                    // same anime at two positions still gets two distinct keys.
                    return anime != null ? "anime-" + anime.id + "-" + index : "placeholder_" + index;
                }
            case 1:
                {
                    Anime anime = (Anime) items.get(index);
                    return anime != null ? "anime-" + anime.id + "-" + index : "placeholder_" + index;
                }
            default:
                {
                    Anime anime = (Anime) items.get(index);
                    return anime != null ? "anime-" + anime.id + "-" + index : "placeholder_" + index;
                }
        }
    }
}
