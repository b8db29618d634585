/*
 * Thin wrappers, each making one standard collection call: set-style difference and union,
 * concatenation, in-place removal and reversal, random picks, sorting, conversion to arrays and
 * sets, list builders, binary search, dropping, filtering, flattening, joining, mapping and
 * zipping. One wrapper turns okhttp Headers into name/value pairs. No state is kept; every result
 * comes straight from the single call the wrapper makes. The joining wrappers v and w read a
 * defaults bitmask that selects standard values per argument.
 */
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.EnumSet
import kotlin.collections.builders.ListBuilder
import kotlin.random.Random
import kotlin.sequences.Sequence

import okhttp3.Headers

/**
 * Removes every occurrence of each element found in elements and keeps the order of the rest, so
 * [1, 2, 1, 3] minus [1] gives [2, 3].
 */
fun <T> A(list: List<T>, elements: Iterable<T>): List<T> = (list - elements)

fun <T> B(vararg elements: T): ArrayList<T> {
    return mutableListOf(*elements) as ArrayList<T>
}

fun <T> C(first: Iterable<T>, second: Iterable<T>): ArrayList<T> = ((first + second) as ArrayList<T>)

fun <T> D(iterable: Iterable<T>, element: T): ArrayList<T> = ((iterable + element) as ArrayList<T>)

/**
 * The collection comes first in the result, followed by the iterable, which is the reverse of the
 * parameter order.
 */
fun <T> E(iterable: Iterable<T>, collection: Collection<T>): ArrayList<T> = ((collection + iterable) as ArrayList<T>)

fun <T> F(collection: Collection<T>, element: T): ArrayList<T> = ((collection + element) as ArrayList<T>)

/**
 * Yields null when the list is empty.
 */
fun <T> G(list: List<T>, random: Random.Default): T? = (list.randomOrNull(random))

fun <T> H(list: MutableList<T>, predicate: (T) -> Boolean) {
    // Mutates list in place, removing every element that matches the predicate.
    list.removeAll(predicate)
}

/**
 * Removes and returns the first element, shifting the rest down, or returns null when the list is
 * empty.
 */
fun <T> I(list: ArrayList<T>): T? = (list.removeFirstOrNull())

fun <T> J(list: java.util.AbstractList<T>): T? = (list.removeLastOrNull())

fun <T : Any> K(list: List<T?>) {
    list.requireNoNulls()
}

fun <T : Enum<T>> L(set: EnumSet<T>, predicate: (T) -> Boolean) {
    // Keeps only the elements that match the predicate and removes the others from the set in
    // place.
    set.retainAll(predicate)
}

fun <T> M(list: ArrayList<T>) {
    list.reverse()
}

fun <T> N(list: List<T>, random: Random): List<T> = (list.shuffled(random))

/**
 * Returns a new ascending list and leaves the input untouched.
 */
fun <T : Comparable<T>> O(list: List<T>): List<T> = (list.sorted())

fun <T> P(list: List<T>, elements: Iterable<T>): Set<T> {
    // The result is a set, so duplicates collapse: [1, 2, 2, 3] minus [3] gives {1, 2}.
    return list.subtract(elements)
}

fun Q(list: List<Float>): Float = (list.sum())

fun <T> R(size: Int, array: Array<T?>) {
    CollectionsKt__CollectionsJVMKt.terminateCollectionToArray(size, array)
}

fun S(list: List<Boolean>): BooleanArray = (list.toBooleanArray())

fun T(list: List<Float>): FloatArray = (list.toFloatArray())

fun <T> U(list: List<T>): HashSet<T> = (list.toHashSet())

fun V(list: List<Int>): IntArray = (list.toIntArray())

fun <T> W(collection: Collection<T>): ArrayList<T> {
    return collection.toMutableList() as ArrayList<T>
}

fun X(headers: Headers): List<Pair<String, String>> {
    // Headers iterates as name/value pairs in header order, and a repeated name stays as separate
    // pairs.
    return headers.toMutableList()
}

fun <T> Y(first: Set<T>, second: Set<T>): Set<T> {
    // Keeps first's iteration order, followed by the elements of second not already present.
    return first.union(second)
}

fun <T> Z(iterable: Iterable<T>): Iterable<IndexedValue<T>> = (iterable.withIndex())

fun <T, R> a0(iterable: Iterable<T>, collection: Collection<R>): ArrayList<Pair<T, R>> {
    return iterable.zip(collection) as ArrayList<Pair<T, R>>
}

fun <T> d(elements: Iterable<T>, collection: MutableCollection<T>) {
    collection.addAll(elements)
}

fun <T> e(collection: java.util.AbstractCollection<T>, elements: Array<T>) {
    collection.addAll(elements)
}

fun <T> f(collection: MutableCollection<T>, elements: Sequence<T>) {
    collection.addAll(elements)
}

fun <T> g(set: LinkedHashSet<T>, predicate: (T) -> Boolean): Boolean = (set.all(predicate))

fun <T> h(list: ArrayList<T>): MutableList<T> {
    // Returns a reversed view rather than a copy; writes through the view change list, and changes
    // to list show in the view.
    return list.asReversed()
}

fun <T> i(iterable: Iterable<T>): Sequence<T> = (iterable.asSequence())

/**
 * An empty list averages to NaN.
 */
fun j(list: ArrayList<Double>): Double = (list.average())

fun k(list: ArrayList<Int>): Double = (list.average())

fun <T> l(list: ArrayList<T>, mapper: (T) -> Int): Int {
    // mapper must return 0 for the target, a negative value for elements before it and a positive
    // value for elements after it. A miss returns -(insertion point) - 1.
    return list.binarySearch(comparison = mapper)
}

/**
 * Nulls are dropped and order is kept, so (1, null, 2) gives [1, 2].
 */
fun <T : Any> listOfNotNull(vararg elements: T?): List<T> = (elements.filterNotNull())

fun <T : Comparable<T>> m(list: ArrayList<T>, element: T): Int {
    // The list must already be sorted ascending.
    return list.binarySearch(element)
}

fun <T> n(list: List<T>): ListBuilder<T> = (CollectionsKt__CollectionsJVMKt.build(list) as ListBuilder<T>)

fun <T> o(iterable: Iterable<T>): Int = (CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10))

fun <T> p(): ListBuilder<T> = (CollectionsKt__CollectionsJVMKt.createListBuilder<T>() as ListBuilder<T>)

fun <T> q(count: Int, list: List<T>): List<T> {
    // A count larger than the size yields an empty list; a negative count is rejected.
    return list.drop(count)
}

fun <T> r(list: List<T>): List<T> {
    // An empty list stays empty.
    return list.dropLast(1)
}

fun <T> s(collection: Collection<T>, predicate: (T) -> Boolean): ArrayList<T> {
    return collection.filter(predicate) as ArrayList<T>
}

fun <R> t(list: List<*>, klass: Class<R>): List<R> = (list.filterIsInstance(klass))

fun <T> u(iterable: Iterable<Iterable<T>>): ArrayList<T> = (iterable.flatten() as ArrayList<T>)

// Set bits of defaults mark arguments that take their default value.
fun <T> v(
    iterable: Iterable<T>,
    buffer: Appendable,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaults: Int
) {
    // Bits 2, 4 and 8 choose ", ", "" and "" for the separator, prefix and postfix. Bit 16 sets
    // limit -1 (otherwise 0), bit 32 sets "..." as the truncation, and bit 64 drops the transform.
    // These positions sit one bit higher than in w.
    iterable.joinTo(
        buffer,
        (if ((defaults and 2) != 0) ", " else separator)!!,
        (if ((defaults and 4) != 0) "" else prefix)!!,
        (if ((defaults and 8) != 0) "" else postfix)!!,
        if ((defaults and 16) != 0) -1 else 0,
        (if ((defaults and 32) != 0) "..." else null)!!,
        if ((defaults and 64) != 0) null else transform
    )
}

// Set bits of defaults mark arguments that take their default value.
fun <T> w(
    iterable: Iterable<T>,
    separator: CharSequence?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaults: Int
): String {
    // Bits 1, 2 and 4 choose ", ", "" and "". Bit 8 sets limit -1 (otherwise 0), bit 16 sets "..."
    // as the truncation, and bit 32 drops the transform.
    return iterable.joinToString(
        (if ((defaults and 1) != 0) ", " else separator)!!,
        (if ((defaults and 2) != 0) "" else prefix)!!,
        (if ((defaults and 4) != 0) "" else postfix)!!,
        if ((defaults and 8) != 0) -1 else 0,
        (if ((defaults and 16) != 0) "..." else null)!!,
        if ((defaults and 32) != 0) null else transform
    )
}

fun <T, R> x(collection: Collection<T>, transform: (T) -> R): ArrayList<R> = (collection.map(transform) as ArrayList<R>)

/**
 * Yields null when the list is empty.
 */
fun <T : Comparable<T>> y(list: ArrayList<T>): T? = (list.minOrNull())

fun <T> z(iterable: Iterable<T>, element: T): ArrayList<T> {
    // Removes only the first occurrence, so [1, 2, 1] minus 1 gives [2, 1].
    return iterable.minus(element) as ArrayList<T>
}
