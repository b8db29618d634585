/*
 * Bundles several unrelated one-argument callbacks into one class. The constructor stores a
 * `kind`, an `index` and a `target`, and each call to invoke casts its argument and `target` to
 * the types that kind expects, then runs one body. The bodies insert a collection into a list, add
 * report sections through the argument, write JSON fields for a Track, set a boolean, register
 * indices, bind nullable values at a position, or make a navigation-dependent call. Each call
 * reads only the three fields, which are set once in the constructor, so an instance can be
 * invoked repeatedly with the same captured values.
 */
package d2

import eu.kanade.presentation.anime.components.ContentLambda
import eu.kanade.presentation.more.stats.`ComposableSingletons$InfrastructureScreenKt`
import eu.kanade.presentation.more.stats.InfrastructureItems11
import eu.kanade.presentation.more.stats.InfrastructureItems12
import eu.kanade.presentation.more.stats.InfrastructureItems2
import eu.kanade.presentation.more.stats.InfrastructureItems3
import eu.kanade.presentation.more.stats.InfrastructureItems4
import eu.kanade.presentation.more.stats.InfrastructureItems6
import eu.kanade.presentation.more.stats.InfrastructureItems7
import eu.kanade.presentation.more.stats.InfrastructureItems8
import eu.kanade.presentation.more.stats.InfrastructureReportItem
import eu.kanade.presentation.more.stats.StatsSelectorFunction
import eu.kanade.presentation.util.screenRouter
import eu.kanade.tachiyomi.data.database.models.Track
import eu.kanade.tachiyomi.network.model.InfrastructureReport
import eu.kanade.tachiyomi.network.model.SourceNode
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * The argument type accepted by invoke depends on `kind`, so pairing an instance with the wrong
 * argument fails with a ClassCastException at the first cast.
 */
class InfrastructureLambda : Function1<Any?, Any?> {
    /**
     * Values 0 to 7 each have their own branch in invoke, and any other value, including
     * negatives, runs the final branch.
     */
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on `kind`: an insertion position, a section selector, a JSON id, a
     * setter position, a start index, or a parameter position that is offset by one.
     */
    @JvmField
    val index: Int

    /**
     * Cast in invoke to the type its branch needs, such as a Collection, InfrastructureReport,
     * Track, Boolean?, Double? or Long?.
     */
    @JvmField
    val target: Any?

    constructor(index: Int, target: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.target = target
    }

    /**
     * Assigns the same three fields as the first constructor, with the first two parameters
     * swapped; the two overloads differ by parameter types (Int, Any?) versus (Any?, Int).
     */
    constructor(target: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
    }

    // `kind` selects which captured lambda body runs.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Inserts all of `target` at position `index` and shifts later elements right,
            // returning addAll's Boolean; an index outside 0..size throws
            // IndexOutOfBoundsException.
            0 -> return (obj as MutableList<Any?>).addAll(index, target as Collection<Any?>)
            1 -> {
                val infrastructureReport = target as InfrastructureReport
                val list = infrastructureReport.nodes
                val systemLogs = infrastructureReport.systemLogs
                val lazyListScope = obj as l0.h_2
                val i = index
                // `index` picks the section: 0 shows BDIX nodes, 1 shows all other nodes, 2 shows
                // system logs, and any other value adds nothing and still returns Unit.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            if (systemLogs.isEmpty()) {
                                // The placeholder is added when there are no logs, and the
                                // following call still runs with a count of 0.
                                l0.h_2.n(lazyListScope, null, `ComposableSingletons$InfrastructureScreenKt`.`lambda-3`, 3)
                            }
                            lazyListScope.o(systemLogs.size, null, InfrastructureItems11(systemLogs), b2.u_2(true, 802480018, InfrastructureItems12(systemLogs)))
                        }
                    } else {
                        l0.h_2.n(lazyListScope, null, b2.u_2(true, -1882149562, InfrastructureReportItem(infrastructureReport, 1)), 3)
                        // Non-BDIX nodes, first occurrence per name
                        val arrayList = ArrayList<Any?>()
                        for (obj5 in list) {
                            // The match on pkgName is exact and case-sensitive, so a node whose
                            // pkgName is "bdix" lands in this non-BDIX list.
                            if ((obj5 as SourceNode).network.pkgName != "BDIX") {
                                arrayList.add(obj5)
                            }
                        }
                        val hashSet = HashSet<Any?>()
                        val arrayList2 = ArrayList<Any?>()
                        for (it2 in arrayList) {
                            // HashSet.add returns false for a name it has already seen, which
                            // keeps the first node per name in list order; for example, names A,
                            // A, B give two items, A and B.
                            if (hashSet.add((it2 as SourceNode).name)) {
                                arrayList2.add(it2)
                            }
                        }
                        val statsSelectorFunction = StatsSelectorFunction(0)
                        lazyListScope.o(arrayList2.size, InfrastructureItems6(statsSelectorFunction, arrayList2), InfrastructureItems7(arrayList2), b2.u_2(true, 802480018, InfrastructureItems8(arrayList2)))
                    }
                } else {
                    l0.h_2.n(lazyListScope, null, b2.u_2(true, -928866339, InfrastructureReportItem(infrastructureReport, 0)), 3)
                    // BDIX nodes, first occurrence per name
                    val arrayList3 = ArrayList<Any?>()
                    for (obj7 in list) {
                        if ((obj7 as SourceNode).network.pkgName == "BDIX") {
                            arrayList3.add(obj7)
                        }
                    }
                    // Emptiness is checked before removing duplicates, and only the BDIX section
                    // has this placeholder.
                    if (arrayList3.isEmpty()) {
                        l0.h_2.n(lazyListScope, null, `ComposableSingletons$InfrastructureScreenKt`.`lambda-2`, 3)
                    }
                    val hashSet2 = HashSet<Any?>()
                    val arrayList4 = ArrayList<Any?>()
                    for (it2 in arrayList3) {
                        if (hashSet2.add((it2 as SourceNode).name)) {
                            arrayList4.add(it2)
                        }
                    }
                    val contentLambda = ContentLambda(29)
                    lazyListScope.o(arrayList4.size, InfrastructureItems2(contentLambda, arrayList4), InfrastructureItems3(arrayList4), b2.u_2(true, 802480018, InfrastructureItems4(arrayList4)))
                }
                return Unit
            }
            2 -> {
                val track = target as Track
                val jsonObjectBuilder = obj as JsonObjectBuilder
                // The "id" field takes `index`, not a value from the track.
                jsonObjectBuilder.put("id", index)
                jsonObjectBuilder.put("anime_id", track.animeId)
                return Unit
            }
            3 -> {
                val value = obj as Boolean
                (target as BooleanListSetter).set(index, value)
                return Unit
            }
            4 -> {
                val itemCounter = obj as n0.t0_2
                // The snapshot, its read observer and the value returned by j are held so that the
                // finally block can hand all three back to l, even if the loop throws.
                val snapshot = nb.g_2.h()
                val readObserver = snapshot?.e()
                val previousSnapshot = nb.g_2.j(snapshot)
                try {
                    // Registers `count` indices starting at `index`; 2 when the count is unset (-1).
                    var count = 2
                    val a2 = itemCounter.a
                    if (a2 != -1) {
                        count = a2
                    }
                    // For example, with index 5 and a of -1 this calls a(5) and a(6); with a of 3
                    // it calls a(5), a(6) and a(7); with a of 0 it makes no calls.
                    for (i1 in 0 until count) {
                        itemCounter.a(index + i1)
                    }
                } finally {
                    nb.g_2.l(snapshot, previousSnapshot, readObserver)
                }
                return Unit
            }
            5 -> {
                val bool = target as Boolean?
                val statement = obj as p7.g_2
                if (bool == null) {
                    // Parameter positions start one above `index`, so index 0 binds position 1.
                    statement.bindNull(index + 1)
                } else {
                    // The Boolean is stored as a long: true becomes 1 and false becomes 0.
                    statement.bindLong(index + 1, if (bool) 1L else 0L)
                }
                return Unit
            }
            6 -> {
                val d = target as Double?
                val statement = obj as p7.g_2
                val i6 = index + 1
                if (d == null) {
                    statement.bindNull(i6)
                } else {
                    // A non-null Double is bound as is, and null binds a null at the same
                    // position.
                    statement.bindDouble(i6, d)
                }
                return Unit
            }
            7 -> {
                val l = target as Long?
                val statement = obj as p7.g_2
                val i7 = index + 1
                if (l == null) {
                    statement.bindNull(i7)
                } else {
                    statement.bindLong(i7, l)
                }
                return Unit
            }
            else -> {
                val navigator = target as y8.a_2
                val router: t1.g3_2 = screenRouter
                // Returns F's result, passing index, 250, and true unless the navigator's current
                // value equals Pop.
                return w2.c_2.F(index, 250, navigator.e.b.value != x8.e_2.Pop)
            }
        }
    }
}
