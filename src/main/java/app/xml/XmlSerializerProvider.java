/*
 * Supplies the serializer for XmlElement, which is always XmlElementSerializer.INSTANCE.
 */
package app.xml;

import kotlinx.serialization.KSerializer;

public final class XmlSerializerProvider {
    public final KSerializer<XmlElement> serializer() {
        return XmlElementSerializer.INSTANCE;
    }
}
