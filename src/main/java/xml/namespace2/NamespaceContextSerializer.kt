/*
 * Serializes a SimpleNamespaceContext as a plain list of its namespaces and reads it back by
 * building a new context from the decoded list, so one list serializer serves both directions.
 */
package xml.namespace2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NamespaceContextSerializer : KSerializer<SimpleNamespaceContext> {
    val itemSerializer = ListSerializer(XmlNamespace.a)
    /**
     * Reuses the list's descriptor under the context's own serial name.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "nl.adaptivity.xmlutil.SimpleNamespaceContext", itemSerializer.descriptor
    )

    override fun serialize(encoder: Encoder, value: SimpleNamespaceContext) {
        itemSerializer.serialize(encoder, value.toList())
    }

    override fun deserialize(decoder: Decoder): SimpleNamespaceContext {
        return SimpleNamespaceContext(itemSerializer.deserialize(decoder))
    }
}
