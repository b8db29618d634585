/*
 * Keeps one shared static options object, and when the class loads it constructs Scope instances
 * for "profile" and "email" without storing them.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.cast.q0_2;

public abstract class AuthScopes {

    public static final q0_2 apiOptions = new q0_2(1);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
