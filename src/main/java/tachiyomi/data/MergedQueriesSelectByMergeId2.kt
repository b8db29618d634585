/*
 * Builds a Merged object from 11 merged-row values through a Function11 whose declared result type
 * is Any?.
 */
package tachiyomi.data

import kotlin.jvm.functions.Function11
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * invoke returns Merged, but callers holding this object through its Function11 type see only Any?
 * and must cast. Only p8 accepts null.
 */
private class MergedQueriesSelectByMergeId2 : FunctionReferenceImpl(11, Merged::class.java, "<init>", "<init>(JZZJJZJLjava/lang/String;Ljava/lang/Long;Ljava/lang/String;J)V", 0), Function11<Long, Boolean, Boolean, Long, Long, Boolean, Long, String, Long?, String, Long, Any?> {
    override fun invoke(p0: Long, p1: Boolean, p2: Boolean, p3: Long, p4: Long, p5: Boolean, p6: Long, p7: String, p8: Long?, p9: String, p10: Long): Merged =
        Merged(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10)
}
