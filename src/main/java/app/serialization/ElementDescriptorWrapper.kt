/*
 * Holds an element specification built directly from a descriptor, with no serializer or property
 * info of its own, and gives it value equality over the descriptor, name info, required flag and
 * extra info. At construction, the defaults bit mask decides whether the element is required and
 * whether the extra info is kept. withConfig returns a copy whose descriptor may be replaced by
 * one looked up in the config.
 */
package app.serialization

import hashing.HashCombiner
import kotlinx.serialization.KSerializer
import xmlconfig.ElementUseNameInfo
import xmlconfig.ExtraInfo
import xmlconfig.XmlConfig
import xml.namespace2.XmlNamespace

class ElementDescriptorWrapper(
    namespace: XmlNamespace?,
    elementDescriptor: ElementDescriptor,
    elementUseNameInfo: ElementUseNameInfo,
    extraInfo: ExtraInfo?,
    defaults: Int,
) : ElementSpec {
    override val namespace: XmlNamespace
    override val elementDescriptor: ElementDescriptor
    val elementUseNameInfo: ElementUseNameInfo
    override val extraInfo: ExtraInfo?
    val required: Boolean

    init {
        // bit 0x8 of defaults clears the required flag, bit 0x10 drops the extra info
        this.namespace = namespace ?: XmlDescriptors.defaultNamespace
        this.elementDescriptor = elementDescriptor
        this.elementUseNameInfo = elementUseNameInfo
        this.required = (defaults and 8) == 0
        this.extraInfo = if ((defaults and 0x10) != 0) null else extraInfo
    }

    override val useNameInfo: ElementUseNameInfo?
        get() = elementUseNameInfo

    /**
     * When a serializer is given, the descriptor is looked up in the config, and the current
     * descriptor is kept if the lookup returns null. The copy is built with 56 (0x38), which sets
     * both 0x8 and 0x10, so the copy is never required and has no extra info.
     */
    override fun withConfig(config: XmlConfig, anySerializer: KSerializer<*>?): ElementSpec {
        val desc = if (anySerializer != null) config.lookupDescriptor(
            namespace,
            anySerializer.descriptor
        ) ?: elementDescriptor else elementDescriptor
        return ElementDescriptorWrapper(namespace, desc, elementUseNameInfo, null, 56)
    }

    override val serializer: KSerializer<*>?
        get() = null
    override val descriptor: PropertyInfo?
        get() = null

    /**
     * The namespace is left out of the hash, and equals also ignores it.
     */
    override fun hashCode(): Int {
        val result = elementDescriptor.hashCode() * 31
        val combined = HashCombiner.combine((elementUseNameInfo.hashCode() + result) * 31, 961, required)
        return combined + (extraInfo?.hashCode() ?: 0)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // The exact class comparison means that instances of any subclass never compare equal to
        // this class.
        if (o == null || o.javaClass != ElementDescriptorWrapper::class.java) {
            return false
        }
        val that = o as ElementDescriptorWrapper
        // Extra info is compared by reference, and the namespace takes no part in equality.
        return (elementDescriptor == that.elementDescriptor
                && elementUseNameInfo == that.elementUseNameInfo
                && required == that.required
                && extraInfo === that.extraInfo)
    }
}
