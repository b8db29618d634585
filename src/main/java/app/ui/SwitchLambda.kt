/*
 * Dispatches on App2BootReceiver to one of thirty behaviours that share one captured value,
 * LicenseRepository, and the single invoke argument. Cases 0 to 28 each cast LicenseRepository to
 * the type that case needs, and any other selector value falls to the final branch, which computes
 * a panel offset. The behaviours range from collection edits and channel signals to graphics-layer
 * setup, semantics updates, input-session teardown and a two-pass WorkDatabase cursor read. The
 * lambda keeps no state of its own beyond its two fields, so each call depends only on them and
 * the argument.
 */
package app.ui

import android.content.res.Resources
import android.os.CancellationSignal
import anchor.ScopeAction
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.glance.appwidget.protobuf.y0_2
import androidx.work.impl.WorkDatabase
import com.google.common.util.concurrent.e_2
import com.google.common.util.concurrent.o_2
import composer.IntHolder
import app.clock.DbCursorUtil
import drawing.DrawingScope
import effect.HostCallback
import events.EmitterHost
import focus.BooleanListSetter
import geometry.PackedPoint
import graphics.LayerProperties
import graphics.LayerScope
import graphics.OriginUtil
import input.InputSession
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import layer.LayerHandle
import loading.LoadTask
import matching.NodeMatcher
import modifier.ModifierEntry
import panel.DragLaunchBlock
import panel.DragNode
import panel.PanelState
import panel.PanelValue
import panel.ScaleUtil
import panel.SheetMetrics
import platform.AccessibilityText
import platform.ChangeFlag
import platform.DrawCallbackHost
import platform.SessionRegistry
import platform.ViewHost
import provider.FloatProvider
import semantics.RoleValue
import semantics.SemanticsEntry
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import swipe.SwipeController
import swipe.SwipeItem
import tracking.NodeEvent
import tracking.TrackedNode
import transform.TransformProps
import traversal.DensityReceiver
import traversal.ScopeHandle
import traversal.TraversalAction
import unit.DensityScope
import unit.PackedOffset
import unit.PackedSize
import vector.ObjectVector
import app.ui.util2.WorkConstraints
import app.ui.util2.WorkData
import workquery.QuerySpecs
import workspec.WorkInfoRow
import workspec.WorkQuerySpec
import workspec.WorkSpecMappers
import java.lang.reflect.Field
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import java.lang.reflect.Array as ReflectArray

// Shared one-argument lambda body; App2BootReceiver selects the behaviour, LicenseRepository is the captured value.
class SwitchLambda(
    @JvmField val LicenseRepository: Any?,
    @JvmField val App2BootReceiver: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Every cast is unchecked against the selector, so a captured value of the wrong type for its
     * case fails with ClassCastException only when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (App2BootReceiver) {
        0 -> {
            val index = (p1 as Number).toInt()
            (LicenseRepository as List<*>)[index]
            null
        }
        1 -> {
            // Returns true when the item's key, read through its setter cast to BooleanListSetter,
            // is in the controller's selected collection.
            val item = p1 as SwipeItem
            (LicenseRepository as SwipeController).selected.contains((item.setter as BooleanListSetter).key)
        }
        2 -> {
            // Gives true for every item whose key differs from the captured item's key, so the
            // captured item itself gives false.
            val item = p1 as SwipeItem
            item.key() != (LicenseRepository as SwipeItem).key()
        }
        3 -> {
            (LicenseRepository as EmitterHost).signals.tryEmit(null)
            Unit
        }
        4 -> {
            (LicenseRepository as ObjectVector<Any?>).add(p1 as ModifierEntry)
            true
        }
        5 -> {
            val entry = p1 as SemanticsEntry
            (LicenseRepository as NodeMatcher).matches(entry.config)
        }
        6 -> AccessibilityText.describe(p1 as SemanticsEntry, LicenseRepository as Resources)
        7 -> HostCallback(LicenseRepository as ViewHost, 2)
        8 -> {
            // Only the call that flips pending from false to true sends Unit; while the flag stays
            // true, further calls send nothing, so at most one signal waits per raise of the flag.
            if (ChangeFlag.pending.compareAndSet(false, true)) {
                (LicenseRepository as SendChannel<Unit>).trySend(Unit)
            }
            Unit
        }
        9 -> {
            val scope = p1 as DrawingScope
            val host = LicenseRepository as DrawCallbackHost
            val canvas = scope.drawContext().canvas()
            val onDraw = host.onDraw
            // With no onDraw set the call draws nothing; otherwise onDraw gets the canvas and the
            // draw context's layer.
            if (onDraw != null) {
                onDraw.invoke(canvas, scope.drawContext().layer as LayerHandle)
            }
            Unit
        }
        10 -> {
            // The connection is closed and cleared before the session is removed, so a later call
            // on the same session skips this step.
            val session = p1 as InputSession
            val connection = session.connection
            if (connection != null) {
                session.closeConnection(connection)
                session.connection = null
            }
            val registry = LicenseRepository as SessionRegistry
            val sessions = registry.sessions
            val content = sessions.content
            val size = sessions.size
            // Linear search by equality over the first size slots; index ends at -1 when the
            // session is absent. For sessions [a, b] and session b it stops at 1.
            var index = 0
            while (true) {
                if (index >= size) {
                    index = -1
                    break
                }
                if (content[index] == session) {
                    break
                }
                index++
            }
            if (index >= 0) {
                sessions.removeAt(index)
            }
            // onEmpty fires whenever the list is empty afterwards, even when the session was never
            // in it.
            if (sessions.size == 0) {
                registry.onEmpty.invoke()
            }
            Unit
        }
        11 -> {
            (LicenseRepository as ProducerScope<Unit?>).trySend(null)
            Unit
        }
        12 -> {
            (LicenseRepository as DensityReceiver).applyDensity(p1 as DensityScope)
            Unit
        }
        13 -> {
            // Field.get(null) reads a static field; the array is cleared inside a lock on the
            // array itself, so code synchronising on the same array never sees it half cleared.
            val cached: Any = (LicenseRepository as Field).get(null)
            // Clear every slot of the cached array
            synchronized(cached) {
                val length = ReflectArray.getLength(cached)
                for (i in 0 until length) {
                    ReflectArray.set(cached, i, null)
                }
            }
            Unit
        }
        14 -> {
            val node = p1 as TrackedNode
            val action: TraversalAction
            // Detached nodes return SkipSubtreeAndContinueTraversal untouched. Attached nodes end
            // any open session with the captured event and traversal continues into their
            // children.
            if (!node.node.isAttached) {
                action = TraversalAction.SkipSubtreeAndContinueTraversal
            } else {
                val session = node.session
                if (session != null) {
                    session.onEnded(LicenseRepository as NodeEvent)
                }
                // Session and target are cleared even when no session was open.
                node.session = null
                node.target = null
                action = TraversalAction.ContinueTraversal
            }
            action
        }
        15 -> {
            val handle = p1 as ScopeHandle
            (LicenseRepository as ScopeAction).invoke(handle)
            // Runs after the captured action, so the handle stays open while the action works.
            handle.finish()
            Unit
        }
        16 -> {
            val scope = p1 as LayerScope
            val element = LicenseRepository as ShadowGraphicsLayerElement
            val elevation = element.b
            // The element's value is scaled by density, so 4 at density 2.5 gives a shadow
            // elevation of 10.
            scope.setShadowElevation(scope.density() * elevation)
            scope.setShape(element.e)
            scope.setClip(element.k)
            scope.setAmbientShadowColor(element.l)
            scope.setSpotShadowColor(element.m)
            Unit
        }
        17 -> {
            (LicenseRepository as o_2).cancel(false)
            Unit
        }
        18 -> {
            val database = p1 as WorkDatabase
            val mapper = WorkSpecMappers.WORK_INFO_MAPPER
            val access = database.n()
            val query = QuerySpecs.toRawQuery(LicenseRepository as WorkQuerySpec)
            val db = access.database
            db.b()
            val cursor = DbCursorUtil.query(db, query, true)
            val rows = try {
                val idColumn = y0_2.q(cursor, "id")
                val stateColumn = y0_2.q(cursor, "state")
                val outputColumn = y0_2.q(cursor, "output")
                val initialDelayColumn = y0_2.q(cursor, "initial_delay")
                val intervalColumn = y0_2.q(cursor, "interval_duration")
                val flexColumn = y0_2.q(cursor, "flex_duration")
                val runAttemptColumn = y0_2.q(cursor, "run_attempt_count")
                val backoffPolicyColumn = y0_2.q(cursor, "backoff_policy")
                val backoffDelayColumn = y0_2.q(cursor, "backoff_delay_duration")
                val lastEnqueueColumn = y0_2.q(cursor, "last_enqueue_time")
                val periodCountColumn = y0_2.q(cursor, "period_count")
                val generationColumn = y0_2.q(cursor, "generation")
                val scheduleOverrideColumn = y0_2.q(cursor, "next_schedule_time_override")
                val stopReasonColumn = y0_2.q(cursor, "stop_reason")
                val networkTypeColumn = y0_2.q(cursor, "required_network_type")
                val networkRequestColumn = y0_2.q(cursor, "required_network_request")
                val chargingColumn = y0_2.q(cursor, "requires_charging")
                val idleColumn = y0_2.q(cursor, "requires_device_idle")
                val batteryColumn = y0_2.q(cursor, "requires_battery_not_low")
                val storageColumn = y0_2.q(cursor, "requires_storage_not_low")
                val contentDelayColumn = y0_2.q(cursor, "trigger_content_update_delay")
                val maxContentDelayColumn = y0_2.q(cursor, "trigger_max_content_delay")
                val uriTriggersColumn = y0_2.q(cursor, "content_uri_triggers")
                val tags = HashMap<String, ArrayList<Any?>>()
                val progress = HashMap<String, ArrayList<Any?>>()
                // Ids are gathered first so the tag and progress maps hold a key for each row
                // before any row is built; duplicate ids share one empty list.
                while (cursor.moveToNext()) {
                    val id = cursor.getString(idColumn)
                    if (!tags.containsKey(id)) {
                        tags[id] = ArrayList()
                    }
                    val id1 = cursor.getString(idColumn)
                    if (!progress.containsKey(id1)) {
                        progress[id1] = ArrayList()
                    }
                }
                // Rewinds to before the first row so the second loop, whose first moveToNext lands
                // on row 0, reads every row again.
                cursor.moveToPosition(-1)
                // The maps are handed over with only their keys filled, before the second pass
                // reads them back by id.
                access.loadTags(tags)
                access.loadProgress(progress)
                // The result list is presized to the cursor's row count.
                val result = ArrayList<WorkInfoRow>(cursor.count)
                while (cursor.moveToNext()) {
                    // A column index of -1 gives null, 0, 0L or false in place of a cursor read.
                    val id = if (idColumn == -1) null else cursor.getString(idColumn)
                    val state = if (stateColumn == -1) null else e_2.D(cursor.getInt(stateColumn))
                    val output = if (outputColumn == -1) null else WorkData.fromBytes(cursor.getBlob(outputColumn))
                    val initialDelay = if (initialDelayColumn == -1) 0L else cursor.getLong(initialDelayColumn)
                    val interval = if (intervalColumn == -1) 0L else cursor.getLong(intervalColumn)
                    val flex = if (flexColumn == -1) 0L else cursor.getLong(flexColumn)
                    val runAttemptCount = if (runAttemptColumn == -1) 0 else cursor.getInt(runAttemptColumn)
                    val backoffPolicy = if (backoffPolicyColumn == -1) 0 else e_2.A(cursor.getInt(backoffPolicyColumn))
                    val backoffDelay = if (backoffDelayColumn == -1) 0L else cursor.getLong(backoffDelayColumn)
                    val lastEnqueueTime = if (lastEnqueueColumn == -1) 0L else cursor.getLong(lastEnqueueColumn)
                    val periodCount = if (periodCountColumn == -1) 0 else cursor.getInt(periodCountColumn)
                    val generation = if (generationColumn == -1) 0 else cursor.getInt(generationColumn)
                    val scheduleOverride = if (scheduleOverrideColumn == -1) 0L else cursor.getLong(scheduleOverrideColumn)
                    val stopReason = if (stopReasonColumn == -1) 0 else cursor.getInt(stopReasonColumn)
                    val networkType = if (networkTypeColumn == -1) 0 else e_2.B(cursor.getInt(networkTypeColumn))
                    val networkRequest = if (networkRequestColumn == -1) null else e_2.S(cursor.getBlob(networkRequestColumn))
                    // Integer flags become booleans by comparing with 0, so any nonzero value
                    // counts as true.
                    val requiresCharging = if (chargingColumn == -1) false else cursor.getInt(chargingColumn) != 0
                    val requiresIdle = if (idleColumn == -1) false else cursor.getInt(idleColumn) != 0
                    val requiresBattery = if (batteryColumn == -1) false else cursor.getInt(batteryColumn) != 0
                    val requiresStorage = storageColumn != -1 && cursor.getInt(storageColumn) != 0
                    val contentDelay = if (contentDelayColumn == -1) 0L else cursor.getLong(contentDelayColumn)
                    val maxContentDelay = if (maxContentDelayColumn != -1) cursor.getLong(maxContentDelayColumn) else 0L
                    val uriTriggers = if (uriTriggersColumn == -1) null else e_2.j(cursor.getBlob(uriTriggersColumn))
                    // WorkConstraints takes the network request before the network type, unlike
                    // the order in which the columns are read.
                    val constraints = WorkConstraints(
                        networkRequest, networkType, requiresCharging, requiresIdle, requiresBattery,
                        requiresStorage, contentDelay, maxContentDelay, uriTriggers
                    )
                    // The lists come from the maps by the row's id, so rows with the same id share
                    // the same list objects.
                    val rowTags = tags[cursor.getString(idColumn)]
                    val rowProgress = progress[cursor.getString(idColumn)]
                    result.add(
                        WorkInfoRow(
                            id, state, output, initialDelay, interval, flex, constraints, runAttemptCount,
                            backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation,
                            scheduleOverride, stopReason, rowTags, rowProgress
                        )
                    )
                }
                result
            } finally {
                // The cursor is closed even when a column read throws, and before the mapper runs
                // on the built list.
                cursor.close()
            }
            mapper.apply(rows) as List<*>
        }
        19 -> {
            val scope = p1 as LayerScope
            val props = LicenseRepository as TransformProps
            // NaN marks a property as unset and leaves the layer value alone. If one pivot is set,
            // the other falls back to 0.5, so pivotX 0 with pivotY NaN packs (0, 0.5).
            if (!props.pivotX.isNaN() || !props.pivotY.isNaN()) {
                scope.setTransformOrigin(
                    OriginUtil.pack(
                        if (props.pivotX.isNaN()) 0.5f else props.pivotX,
                        if (!props.pivotY.isNaN()) props.pivotY else 0.5f
                    )
                )
            }
            if (!props.rotationX.isNaN()) {
                scope.setRotationX(props.rotationX)
            }
            if (!props.rotationY.isNaN()) {
                scope.setRotationY(props.rotationY)
            }
            if (!props.rotationZ.isNaN()) {
                scope.setRotationZ(props.rotationZ)
            }
            if (!props.translationX.isNaN()) {
                scope.setTranslationX(props.translationX)
            }
            if (!props.translationY.isNaN()) {
                scope.setTranslationY(props.translationY)
            }
            if (!props.translationZ.isNaN()) {
                // translationZ is written as shadow elevation, not as a translation.
                scope.setShadowElevation(props.translationZ)
            }
            // Scale follows the pivot rule with 1 as the fallback: scaleX 2 and scaleY NaN give 2
            // and 1.
            if (!props.scaleX.isNaN() || !props.scaleY.isNaN()) {
                scope.setScaleX(if (props.scaleX.isNaN()) 1.0f else props.scaleX)
                scope.setScaleY(if (!props.scaleY.isNaN()) props.scaleY else 1.0f)
            }
            if (!props.alpha.isNaN()) {
                scope.setAlpha(props.alpha)
            }
            Unit
        }
        20 -> {
            // Only a non-null throwable cancels the signal; a null argument leaves it alone.
            if ((p1 as Throwable?) != null) {
                (LicenseRepository as CancellationSignal).cancel()
            }
            Unit
        }
        21 -> {
            val scope = p1 as LayerScope
            val props = LicenseRepository as LayerProperties
            // Unlike the NaN-guarded branch, every property is written, with translations and X
            // and Y rotations forced to 0 and the render effect cleared.
            scope.setScaleX(props.scaleX)
            scope.setScaleY(props.scaleY)
            scope.setAlpha(props.alpha)
            scope.setTranslationX(0.0f)
            scope.setTranslationY(0.0f)
            scope.setShadowElevation(props.shadowElevation)
            scope.setRotationX(0.0f)
            scope.setRotationY(0.0f)
            scope.setRotationZ(props.rotationZ)
            val cameraDistance = props.cameraDistance
            // Camera distance and compositing strategy are set directly, so the matching bit in
            // mutatedFlags is raised here, and only when the value actually changes.
            if (scope.cameraDistance != cameraDistance) {
                scope.mutatedFlags = scope.mutatedFlags or 0x800
                scope.cameraDistance = cameraDistance
            }
            scope.setTransformOrigin(props.transformOrigin)
            scope.setShape(props.shape)
            scope.setClip(props.clip)
            scope.setRenderEffect(null)
            scope.setAmbientShadowColor(props.ambientShadowColor)
            scope.setSpotShadowColor(props.spotShadowColor)
            val compositingStrategy = props.compositingStrategy
            if (scope.compositingStrategy != compositingStrategy) {
                scope.mutatedFlags = scope.mutatedFlags or 0x80000
                scope.compositingStrategy = compositingStrategy
            }
            Unit
        }
        22 -> {
            SemanticsProps.applyRole(p1 as SemanticsReceiver, (LicenseRepository as RoleValue).value)
            Unit
        }
        // Appends the provider's current value, which may be null, and returns true.
        23 -> {
            (p1 as MutableList<Any?>).add((LicenseRepository as FloatProvider).invoke() as Float?)
            true
        }
        24 -> {
            val task = LicenseRepository as LoadTask
            // Both fields change under task.lock so code holding the same lock never sees one
            // write without the other.
            synchronized(task.lock) {
                task.state = 5
                task.pending = null
            }
            Unit
        }
        25 -> {
            val position = (p1 as PackedPoint).packedValue
            val node = LicenseRepository as DragNode
            // The drag work runs in a coroutine launched on the node's scope with the packed
            // position; this call returns without waiting for it.
            node.coroutineScope().launch(block = DragLaunchBlock(node, position, null))
            Unit
        }
        26 -> {
            // The captured pair's second element must be a String; the first is not used.
            SemanticsProps.applyDescription(p1 as SemanticsReceiver, (LicenseRepository as Pair<*, *>).second as String)
            Unit
        }
        27 -> {
            val scope = p1 as LayerScope
            val fraction = (LicenseRepository as AnimatedFloatHolder).value() as Number
            val scaled = ScaleUtil.scaledSize(scope, fraction.toFloat())
            val base = ScaleUtil.baseSize(scope, fraction.toFloat())
            // Vertical scale is scaled over base, so 50 over 100 gives 0.5; a zero base gives 1 to
            // avoid dividing by zero.
            scope.setScaleY(if (base == 0.0f) 1.0f else scaled / base)
            scope.setTransformOrigin(ScaleUtil.origin)
            Unit
        }
        28 -> {
            // Only the high 32 bits of the packed size reach the holder; packing 300 into the high
            // half and 200 into the low half gives 300.
            val packed = (p1 as PackedSize).packedValue
            (LicenseRepository as IntHolder).update((packed shr 32).toInt())
            Unit
        }
        else -> {
            // Reached by any selector outside 0 to 28. A measured offset is rounded, 12.6 becoming
            // 13; a NaN offset gives 0 when the target state is Open and minus the peek offset in
            // pixels otherwise.
            val density = p1 as DensityScope
            val controller = (LicenseRepository as PanelState).controller
            val offset = controller.offset.current()
            val packed = e_2.b(
                if (!offset.isNaN()) offset.roundToInt()
                else if ((controller.targetState.value as PanelValue) == PanelValue.Open) 0
                else -density.roundToPx(SheetMetrics.peekOffset),
                0
            )
            PackedOffset(packed)
        }
    }
}

/**
 * Short name for the animated value read in case 27.
 */
private typealias AnimatedFloatHolder = animation.AnimatedFloat
