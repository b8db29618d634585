/*
 * Serializes a Boolean as the string "true" or "false" and reads it back from a string, accepting
 * "1" and "0" as well. Any other text is rejected.
 */
package app.compose.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object XmlBooleanSerializer : KSerializer<Boolean> {
    /**
     * The descriptor declares a string primitive, matching the encodeString and decodeString calls
     * below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("xmlBoolean", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Boolean) {
        if (value) {
            encoder.encodeString("true")
        } else {
            encoder.encodeString("false")
        }
    }
    override fun deserialize(decoder: Decoder): Boolean {
        val s = decoder.decodeString()
        // Matching is exact and case-sensitive, so "TRUE" or " true" throws NumberFormatException.
        return when (s) {
            "1", "true" -> true
            "0", "false" -> false
            else -> throw NumberFormatException("Invalid boolean value: $s")
        }
    }
}
