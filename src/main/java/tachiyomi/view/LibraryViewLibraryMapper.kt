/*
 * Turns an untyped argument array into a LibraryView by casting each slot, in order, to the
 * matching constructor parameter type. As a FunctionN, it can be passed to
 * LibraryViewQueries.queryLibrary, whose cursor lambda calls invoke with 36 values in column
 * order.
 */
package tachiyomi.view

import eu.kanade.tachiyomi.animesource.model.AnimeUpdateStrategy
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super arguments give the arity, the owning class, and the JVM name and descriptor of the
 * LibraryView constructor, so this object reports itself as a reference to that constructor.
 */
internal class LibraryViewLibraryMapper : FunctionReferenceImpl(36,
    LibraryView::class.java, "<init>",
    "<init>(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/util/List;Ljava/lang/String;JLjava/lang/String;ZLjava/lang/Long;Ljava/lang/Long;ZJJJJLjava/lang/String;Leu/kanade/tachiyomi/animesource/model/AnimeUpdateStrategy;JJLjava/lang/Long;JJLjava/lang/Long;Ljava/lang/Double;Ljava/lang/Long;JDJJJDDJ)V",
    0), FunctionN<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(vararg p1: Any?): Any {
    // Any other argument count throws IllegalArgumentException before any cast runs.
    require(p1.size == 36) { "Expected 36 arguments" }
    // Non-null numbers go through Number, so a boxed Int or Long both work. Nullable ones cast
    // straight to Long? or Double?, so a value of another boxed type throws ClassCastException.
    // The List cast is unchecked, so element types are not verified here.
    return LibraryView(
      (p1[0] as Number).toLong(),
      (p1[1] as Number).toLong(),
      p1[2] as String,
      p1[3] as String?,
      p1[4] as String?,
      p1[5] as String?,
      p1[6] as List<String>?,
      p1[7] as String,
      (p1[8] as Number).toLong(),
      p1[9] as String?,
      p1[10] as Boolean,
      p1[11] as Long?,
      p1[12] as Long?,
      p1[13] as Boolean,
      (p1[14] as Number).toLong(),
      (p1[15] as Number).toLong(),
      (p1[16] as Number).toLong(),
      (p1[17] as Number).toLong(),
      p1[18] as String?,
      p1[19] as AnimeUpdateStrategy,
      (p1[20] as Number).toLong(),
      (p1[21] as Number).toLong(),
      p1[22] as Long?,
      (p1[23] as Number).toLong(),
      (p1[24] as Number).toLong(),
      p1[25] as Long?,
      p1[26] as Double?,
      p1[27] as Long?,
      (p1[28] as Number).toLong(),
      (p1[29] as Number).toDouble(),
      (p1[30] as Number).toLong(),
      (p1[31] as Number).toLong(),
      (p1[32] as Number).toLong(),
      (p1[33] as Number).toDouble(),
      (p1[34] as Number).toDouble(),
      (p1[35] as Number).toLong())
  }
}
