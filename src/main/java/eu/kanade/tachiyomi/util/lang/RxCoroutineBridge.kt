package eu.kanade.tachiyomi.util.lang

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscriber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The one value this observable emits; cancelling the coroutine unsubscribes. */
suspend fun <T> Observable<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val subscription = single().subscribe(
        object : Subscriber<T>() {
            override fun onNext(t: T) = cont.resume(t)
            override fun onError(e: Throwable) = cont.resumeWithException(e)
            override fun onCompleted() = Unit
        },
    )
    cont.invokeOnCancellation { subscription.unsubscribe() }
}
