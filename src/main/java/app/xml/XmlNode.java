/*
 * A serializable interface bound to XmlNodeSerializer. Its Companion field hands out that
 * serializer through the shared companion instance.
 */
package app.xml;

import kotlinx.serialization.Serializable;

@Serializable(with = XmlNodeSerializer.class)
public interface XmlNode {
    XmlSerializerCompanion Companion= XmlSerializerCompanion.INSTANCE;
}
