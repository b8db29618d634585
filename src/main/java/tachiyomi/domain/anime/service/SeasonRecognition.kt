package tachiyomi.domain.anime.service

/**
 * Tells the seasons of one series apart from the series itself: what to search for, the title
 * the seasons share, which titles are spin-offs, and how alike two titles are.
 */
object SeasonRecognition {

    /** Season and part markers: "Season 2", "2nd Season", "Part 2", "S2", "Cour 2", "II"... */
    private val seasonMarker = Regex(
        "(?i)(\\b\\d+(st|nd|rd|th)\\s+season\\b|\\bseason\\s*\\d+\\b|\\bpart\\s*\\d+\\b|\\bcour\\s*\\d+\\b" +
            "|\\bs\\d+\\b|\\b(ii|iii|iv|v|vi)\\b|\\bfinal\\s+season\\b)",
    )

    /** Titles of films, OVAs, specials, recaps and other side stories. */
    val spinoffRegex = Regex(
        "(?i)\\b(movie|film|ova|oad|ona|specials?|recap|picture\\s+drama|spin-?off|chibi|mini|petit|gekijouban)\\b",
    )

    /**
     * The title without its season marker, and without what follows a colon or dash, since that is
     * the subtitle of one season: "Attack on Titan Season 3: Part 2" gives "Attack on Titan".
     */
    fun getSearchQuery(title: String): String =
        title.substringBefore(":").substringBefore(" - ")
            .replace(seasonMarker, " ")
            .replace(Regex("\\s+"), " ")
            .trim()

    /** The letters and digits of [query] in lower case, which every season of a series shares. */
    fun getBaseTitle(query: String): String =
        query.lowercase().filter { it.isLetterOrDigit() }

    /**
     * The share of the words of both titles that they have in common, from 0 to 1: "one piece"
     * against "one piece film red" gives 2 of 4 distinct words, 0.5.
     */
    fun calculateSimilarity(a: String, b: String): Double {
        val wordsA = words(a)
        val wordsB = words(b)
        val all = wordsA + wordsB
        if (all.isEmpty()) return 0.0
        return wordsA.intersect(wordsB).size.toDouble() / all.size
    }

    private fun words(title: String): Set<String> =
        title.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }.toSet()
}
