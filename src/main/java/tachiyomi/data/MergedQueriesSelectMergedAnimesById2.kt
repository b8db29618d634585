/*
 * Packs 28 positional values into Animes. The class is declared as FunctionN<Any?>, so through
 * that interface callers get Any? even though invoke returns Animes.
 */
package tachiyomi.data

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The FunctionReferenceImpl fields describe the Animes constructor with arity 28. Only the generic
 * result type differs from a FunctionN<Animes>.
 */
private class MergedQueriesSelectMergedAnimesById2 : FunctionReferenceImpl(28, Animes::class.java, "<init>", "<init>(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;JLjava/lang/String;ZLjava/lang/Long;Ljava/lang/Long;ZJJJJLjava/lang/String;Leu/kanade/tachiyomi/animesource/model/AnimeUpdateStrategy;JJLjava/lang/Long;JJLjava/lang/Long;Ljava/lang/Double;Ljava/lang/Long;)V", 0), FunctionN<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): Animes {
        // Any argument count other than 28 throws IllegalArgumentException before any cast runs.
        if (args.size != 28) {
            throw IllegalArgumentException("Expected 28 arguments")
        }
        // Slot order must match the Animes constructor: genre at 6 is List<String>?, update
        // strategy at 19 must be a non-null AnimeUpdateStrategy, and season number at 26 is
        // Double?. A mismatched type throws ClassCastException, and a null where the cast is
        // non-nullable fails as well.
        return Animes(
            args[0] as Long,
            args[1] as Long,
            args[2] as String,
            args[3] as String?,
            args[4] as String?,
            args[5] as String?,
            args[6] as List<String>?,
            args[7] as String,
            args[8] as Long,
            args[9] as String?,
            args[10] as Boolean,
            args[11] as Long?,
            args[12] as Long?,
            args[13] as Boolean,
            args[14] as Long,
            args[15] as Long,
            args[16] as Long,
            args[17] as Long,
            args[18] as String?,
            args[19] as AnimeUpdateStrategy,
            args[20] as Long,
            args[21] as Long,
            args[22] as Long?,
            args[23] as Long,
            args[24] as Long,
            args[25] as Long?,
            args[26] as Double?,
            args[27] as Long?
        )
    }
}
