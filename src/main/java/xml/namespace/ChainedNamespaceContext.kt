@file:OptIn(nl.adaptivity.xmlutil.XmlUtilInternal::class)

package xml.namespace

import javax.xml.XMLConstants
import nl.adaptivity.xmlutil.IterableNamespaceContext
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.SimpleNamespaceContext

/**
 * This implementation of NamespaceContext forwards to a previous NamespaceContext in the chain if it can't resolve the namespace in the current NamespaceContext
 */
class ChainedNamespaceContext(
    val parent: ChainedNamespaceContext?,
    prefixes: Array<String>,
    uris: Array<String>
) : IterableNamespaceContext {

    /**
     * Bindings declared at this level; in lookups they take precedence over the parent's binding
     * for the same prefix.
     */
    val namespaces = SimpleNamespaceContext(prefixes, uris)

    /**
     * The parent iterator is created once to test for emptiness and again to read it, so each
     * level walks its ancestors twice.
     */
    override fun iterator(): Iterator<Namespace> {
        // If parent has no namespaces, return self namespaces without recursion
        if (parent == null || !parent.iterator().hasNext()) {
            return namespaces.iterator()
        }

        // If self has no namespaces, return the parent's namespaces
        if (namespaces.size == 0) {
            return parent.iterator()
        }

        // The namespaces of the parent, followed by the namespaces of self
        return (parent.iterator().asSequence() + namespaces.iterator().asSequence()).iterator()
    }

    override fun getNamespaceURI(prefix: String): String? {
        val uri = namespaces.getNamespaceURI(prefix)
        // A NULL_NS_URI result counts as unbound here, so the lookup moves up the chain; the root
        // returns NULL_NS_URI when no level binds the prefix.
        if (uri == XMLConstants.NULL_NS_URI) {
            return parent?.getNamespaceURI(prefix) ?: XMLConstants.NULL_NS_URI
        }
        return uri
    }

    /**
     * The nearest level that has a prefix for the URI wins; if no level has one, null is returned.
     */
    override fun getPrefix(namespaceURI: String): String? =
        namespaces.getPrefix(namespaceURI)
            ?: parent?.getPrefix(namespaceURI)

    /**
     * Returns a list of all unique prefixes in this namespace context, and the context of it's parents
     */
    override fun getPrefixes(namespaceURI: String): Iterator<String> = parent?.let {
        // The set merges prefixes that are declared at more than one level, and does not keep
        // their order.
        val prefixes = HashSet<String>()
        namespaces.getPrefixes(namespaceURI).forEach { prefixes.add(it) }

        // Only the parent prefixes that are not bound in this context
        it.getPrefixes(namespaceURI).asSequence()
            .filter { parentPrefix -> namespaces.getNamespaceURI(parentPrefix) == XMLConstants.NULL_NS_URI }
            .forEach { prefix -> prefixes.add(prefix) }
        prefixes.iterator()
    } ?: namespaces.getPrefixes(namespaceURI)
}
