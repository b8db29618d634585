/*
 * Gives a live view of one entry in a SimpleNamespaceContext: prefix and URI are read from the
 * context by index on every access, so they follow changes to the context, and equality and
 * hashing use those two values.
 */
package xml.namespace2

/**
 * 基于上下文与索引动态计算前缀与 URI 的命名空间实现。
 */
internal class NamespaceEntry(
    private val context: SimpleNamespaceContext,
    private val index: Int,
) : XmlNamespace {
    /** 命名空间 URI，由上下文按索引获取。 */
    override val namespaceURI: String
        get() = context.a(index)

    /** 命名空间前缀，由上下文按索引获取。 */
    override val prefix: String
        get() = context.c(index)

    /**
     * 前缀与 URI 都相同视为相等。
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality holds against any XmlNamespace with the same prefix and URI, not only against
        // other entries.
        if (other !is XmlNamespace) return false
        return prefix == other.prefix && namespaceURI == other.namespaceURI
    }

    /**
     * 哈希由前缀与 URI 组合计算。
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = 31 * result + namespaceURI.hashCode()
        return result
    }

    override fun toString(): String {
        return "{$prefix:$namespaceURI}"
    }
}
