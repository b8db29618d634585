/*
 * Provides a single-argument function whose fixed `kind` picks the conversion to run. The kinds
 * cover lazy-list keys and content types for episodes, and unpacking and packing two floats held
 * in one Long. Others wrap a Long in a DurationValue, build Funding from JSON, fetch iterators and
 * turn values into strings. Several kinds only cast their argument and return Unit or true, and
 * kinds 17 through 21 throw. No state is held beyond `kind`; EpisodeListContent uses kinds 0 and
 * 1.
 */
package dialogs

import eu.kanade.tachiyomi.data.database.models.Episode

import transitions.DurationValue
import transitions.VectorDefaults

import motion.MotionDefaults
import motion.MotionState
import motion.MotionTarget

import kotlin.Unit
import kotlin.collections.IndexedValue

import kotlinx.serialization.builtins.InstantComponentSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

import nodes.NodeOps
import nodes.NodeScope

import org.json.JSONObject

import text.TextResult

import semantics.SemanticsReceiver

import anim.Vector2

import errors.Failures
import geometry.PointValue
import about.entity.Funding
import input.InputScope

class EpisodeKeyMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            // The key is built from the episode id, so distinct ids give distinct keys; for
            // example, id 42 gives "episode-42".
            0 -> "episode-" + (value as Episode).id
            1 -> {
                // Every episode shares one content type, yet the cast still throws
                // ClassCastException for a non-Episode argument.
                value as Episode
                "episode"
            }
            2 -> {
                val point = value as PointValue
                val packed = point.packedValue
                val vector: Vector2
                // The mask ignores the sign bit of each 32-bit half. When the rest matches the
                // constant, the unspecified vector is returned instead of decoding floats.
                // Otherwise the high half becomes x and the low half y.
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                    val y = java.lang.Float.intBitsToFloat((0xffffffffL and point.packedValue).toInt())
                    vector = Vector2(x, y)
                } else {
                    vector = VectorDefaults.unspecified
                }
                vector
            }
            3 -> {
                val vector = value as Vector2
                val first = vector.v1
                val second = vector.v2
                val high = java.lang.Float.floatToRawIntBits(first).toLong()
                // This is the inverse of kind 2: v1 goes into the high 32 bits and v2 into the
                // low. For example, v1 = 1f (0x3F800000) and v2 = 0f give 0x3F80000000000000.
                val packed = (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
                PointValue(packed)
            }
            4 -> {
                val longValue = value as Long
                DurationValue(longValue)
            }
            5 -> {
                value as SemanticsReceiver
                Unit
            }
            6 -> {
                val json = value as JSONObject
                // getString throws JSONException when either key is missing, so a Funding entry
                // needs both platform and url.
                val platform = json.getString("platform")
                val url = json.getString("url")
                Funding(platform, url)
            }
            7 -> InstantComponentSerializer.d(value as ClassSerialDescriptorBuilder)
            8 -> {
                // Any MotionState maps to true; only the cast can fail.
                value as MotionState
                val threshold = MotionDefaults.threshold
                true
            }
            9 -> {
                NodeOps.applyLevel(value as NodeScope, 0)
                Unit
            }
            10 -> {
                value as MotionTarget
                true
            }
            11 -> {
                NodeOps.applyDefault(value as NodeScope)
                Unit
            }
            12 -> {
                value as TextResult
                Unit
            }
            13 -> {
                value as InputScope
                Unit
            }
            14 -> {
                value as InputScope
                Unit
            }
            15 -> {
                value as InputScope
                Unit
            }
            16 -> {
                value as InputScope
                Unit
            }
            // Kinds 17 through 21 accept no input: each throws whatever Failures.unexpected builds
            // from the value.
            17 -> throw Failures.unexpected(value)
            18 -> throw Failures.unexpected(value)
            19 -> throw Failures.unexpected(value)
            20 -> throw Failures.unexpected(value)
            21 -> throw Failures.unexpected(value)
            22 -> {
                value as InputScope
                Unit
            }
            23 -> (value as Sequence<*>).iterator()
            24 -> (value as Iterable<*>).iterator()
            25 -> (value as IndexedValue<*>).value
            // Kind 26 is the only kind with no cast; it returns true only for null.
            26 -> value == null
            // Kind 27 only casts, so a non-String throws, while kinds 28 and up convert any
            // CharSequence.
            27 -> value as String
            28 -> (value as CharSequence).toString()
            else -> (value as CharSequence).toString()
        }
    }
}
