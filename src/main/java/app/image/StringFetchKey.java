package app.image;

import app.ui.util2.ComposeUtils;

/**
 * Immutable wrapper that stores one String name exactly as given.
 */
public final class StringFetchKey extends ComposeUtils {

    public final String name;

    public StringFetchKey(String str) {
        this.name = str;
    }
}
