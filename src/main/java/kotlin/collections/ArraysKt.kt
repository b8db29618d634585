/*
 * Thin top-level wrappers, each forwarding to one Kotlin standard-library array extension: prefix
 * sorting, list views and copies, zipping, binary search, range copies, filling, joining to text,
 * appending and a null check. None of the functions keep state, so call order matters only through
 * the arrays a caller passes in and mutates. The copy wrappers l, m and p read a defaults bitmask
 * and replace individual arguments with standard values before the copy runs.
 */
@file:JvmName("ArraysKt")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

fun A(count: Int, values: IntArray) {
    // Sorts only indices 0 until count in place; elements at count and beyond keep their
    // positions, and a count above the array size fails the library's range check.
    values.sort(0, count)
}

fun <T> B(values: Array<T>): ArrayList<T> {
    return values.toMutableList() as ArrayList<T>
}

fun <T> C(values: Array<T>): Iterable<IndexedValue<T>> {
    return values.withIndex()
}

fun <T, R> D(values: Array<T>, other: ArrayList<R>): ArrayList<Pair<T, R>> {
    // zip stops at the shorter input, so a 3-element array with a 2-element list yields 2 pairs.
    return values.zip(other) as ArrayList<Pair<T, R>>
}

fun <T, R> E(values: Array<T>, other: Array<R>): ArrayList<Pair<T, R>> {
    return values.zip(other) as ArrayList<Pair<T, R>>
}

fun b(values: IntArray): List<Int> {
    return values.asList()
}

fun c(values: LongArray): List<Long> {
    return values.asList()
}

fun d(values: DoubleArray): List<Double> {
    return values.asList()
}

fun e(values: FloatArray, element: Float): Int {
    // The array must already be sorted ascending. A miss returns -(insertion point) - 1, so
    // searching 2.5 in [1, 2, 3] gives -3.
    return values.binarySearch(element, 0, values.size)
}

/**
 * Copies source[startIndex until endIndex] to destination from destinationOffset on; the parameter
 * order here differs from g through k, so callers must match positions.
 */
fun f(destinationOffset: Int, startIndex: Int, source: IntArray, destination: IntArray, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun g(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun h(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun i(source: FloatArray, destination: FloatArray, endIndex: Int) {
    // Elements 0 until endIndex keep their indices, since both the start and the offset are fixed
    // at 0.
    source.copyInto(destination, 0, 0, endIndex)
}

fun j(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun <T> k(source: Array<T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

// Set bits of defaults mark arguments that take their default value.
fun l(destinationOffset: Int, endIndex: Int, source: IntArray, destination: IntArray, defaults: Int) {
    // The source start is always 0. Bit 2 zeroes the offset and bit 8 extends the end to
    // source.size, so defaults = 10 copies the whole source to destination index 0.
    source.copyInto(
        destination,
        if ((defaults and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaults and 8) != 0) source.size else endIndex
    )
}

// Set bits of defaults mark arguments that take their default value.
fun m(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int, defaults: Int) {
    // The destination offset is always 0. Bit 4 zeroes the start and bit 8 uses source.size as the
    // end, so defaults = 12 copies the entire source.
    source.copyInto(
        destination,
        0,
        if ((defaults and 4) != 0) 0 else startIndex,
        if ((defaults and 8) != 0) source.size else endIndex
    )
}

fun n(source: FloatArray, destination: FloatArray) {
    // Copies the first six elements to the front of destination; the source must hold at least six
    // elements and the destination must have room for them.
    source.copyInto(destination, endIndex = 6)
}

fun o(source: LongArray, destination: LongArray, destinationOffset: Int) {
    // With endIndex left at its default, the source is copied from index 0 to its end, landing at
    // destinationOffset.
    source.copyInto(destination, destinationOffset, 0)
}

// Set bits of defaults mark arguments that take their default value.
fun <T> p(source: Array<T>, destination: Array<T>, endIndex: Int, defaults: Int) {
    // Only bit 8 is consulted; the offset and start are both fixed at 0.
    source.copyInto(destination, 0, 0, if ((defaults and 8) != 0) source.size else endIndex)
}

fun q(values: FloatArray, size: Int): FloatArray {
    // Returns a new array of length size; a size above values.size is rejected by copyOfRange.
    return values.copyOfRange(0, size)
}

fun r(value: Int, values: IntArray) {
    values.fill(value, 0, values.size)
}

fun s(values: ByteArray) {
    // Every byte becomes the character code of '#'.
    values.fill('#'.toByte(), 0, values.size)
}

fun t(values: LongArray, value: Long) {
    values.fill(value, 0, values.size)
}

/**
 * Every slot receives the same Symbol instance.
 */
fun u(values: Array<Any?>, value: Symbol) {
    values.fill(value, 0, values.size)
}

fun <T> v(values: Array<T>, builder: StringBuilder, transform: ((T) -> CharSequence)?) {
    // Appends to builder with ", " between elements inside "<" and ">". Limit -1 disables
    // truncation, so [1, 2] appends "<1, 2>".
    values.joinTo(builder, ", ", "<", ">", -1, "...", transform)
}

fun w(limit: Int, values: ByteArray): String {
    // A non-negative limit below the size keeps only that many elements and then adds "...", so
    // limit 2 on [1, 2, 3] gives "[1, 2, ...]".
    return values.joinToString(", ", "[", "]", limit, "...", null)
}

// Set bits of defaults mark arguments that take their default value.
fun <T> x(
    values: Array<T>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    defaults: Int
): String {
    // Bits 1, 2 and 4 choose ", ", "" and "", and bit 32 drops the transform; the limit stays -1.
    // For example, defaults = 7 joins [a, b] as "a, b".
    return values.joinToString(
        (if ((defaults and 1) != 0) ", " else separator)!!,
        (if ((defaults and 2) != 0) "" else prefix)!!,
        (if ((defaults and 4) != 0) "" else postfix)!!,
        -1,
        "...",
        if ((defaults and 32) != 0) null else transform
    )
}

fun <T> y(values: Array<T>, element: T): Array<T> {
    // Returns a new array one element longer; values itself is unchanged.
    return values.plus(element)
}

fun <T : Any> z(values: Array<T?>) {
    // Throws IllegalArgumentException if any element is null; the returned array is discarded, so
    // the call acts only as a check.
    values.requireNoNulls()
}
