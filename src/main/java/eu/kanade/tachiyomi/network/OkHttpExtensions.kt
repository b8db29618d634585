package eu.kanade.tachiyomi.network

import okhttp3.Call
import okhttp3.Response
import rx.Observable

/** Runs the call when subscribed and emits its response; unsubscribing cancels it. */
fun Call.asObservable(): Observable<Response> = Observable.fromCallable { execute() }
    .doOnUnsubscribe { cancel() }

/** As [asObservable], failing with [HttpException] when the response isn't successful. */
fun Call.asObservableSuccess(): Observable<Response> = asObservable().doOnNext { response ->
    if (!response.isSuccessful) {
        response.close()
        throw HttpException(response.code)
    }
}

/** A response whose status wasn't 2xx. */
class HttpException(val code: Int) : IllegalStateException("HTTP error $code")
