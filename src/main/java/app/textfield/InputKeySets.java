/*
 * Holds keyTypes, a one-element set built once at class load from MediaType's TEXT_ANY value.
 */
package app.textfield;

import java.util.Set;

import kotlin.collections.SetsKt;

import media.MediaType;

public abstract class InputKeySets {
    public static final Set keyTypes = SetsKt.setOf(MediaType.Companion.getTEXT_ANY());

    static {
        SetsKt.setOf(MediaType.Companion.getANY());
    }
}
