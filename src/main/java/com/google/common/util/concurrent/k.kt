/*
 * Packs many unrelated small jobs into one Runnable: an integer kind chosen at construction picks
 * which branch of run executes, and the two stored objects are cast to whatever types that branch
 * needs. The jobs include handing a finished future's outcome to a callback or a coroutine,
 * re-checking a list-item animation until it settles, handing work specs to a scheduler, merging
 * device and application status into channel objects with listener callbacks, routing task results
 * to listeners under a lock, finishing service connection and sign-in flows, and stopping an
 * activity through reflection. The fields are set once and never change, so running the same
 * instance again repeats the same job. Kinds 10, 12 and 13 delegate to the private helpers, and
 * toString is customized only for kind 0.
 */
package com.google.common.util.concurrent

import android.app.Application
import android.graphics.Typeface
import android.support.v4.media.session.a0_2
import android.util.Log
import androidx.recyclerview.widget.e0_2
import androidx.recyclerview.widget.h0_2
import apiclient.ApiClient
import apimanager.ApiKey
import apimanager.ApiManager
import apimanager.ClientConnection
import apimanager.SignInCoordinator
import cast.CastChannel
import widget.swipe.ElevationTouchCallback
import castcore.ApplicationStatus
import castcore.ComposableLambdaFactory
import castcore.DeviceStatus
import castcore.ObjectUtils
import clientbase.AccountAccessor
import clientbase.AccountAccessorProxy
import clientbase.Preconditions
import connect.ServiceSetup
import connection.ConnectionResult
import constraints.ConstraintListeners
import app.compat.LambdaDispatcher
import executor.CommandExecutor
import failure.FastFailureAccess
import app.task.FontRetrievalCallback
import app.clock.WorkRecord
import futures.FutureResults
import holders.SwipeViewHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import livedata.WorkQueryHelper
import recreate.ActivityLifecycleCallbacksAdapter
import recreate.RecreationHandler
import scheduling.DelayedWorkScheduler
import signin.SignInResponse
import swipe.SwipeCallback
import swipe.SwipeableHolder
import tasks.CompleteListener
import tasks.FailureListener
import app.focus.FocusOwner
import tasks.PendingTask
import tasks.SuccessListener
import textformat.Formats
import app.clock.CompatWrapper
import workspec.ValueNode
import workspec.WorkSpec
import app.ui.util2.ComposeUtils
import app.ui.util2.Logger2
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Runnable whose action is selected by [b]; [e] and [k] hold the objects it works on.
 */
class k : Runnable {
    /**
     * Picks the branch in run and toString; 0 through 19 have their own cases, and any other
     * value, including a negative one, takes the reflective activity-stop branch.
     */
    @JvmField
    val b: Int

    /**
     * Each branch casts this and k to its own types, so pairing a kind with objects of other types
     * fails inside run with a ClassCastException.
     */
    @JvmField
    val e: Any?

    @JvmField
    val k: Any?

    constructor(kind: Int, source: Any?, target: Any?) {
        // The three-argument form stores the second argument in e and the third in k.
        this.b = kind
        this.e = source
        this.k = target
    }

    /**
     * This form takes the object for k before the one for e, the reverse of the three-argument
     * constructor.
     */
    constructor(kind: Int, target: Any?, source: Any?, reversed: Boolean) {
        this.b = kind
        this.k = target
        this.e = source
    }

    /**
     * Always builds a kind-1 job: the helper goes to k and the animation object to e.
     */
    constructor(helper: h0_2, recoverAnimation: e0_2, direction: Int) {
        this.b = 1
        this.k = helper
        this.e = recoverAnimation
    }

    /**
     * Every branch returns as soon as its work is done, and exceptions not caught inside a branch
     * escape from run to the executing thread.
     */
    override fun run() {
        when (b) {
            0 -> {
                // Kind 0 reports a finished future to its callback, calling onFailure or onSuccess
                // exactly once.
                val callback = k as FutureCallback<Any?>
                val future = e as Future<*>
                // A future that can expose its failure cheaply is checked first, so a failure is
                // delivered without calling get.
                if (future is FastFailureAccess) {
                    val failure = future.tryFastPathFailure()
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                var value: Any?
                try {
                    // The IllegalStateException thrown here is inside the try, so the Throwable
                    // clause catches it and it reaches the callback through onFailure instead of
                    // leaving run.
                    if (!future.isDone) {
                        throw IllegalStateException(
                            Formats.lenientFormat(
                                "Future was expected to be done: %s",
                                future
                            )
                        )
                    }
                    // The future is already known to be done here, so this returns at once; an
                    // interrupt cannot abort the wait.
                    value = ComposeUtils.getUninterruptibly(future)
                } catch (executionException: ExecutionException) {
                    // The ExecutionException wrapper is removed, so the callback sees the
                    // exception that actually failed the computation; other throwables, such as a
                    // cancellation, are passed on unchanged.
                    callback.onFailure(executionException.cause)
                    return
                } catch (throwable: Throwable) {
                    callback.onFailure(throwable)
                    return
                }
                // onSuccess is called outside the try, so an exception thrown by the callback
                // itself goes up to the caller instead of being fed back into onFailure.
                callback.onSuccess(value)
                return
            }
            // Kind 1 polls until a view holder's animations have settled, reposting itself while
            // they have not.
            1 -> {
                val recoverAnimation = e as e0_2
                val viewHolder = recoverAnimation.e
                val helper = k as h0_2
                val recyclerView = helper.q
                // The job goes on only while the view in helper.q is attached, the object's k flag
                // is false and the holder still has an adapter position, where -1 means it has
                // none.
                if (recyclerView != null && recyclerView.isAttachedToWindow && !recoverAnimation.k && viewHolder.absoluteAdapterPosition != -1) {
                    val itemAnimator = helper.q.itemAnimator
                    // Wait until no animation is running and every recover animation has ended
                    if ((itemAnimator == null || !itemAnimator.f()) && helper.p.all { (it as e0_2).l }) {
                        helper.m as SwipeCallback
                        if (viewHolder is SwipeableHolder && (viewHolder as SwipeViewHolder).itemView.translationX != 0f) {
                            viewHolder.adapterPosition
                        }
                        return
                    }
                    // Otherwise the job posts itself back to the view, so the check runs again on
                    // a later frame; once the view detaches or the holder loses its position,
                    // nothing is posted and the polling ends.
                    helper.q.post(this)
                }
                return
            }
            // Kind 2 logs the id of the WorkSpec in e and passes that spec to the scheduler held
            // by k.
            2 -> {
                Logger2.get().debug(
                    DelayedWorkScheduler.TAG,
                    "Scheduling work " + (e as WorkSpec).id
                )
                (k as DelayedWorkScheduler).scheduler.schedule(e as WorkSpec)
                return
            }
            // Kind 3 merges a DeviceStatus into the channel reached through e and tells the
            // channel's listener what changed.
            3 -> {
                val channel = (e as ElevationTouchCallback).channel
                val status = k as DeviceStatus
                var volumeChanged = false
                val metadata = status.metadata
                val extraStatus = status.extraStatus
                val currentMetadata = channel.metadata
                val listener = channel.listener
                // A metadata change is reported at once, with no first-update rule, and in that
                // case the listener is dereferenced as non-null.
                if (!ObjectUtils.isSame(metadata, currentMetadata)) {
                    channel.metadata = metadata
                    listener!!.onMetadataChanged()
                }
                val volume = status.volume
                // A NaN volume means the status carries no value, so the stored one is kept; a
                // change of at most 1e-07, such as 0.5 to 0.50000005, is also ignored.
                if (!volume.isNaN() && Math.abs(volume - channel.volume) > 1e-07) {
                    channel.volume = volume
                    volumeChanged = true
                }
                val muted = status.muted
                // A mute change counts as a volume change, so a single onVolumeChanged covers
                // both.
                if (muted != channel.muted) {
                    channel.muted = muted
                    volumeChanged = true
                }
                CastChannel.LOG.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, channel.firstDeviceStatusUpdate)
                // While firstDeviceStatusUpdate is still true, each callback fires even if nothing
                // changed, so the listener gets the full state from the first status.
                if (listener != null && (volumeChanged || channel.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged()
                }
                status.volumeStep.isNaN()
                val activeInput = status.activeInput
                val inputChanged = activeInput != channel.activeInput
                if (inputChanged) {
                    channel.activeInput = activeInput
                }
                CastChannel.LOG.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputChanged, channel.firstDeviceStatusUpdate)
                if (listener != null && (inputChanged || channel.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged()
                }
                val standbyState = status.standbyState
                val standbyChanged = standbyState != channel.standbyState
                if (standbyChanged) {
                    channel.standbyState = standbyState
                }
                CastChannel.LOG.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, channel.firstDeviceStatusUpdate)
                if (listener != null && (standbyChanged || channel.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged()
                }
                // Extra status is stored without any listener callback.
                if (!ObjectUtils.isSame(channel.extraStatus, extraStatus)) {
                    channel.extraStatus = extraStatus
                }
                // The flag is cleared at the end of each update, so only the first update forces
                // the callbacks.
                channel.firstDeviceStatusUpdate = false
                return
            }
            // Kind 4 applies the same change-or-first-update rule to the application status text.
            4 -> {
                val channel = (e as ElevationTouchCallback).channel
                val status = k as ApplicationStatus
                var changed = false
                val statusText = status.statusText
                if (!ObjectUtils.isSame(statusText, channel.applicationStatus)) {
                    channel.applicationStatus = statusText
                    changed = true
                }
                CastChannel.LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, channel.firstApplicationStatusUpdate)
                val listener = channel.listener
                if (listener != null && (changed || channel.firstApplicationStatusUpdate)) {
                    listener.onApplicationStatusChanged()
                }
                // After this, a callback fires only when the text really differs.
                channel.firstApplicationStatusUpdate = false
                return
            }
            // Kind 5 hands the typeface in k to the retrieval callback held in the wrapper's
            // delegate; if there is no callback, the font is dropped.
            5 -> {
                val wrapper = e as CompatWrapper?
                val typeface = k as Typeface
                val callback = (wrapper!!.delegate as FontRetrievalCallback?)
                if (callback != null) {
                    callback.onFontRetrieved(typeface)
                }
                return
            }
            // Kind 6 passes the object in k to the dispatcher's accept.
            6 -> {
                (e as LambdaDispatcher).accept(k)
                return
            }
            // Kind 7 takes the work spec id in e and, if that work is running and has constraints,
            // starts constraint tracking for it on the record in k.
            7 -> {
                val processor = (k as WorkRecord).workManager.processor
                val record = k as WorkRecord
                val workSpecId = e as String
                var workSpec: WorkSpec? = null
                // The running work is read under the processor's lock, and that lock is released
                // before record.lock is taken, so this branch never holds both locks at once.
                synchronized(processor.lock) {
                    val running = processor.getRunningWork(workSpecId)
                    if (running != null) {
                        workSpec = running.workSpec
                    }
                }
                // Work that is not running, or has no constraints, gets no tracking.
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized(record.lock) {
                        // The spec and its job are stored under the same key, computed from the
                        // spec, inside one record.lock section, so readers holding that lock see
                        // both entries or neither.
                        record.workSpecById.put(d_2.r(workSpec), workSpec)
                        // Constraint events go to the record, running on the task executor's
                        // dispatcher.
                        val job: Job = ConstraintListeners.listen(
                            record.constraintsTracker,
                            workSpec,
                            record.taskExecutor.dispatcher,
                            record
                        )
                        record.trackedJobs.put(d_2.r(workSpec), job)
                    }
                }
                return
            }
            // Kind 8 calls the completion listener while holding the owner's lock, so it runs one
            // at a time with the other listener kinds that share that lock.
            8 -> {
                synchronized((k as FocusOwner).lock) {
                    ((k as FocusOwner).listener as CompleteListener).onComplete(e as PendingTask)
                }
                return
            }
            // Kind 9 reports the task's exception; checkNotNull makes a task with no exception
            // fail here instead of calling onFailure with null.
            9 -> {
                synchronized((k as FocusOwner).lock) {
                    val listener = ((k as FocusOwner).listener as FailureListener)
                    val exception = (e as PendingTask).getException()
                    Preconditions.checkNotNull(exception)
                    listener.onFailure(exception)
                }
                return
            }
            // Kind 10 delivers a task result through a().
            10 -> {
                a()
                return
            }
            11 -> {
                // Kind 11 resumes a suspended coroutine from a future: a cancelled future cancels
                // the continuation, and otherwise it resumes with the value or with the failure
                // cause.
                val continuation = k as CancellableContinuation<Any?>
                val future: Future<*> = e as o_2<*>
                if (future.isCancelled) {
                    continuation.cancel()
                } else {
                    try {
                        // If the future is not yet done, this blocks the running thread until it
                        // is.
                        continuation.resumeWith(Result.success(FutureResults.getUninterruptibly(future)))
                    } catch (executionException: ExecutionException) {
                        // An ExecutionException with no cause becomes a NullPointerException
                        // thrown from run, and the continuation is not resumed.
                        val cause = executionException.cause ?: throw NullPointerException()
                        continuation.resumeWith(Result.failure(cause))
                    }
                }
                return
            }
            // Kind 12 publishes a mapped value through b().
            12 -> {
                b()
                return
            }
            // Kind 13 runs a queued command through c().
            13 -> {
                c()
                return
            }
            14 -> {
                // Kind 14 applies kind 3's merge rules (metadata, volume tolerance, mute, input,
                // standby, first-update flag) to the client in e, which must not be null.
                val client = e as ComposableLambdaFactory?
                val status = k as DeviceStatus
                var volumeChanged = false
                val metadata = status.metadata
                val extraStatus = status.extraStatus
                val currentMetadata = client!!.metadata
                val listener = client.listener
                if (!ObjectUtils.isSame(metadata, currentMetadata)) {
                    client.metadata = metadata
                    listener!!.onMetadataChanged()
                }
                val volume = status.volume
                if (!volume.isNaN() && Math.abs(volume - client.volume) > 1e-07) {
                    client.volume = volume
                    volumeChanged = true
                }
                val muted = status.muted
                if (muted != client.muted) {
                    client.muted = muted
                    volumeChanged = true
                }
                status.volumeStep.isNaN()
                ComposableLambdaFactory.LOG.debug(
                    "hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b",
                    volumeChanged,
                    client.firstDeviceStatusUpdate
                )
                if (listener != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged()
                }
                val activeInput = status.activeInput
                val inputChanged = activeInput != client.activeInput
                if (inputChanged) {
                    client.activeInput = activeInput
                }
                ComposableLambdaFactory.LOG.debug(
                    "hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b",
                    inputChanged,
                    client.firstDeviceStatusUpdate
                )
                if (listener != null && (inputChanged || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputChanged()
                }
                val standbyState = status.standbyState
                val standbyChanged = standbyState != client.standbyState
                if (standbyChanged) {
                    client.standbyState = standbyState
                }
                ComposableLambdaFactory.LOG.debug(
                    "hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b",
                    standbyChanged,
                    client.firstDeviceStatusUpdate
                )
                if (listener != null && (standbyChanged || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged()
                }
                if (!ObjectUtils.isSame(client.extraStatus, extraStatus)) {
                    client.extraStatus = extraStatus
                }
                client.firstDeviceStatusUpdate = false
                return
            }
            // Kind 15 applies kind 4's application-status rule to the client in e, which must not
            // be null.
            15 -> {
                val client = e as ComposableLambdaFactory?
                val status = k as ApplicationStatus
                var changed = false
                val statusText = status.statusText
                if (!ObjectUtils.isSame(statusText, client!!.applicationStatus)) {
                    client.applicationStatus = statusText
                    changed = true
                }
                ComposableLambdaFactory.LOG.debug(
                    "hasChanged=%b, mFirstApplicationStatusUpdate=%b",
                    changed,
                    client.firstApplicationStatusUpdate
                )
                val listener = client.listener
                if (listener != null && (changed || client.firstApplicationStatusUpdate)) {
                    listener.onApplicationStatusChanged()
                }
                client.firstApplicationStatusUpdate = false
                return
            }
            16 -> {
                // Kind 16 finishes connecting a service setup once a ConnectionResult arrives.
                val result = e as ConnectionResult?
                val setup = k as ServiceSetup
                val client = setup.client as ApiClient
                // If no connection is registered for the setup's key, the result is ignored.
                val connection = (setup.manager as ApiManager).clients[setup.apiKey as ApiKey] as ClientConnection?
                if (connection != null) {
                    // Error code 0 is the success path; any other code is passed straight to
                    // onConnectionFailed.
                    if (result!!.errorCode == 0) {
                        setup.connected = true
                        // Clients that need sign-in get the remote service here only if an
                        // accessor is already set; otherwise kind 17 sets setup.accessor and makes
                        // the call once sign-in completes, because this sets connected first.
                        if (client.requiresSignIn()) {
                            if (setup.connected) {
                                val accessor = setup.accessor as AccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, setup.scopes as Set<*>)
                                }
                            }
                        } else {
                            try {
                                // Clients that need no sign-in get the service with no accessor
                                // and their own scopes; a SecurityException disconnects the client
                                // and reports ConnectionResult(10) as a failure.
                                client.getRemoteService(null as AccountAccessor?, client.getScopes())
                            } catch (securityException: SecurityException) {
                                Log.e(
                                    "GoogleApiManager",
                                    "Failed to get service from broker. ",
                                    securityException
                                )
                                client.disconnect("Failed to get service from broker.")
                                connection.onConnectionFailed(ConnectionResult(10), null as Exception?)
                            }
                        }
                    } else {
                        connection.onConnectionFailed(result, null as Exception?)
                    }
                }
                return
            }
            17 -> {
                // Kind 17 handles a sign-in response for the coordinator in k.
                val coordinator = k as SignInCoordinator
                val response = e as SignInResponse
                val connectionResult = response.connectionResult
                if (connectionResult.errorCode == 0) {
                    val resolveResponse = response.resolveAccountResponse
                    Preconditions.checkNotNull(resolveResponse)
                    val accountResult: ConnectionResult = resolveResponse.connectionResult
                    // If the outer result is 0 but account resolution failed, the failure is
                    // logged and reported and the client is disconnected; the early return means
                    // the disconnect below does not run a second time.
                    if (accountResult.errorCode != 0) {
                        val valueOf = accountResult.toString()
                        val exception = Exception()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + valueOf, exception)
                        coordinator.setup.handleFailure(accountResult)
                        coordinator.signInClient.disconnect()
                        return
                    } else {
                        val setup = coordinator.setup
                        val accessor: AccountAccessor?
                        val service = resolveResponse.accountAccessor
                        if (service == null) {
                            accessor = null
                        } else {
                            // A local binder is used directly; a remote one is wrapped in a proxy
                            // with the same descriptor.
                            val queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                            accessor = if (queryLocalInterface is AccountAccessor) {
                                queryLocalInterface
                            } else {
                                AccountAccessorProxy(
                                    service,
                                    "com.google.android.gms.common.internal.IAccountAccessor",
                                    1
                                )
                            }
                        }
                        val scopes = coordinator.scopes
                        // The accessor and scopes are saved on the setup so kind 16 can use them
                        // if the connection finishes later; if it is already connected, the
                        // service is fetched now.
                        if (accessor != null && scopes != null) {
                            setup.accessor = accessor
                            setup.scopes = scopes
                            if (setup.connected) {
                                (setup.client as ApiClient).getRemoteService(accessor, scopes)
                            }
                        } else {
                            Log.wtf(
                                "GoogleApiManager",
                                "Received null response from onSignInSuccess",
                                Exception()
                            )
                            // A missing accessor or missing scopes is reported as
                            // ConnectionResult(4).
                            setup.handleFailure(ConnectionResult(4))
                        }
                    }
                } else {
                    coordinator.setup.handleFailure(connectionResult)
                }
                // Every path that does not return early ends by disconnecting the sign-in client.
                coordinator.signInClient.disconnect()
                return
            }
            // Kind 18 stores the object in k as the adapter's activity.
            18 -> {
                (e as ActivityLifecycleCallbacksAdapter).activity = k
                return
            }
            // Kind 19 removes the adapter in k from the Application's lifecycle callbacks.
            19 -> {
                (e as Application).unregisterActivityLifecycleCallbacks(k as ActivityLifecycleCallbacksAdapter)
                return
            }
            else -> {
                // Every other kind stops the activity in k through the reflected method, invoked
                // on the object in e.
                val activity = k
                val obj = e
                try {
                    // The three-argument stop that takes a reason string is used when present;
                    // otherwise the two-argument stop is invoked.
                    val method = RecreationHandler.performStopWithReason
                    if (method != null) {
                        method.invoke(obj, activity, false, "AppCompat recreation")
                    } else {
                        RecreationHandler.performStop.invoke(obj, activity, false)
                    }
                } catch (e1: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; any other RuntimeException is dropped, and other throwables reach
                    // the log below.
                    if (e1.javaClass == RuntimeException::class.java && e1.message != null && e1.message!!.startsWith(
                            "Unable to stop"
                        )
                    ) {
                        throw e1
                    }
                } catch (th: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                }
                return
            }
        }
    }

    /**
     * Calls the success listener with the task's result while holding the owner's lock.
     */
    private fun a() {
        synchronized((k as FocusOwner).lock) {
            ((k as FocusOwner).listener as SuccessListener).onSuccess((e as PendingTask).getResult())
        }
    }

    /**
     * Maps e under the helper's lock and publishes only on change. For example, with lastValue
     * null a null result publishes nothing; after "x", a second "x" publishes nothing; after "x",
     * null publishes null and resets lastValue, so a later null is treated as the first value
     * again and is not published.
     */
    private fun b() {
        synchronized((k as WorkQueryHelper).lock) {
            val apply = (k as WorkQueryHelper).mapper.apply(e)
            if ((k as WorkQueryHelper).lastValue == null && apply != null) {
                (k as WorkQueryHelper).lastValue = apply
                (k as WorkQueryHelper).output.setValue(apply)
            } else if ((k as WorkQueryHelper).lastValue != null && (k as WorkQueryHelper).lastValue != apply) {
                (k as WorkQueryHelper).lastValue = apply
                (k as WorkQueryHelper).output.setValue(apply)
            }
        }
    }

    /**
     * Only kind 0 builds custom text, from the class's simple name plus a ValueNode holding the
     * callback; every other kind uses the default Object.toString.
     */
    override fun toString(): String {
        val valueOf: String = when (b) {
            0 -> {
                val helper = a0_2(javaClass.simpleName)
                val callback = k as FutureCallback<*>
                val node = ValueNode(10, false)
                (helper.l as ValueNode).next = node
                helper.l = node
                node.value = callback
                helper.toString()
            }
            else -> return super.toString()
        }
        return valueOf
    }

    /**
     * Runs the command in k, then calls scheduleNext under the executor's lock in finally, so the
     * next command is scheduled even when this one throws; the exception still propagates
     * afterwards.
     */
    private fun c() {
        try {
            (k as Runnable?)!!.run()
        } finally {
            synchronized((e as CommandExecutor).lock) {
                (e as CommandExecutor).scheduleNext()
            }
        }
    }
}
