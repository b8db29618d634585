/*
 * Stateless helpers that format values into StringBuilders, build pairs, look up a host by name
 * and run fixed sequences of calls on c7.w_2 values. The builder helpers append to the builder
 * they receive and return either that builder or its text, so any text already in a reused builder
 * stays in front.
 */
package eu.kanade.presentation.anime

import app.storage.k2_2
import app.storage.s2_2
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory

/**
 * Modes 1 to 4 map to names. Any other value, such as 0 or 5, returns the four-letter text "null",
 * not a null reference.
 */
fun sizeModeName(mode: Int): String = when (mode) {
    1 -> "Wrap"
    2 -> "Fixed"
    3 -> "Expand"
    4 -> "MatchParent"
    else -> "null"
}

/**
 * The two values are added before scaling, and the result rounds half up: (1.2 + 0.3) * 2 gives 3,
 * and (0.25 + 0) * 2 = 0.5 gives 1.
 */
fun roundScaledSum(a: Float, b: Float, scale: Float): Int = Math.round((a + b) * scale)

fun newPathMoveTo(x: Float, y: Float): c7.w_2 = c7.w_2(2).apply { m(x, y) }

/**
 * StringBuilder.append writes a null String as the text "null", so (3, null) gives "3null". The
 * helpers below behave the same way.
 */
fun appendIntAndString(prefix: Int, suffix: String?, sb: StringBuilder): String = sb.append(prefix).append(suffix).toString()

/**
 * The string comes before the number even though the parameters run the other way: (5, "id") gives
 * "id5".
 */
fun concatLongAndString(a: Long, b: String): String = StringBuilder(b).append(a).toString()

fun appendSurrounded(value: Long, prefix: String?, suffix: String?, sb: StringBuilder): String = sb.append(prefix).append(value).append(suffix).toString()

fun appendObjectAndChar(sb: StringBuilder, first: Any?, second: Char): String = sb.append(first).append(second).toString()

fun appendFourStrings(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?): String = sb.append(a).append(b).append(c).append(d).toString()

fun appendBooleanAndString(sb: StringBuilder, suffix: String?, value: Boolean): String = sb.append(value).append(suffix).toString()

fun appendBooleanAndChar(sb: StringBuilder, value: Boolean, suffix: Char): String = sb.append(value).append(suffix).toString()

fun appendQualifiedName(
    factory: ReflectionFactory,
    type: Class<*>,
    sb: StringBuilder,
    suffix: String?,
    value: u8.c_2,
): String {
    // qualifiedName is null for local and anonymous classes, and in that case the builder receives
    // the text "null".
    sb.append(factory.getOrCreateKotlinClass(type).qualifiedName)
    sb.append(suffix)
    return sb.toString()
}

fun buildLongStrings(a: Long, tag: String, b: String?, c: String?): StringBuilder = StringBuilder(tag).append(a).append(b).append(c)

fun buildStringAndChar(text: String?, suffix: Char): StringBuilder = StringBuilder().append(text).append(suffix)

fun buildThreeStrings(a: String, b: String?, c: String?): StringBuilder = StringBuilder(a).append(b).append(c)

@Throws(UnknownHostException::class)
fun resolveHost(address: InetAddress?, addressExpression: String, host: String?, resultExpression: String): InetAddress {
    Intrinsics.checkNotNullExpressionValue(address, addressExpression)
    // getByName throws UnknownHostException when the name cannot be resolved, so the result check
    // never runs in that case.
    val byName = InetAddress.getByName(host)
    Intrinsics.checkNotNullExpressionValue(byName, resultExpression)
    return byName
}

/**
 * The exception is returned, not thrown here. The caller must throw it, and b3.a_2.c has already
 * received the message by then.
 */
fun throwUnreachable(message: String?): KotlinNothingValueException {
    b3.a_2.c(message)
    return KotlinNothingValueException()
}

fun pairSizeWithValue(count: Int, a: Int, checked: Int?): Pair<s2_2, Int?> = Pair(s2_2(count, a), checked)

fun pairWithIndexFirst(index: Int, key: f6.w_2?): Pair<f6.w_2?, f6.w1_2> = Pair(key, f6.w1_2(index))

fun pairWithIndexSecond(index: Int, spec: f6.c0_2?): Pair<f6.c0_2?, f6.b0_2> = Pair(spec, f6.b0_2(index))

fun pairWithIndexLeft(index: Int, selector: k2_2?): Pair<k2_2?, f6.w1_2> = Pair(selector, f6.w1_2(index))

fun provideKey(key: Long, value: t1.c0_2): t1.v1_2 = value.a(m2.t_2(key))

/**
 * The composer runs first with flag and value. Only after it returns is nextValue passed to
 * flag.p, so the composer sees flag before that call.
 */
fun invokeAndSetFlag(value: Int, composer: Function2<t1.s_2, Int, Unit>, flag: t1.s_2, nextValue: Boolean) {
    composer.invoke(flag, value)
    flag.p(nextValue)
}

fun appendLongWithBounds(value: Long, prefix: String?, suffix: String?, sb: StringBuilder) {
    sb.append(prefix).append(value).append(suffix)
}

fun rebuildQuadPath(path: c7.w_2, x1: Float, y1: Float, x2: Float, y2: Float) {
    path.f()
    path.m(x1, y1)
    path.k(x2, y2)
}

fun requireNull(value: Any?) {
    // Any non-null value fails the cast.
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Here f runs last, after both k calls, which is the reverse of rebuildQuadPath, where f runs
 * first.
 */
fun pathCubicSequence(path: c7.w_2, x1: Float, y1: Float, x2: Float, y2: Float) {
    path.k(x1, y1)
    path.k(x2, y2)
    path.f()
}

fun pathLineCurve(path: c7.w_2, moveX: Float, moveY: Float, curveX: Float, curveY: Float) {
    path.l(moveX, moveY)
    path.k(curveX, curveY)
    path.f()
}
