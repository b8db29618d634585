/*
 * A predicate object whose invoke always returns false, for any caller.
 */
package ui.swipe

class FalseLambda : () -> Boolean {

    override operator fun invoke(): Boolean = false
}
