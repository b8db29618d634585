/*
 * A one-argument function whose behaviour is chosen by kind. Every kind except 1 answers whether
 * the held collection contains the argument.
 */
package app.accessibility;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContainsPredicate implements Function1 {
    public final int kind;
    public final Collection collection;

    public ContainsPredicate(Collection collection, int kind) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean contains;
        switch (kind) {
            case 0:
                return Boolean.valueOf(collection.contains(obj));
            case 1:
                // Kind 1 needs a List argument. The list is cut down in place to the elements also
                // found in the collection, and the result says whether the list changed, not
                // whether anything matched.
                contains = ((List)obj).retainAll(collection);
                break;
            case 2:
                contains = collection.contains(obj);
                break;
            case 3:
                contains = collection.contains(obj);
                break;
            default:
                contains = collection.contains(obj);
                break;
        }
        return contains;
    }
}
