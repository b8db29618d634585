// The coroutine base classes are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compose.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Suspendable block that adds item to target.trackedKeys when adding is true and removes it
 * otherwise; it has no suspension point, so each run finishes in one invokeSuspend call.
 */
class SetMembershipLambda(
    val adding: Boolean,
    val target: SwipeController,
    val item: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before trackedKeys is touched.
        result.throwOnFailure()
        if (adding) target.trackedKeys.add(item) else target.trackedKeys.remove(item)
        return Unit
    }

    /**
     * Copies adding, target and item into a fresh instance for each start.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SetMembershipLambda(adding, target, item, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SetMembershipLambda).invokeSuspend(Result.success(Unit))
}
