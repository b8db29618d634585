package app.equality;

import app.hashing.HashCombiner;

/**
 * A value type whose instances are all equal to each other.
 */
public final class FlagObject {
    /**
     * Every instance equals every other, so hashCode must return the same constant for all of
     * them.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FlagObject;
    }

    @Override
    public final int hashCode() {
        int _hash = HashCombiner.combine(7, 31, 31);
        return Boolean.hashCode(true) + _hash;
    }
}
