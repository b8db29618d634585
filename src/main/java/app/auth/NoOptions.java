/*
 * Options type with no fields of its own. equals accepts only the same object or another
 * NoOptions, and then compares fixed nulls instead of any per-instance state. hashCode hashes a
 * fixed array, so every instance produces the same hash code.
 */
package app.auth;

import java.util.Arrays;

import app.api.ApiOptions;
import app.common.EqualityUtils;

public final class NoOptions implements ApiOptions {
    public static final NoOptions INSTANCE = new NoOptions();

    public NoOptions() {
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        NoOptions other = (NoOptions) obj;
        other.getClass();
        // Every comparison here passes null on both sides, so the outcome depends only on
        // EqualityUtils.equal(null, null) and never on the argument.
        if (!EqualityUtils.equal((Object) null, (Object) null) || !EqualityUtils.equal((Object) null, (Object) null) || !EqualityUtils.equal((Object) null, (Object) null) || !EqualityUtils.equal((Object) null, (Object) null) || !EqualityUtils.equal((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The array is the same for every instance, so the hash is constant.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
