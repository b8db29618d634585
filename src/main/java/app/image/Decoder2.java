/*
 * Single-method decoder contract whose decode takes a Kotlin Continuation, as a suspend call does.
 */
package app.image;

import kotlin.coroutines.Continuation;

public interface Decoder2 {
    Object decode(Continuation continuation);
}
