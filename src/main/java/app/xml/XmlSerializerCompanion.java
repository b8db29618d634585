/*
 * Holds a single shared instance whose serializer method always returns
 * XmlNodeSerializer.INSTANCE.
 */
package app.xml;

import kotlinx.serialization.KSerializer;

public final class XmlSerializerCompanion {
    public static final XmlSerializerCompanion INSTANCE = new XmlSerializerCompanion();

    public final KSerializer<XmlNode> serializer() {
        return XmlNodeSerializer.INSTANCE;
    }
}
