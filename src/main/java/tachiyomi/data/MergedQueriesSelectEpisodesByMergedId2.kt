/*
 * Constructs an Episodes record from 17 values through a Function17 whose declared result is Any?,
 * so callers using the interface type must cast the result.
 */
package tachiyomi.data

import kotlin.jvm.functions.Function17
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor and the generic types agree: p4 is the only nullable value, p10 is a Double, p5
 * to p7 are booleans, and the rest are Long or String, passed to Episodes in order.
 */
private class MergedQueriesSelectEpisodesByMergedId2 : FunctionReferenceImpl(17, Episodes::class.java, "<init>", "<init>(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZZJJDJJJJJJ)V", 0), Function17<Long, Long, String, String, String?, Boolean, Boolean, Boolean, Long, Long, Double, Long, Long, Long, Long, Long, Long, Any?> {
    override fun invoke(p0: Long, p1: Long, p2: String, p3: String, p4: String?, p5: Boolean, p6: Boolean, p7: Boolean, p8: Long, p9: Long, p10: Double, p11: Long, p12: Long, p13: Long, p14: Long, p15: Long, p16: Long): Episodes =
        Episodes(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16)
}
