package org.jsoup.select;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter.FilterResult;

/**
 * A depth-first traversor that can filter as it goes.
 */
public class NodeTraversor {

    /**
     * Start a depth-first traverse of the root and all of its descendants.
     * @param visitor Node visitor.
     * @param root the root node point to traverse.
     */
    public static void traverse(NodeVisitor visitor, Node root) {
        Validate.notNull(visitor);
        Validate.notNull(root);
        Node node = root;
        int depth = 0;

        while (node != null) {
            Element neighbor;
            final Node nextSibling;
            int contents;
            // The parent and its child count are taken before head(), so a change that head()
            // makes to this node can be detected afterwards.
            Element parent = node.parentNode;
            
            if (parent != null)
            {
                neighbor = parent;
                contents = parent.childNodeSize();               
            }
            else {
                neighbor = null;
                contents = 0;
            }

            // The next sibling is read before head(), so the walk can go on if head() removes the
            // node.
            nextSibling = node.nextSibling();
            visitor.head(node, depth);
            
            // Either the node is still attached or it is a parentless root. In both cases, descend
            // or climb as usual.
            if (parent == null || node.hasParent()) {
                
                if (node.childNodeSize() > 0)
                {
                    node = node.childNode(0);
                    depth++;
                    continue;
                }
                Node exitNode = node;
                // Climb while at a last child, calling tail on each finished node. Depth 0 stops
                // the climb at the starting node.
                while (exitNode.nextSibling() == null && depth > 0) 
                {
                    visitor.tail(exitNode, depth);
                    exitNode = exitNode.parentNode;
                    depth--;
                }
                visitor.tail(exitNode, depth);
                
                // Never move on to the root's own siblings.
                if (exitNode == root) break;
                node = exitNode.nextSibling();
            } else if (contents == neighbor.childNodeSize()) {
                // The node was replaced in head(): continue with its replacement.
                node = neighbor.childNode(node.siblingIndex());
            } else {
                // The node was removed in head().
                if (nextSibling != null) {
                    node = nextSibling;
                } else {
                	// The removed node was the last child, so tail each ancestor until one has a
                	// next sibling or the root is reached.
                	while (true){
                		visitor.tail(neighbor,--depth);
                		if (neighbor != root) {
                			if (neighbor.nextSibling() != null) {
                				node = neighbor.nextSibling();
                				break;
                			}
                			neighbor = neighbor.parentNode;
                			if (neighbor != null) continue;
                		}
                		node = neighbor;
                		break;
                	}
                	// Stop once the climb has ended at the root or gone past a parentless top.
                	if (node == root || node == null) break;
                }
            }
        }
    }

    /**
     * Returns STOP if the filter stopped. Otherwise it returns the last result reached at the
     * root, and CONTINUE for a null root.
     */
    public static FilterResult filter(NodeFilter filter, Node root) {
        Node node = root;
        int depth = 0;

        while (node != null) {
            FilterResult result = filter.head(node, depth);
            if (result == FilterResult.STOP)
            {
                return result;
            }

            // Descend into child nodes:
            if (result == FilterResult.CONTINUE && node.childNodeSize() > 0)
            {
                node = node.childNode(0);
                depth++;
                continue;
            }

            while (true)
            {
                // Climb only while at a last child and still below the starting depth.
                if (node.nextSibling()!= null || depth <= 0) break;

                // 'tail' current node:
                if (result == FilterResult.CONTINUE || result == FilterResult.SKIP_CHILDREN) {
                    // tail runs only after CONTINUE or SKIP_CHILDREN. SKIP_ENTIRELY and REMOVE
                    // skip it.
                    result = filter.tail(node, depth);
                    if (result == FilterResult.STOP) return result;
                }

                Node prevNode = node;
                node = node.parentNode;
                depth--;
                if (result == FilterResult.REMOVE) prevNode.remove(); // Remove AFTER finishing traversal of the subtree.
                result = FilterResult.CONTINUE; // Parent was not pruned.
            }


            // 'tail' current node, then proceed with siblings:
            if (result == FilterResult.CONTINUE || result == FilterResult.SKIP_CHILDREN) {
                result = filter.tail(node, depth);
                if (result == FilterResult.STOP) {return result;}
            }

            if (node == root) {
                return result;
            }

            Node prevNode = node;
            // The sibling is read before remove() detaches the node.
            node = node.nextSibling();
            if (result == FilterResult.REMOVE) prevNode.remove(); // Remove AFTER finishing traversal of the subtree.
        }

        // root == null?
        return FilterResult.CONTINUE;
    }

    /**
     * Start a depth-first traverse of all elements.
     * @param visitor Node visitor.
     * @param elements Elements to traverse.
     */
    public static void traverse(NodeVisitor visitor, Elements elements) {
        Validate.notNull(visitor);
        Validate.notNull(elements);
        // Each element is a separate root at depth 0, so nested elements are visited once for each
        // element that holds them.
        for (Element el : elements) {
            traverse(visitor, el);
        }
    }

    /**
     * Start a depth-first filtering of all elements.
     * @param filter Node filter.
     * @param elements Elements to filter.
     */
    public static void filter(NodeFilter filter, Elements elements) {
        Validate.notNull(filter);
        Validate.notNull(elements);
        // Each element is filtered on its own, and STOP ends the whole run.
        for (Element el : elements) {
            if (filter(filter, el) == FilterResult.STOP) {
                break;
            }
        }
    }
}
