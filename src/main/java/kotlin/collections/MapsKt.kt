/*
 * Single-call wrappers over Map extensions for sequencing, building, merging, bulk insertion,
 * copying and sorting; no state is shared between them.
 */
@file:JvmName("MapsKt")

package kotlin.collections

import java.util.TreeMap
import kotlin.sequences.Sequence

fun <K, V> a(map: Map<K, V>): Sequence<Map.Entry<K, V>> {
    return map.asSequence()
}

fun <K, V> b(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = (mutableMapOf(*pairs) as LinkedHashMap<K, V>)

/**
 * On duplicate keys the value from other wins, while the key keeps its position from map.
 */
fun <K, V> c(map: Map<K, V>, other: Map<K, V>): LinkedHashMap<K, V> = ((map + other) as LinkedHashMap<K, V>)

fun <K, V> d(map: MutableMap<K, V>, pairs: Array<out Pair<K, V>>) {
    map.putAll(pairs)
}

fun <K, V> e(map: LinkedHashMap<K, V>, pairs: ArrayList<Pair<K, V>>) {
    map.putAll(pairs)
}

fun <K, V> f(map: HashMap<K, V>, destination: HashMap<K, V>) {
    // Puts every entry of map into destination, overwriting existing keys.
    map.toMap(destination)
}

fun <K, V> g(map: Map<K, V>): LinkedHashMap<K, V> = (map.toMutableMap() as LinkedHashMap<K, V>)

fun <K, V> h(map: Map<K, V>, comparator: Comparator<in K>): TreeMap<K, V> {
    // Keys the comparator treats as equal collapse into a single entry.
    return map.toSortedMap(comparator) as TreeMap<K, V>
}
