/*
 * Adds no members to AnimeHttpSource and, being abstract, cannot be instantiated directly.
 */
package source.anime;

import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource;

public abstract class AnimeSourceBase extends AnimeHttpSource {
}
