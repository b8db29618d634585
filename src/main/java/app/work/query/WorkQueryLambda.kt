/*
 * Runs one of several string-parameterised actions chosen by caseIndex, with argument as the
 * captured string and the single invoke parameter as the target. Cases 0 and 1 select workspec
 * rows whose id appears in the tag or name table for argument. Those rows go through
 * readWorkStatusPojos, a two-pass cursor read, and then through WORK_INFO_MAPPER. Most other cases
 * apply WorkSpecActions calls to a SpecEditor, case 18 scans argument for a '>' marker, and every
 * other index treats p1 as a map entry. The caller must pass the parameter type that the chosen
 * case casts to.
 */
package app.work.query

import android.database.Cursor
import androidx.work.impl.WorkDatabase
import app.clock.DbCursorUtil
import com.google.common.util.concurrent.e_2
import roomquery.SqlQuery
import screenstate.ScreenState
import specedit.SpecEditor
import specedit.SpecProperties
import specedit.SpecPropertyWriter
import specedit.WorkSpecActions
import app.ui.util2.WorkConstraints
import app.ui.util2.WorkData
import workspec.WorkInfoMappers
import workspec.WorkInfoPojo
import workspec.WorkSpecDao

// One Function1 body shared by several string-capturing lambdas, picked by caseIndex.
class WorkQueryLambda(
    val argument: String,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The caseIndex fixed at construction picks the branch, and the result is whatever that
     * branch's last expression yields. A p1 of the wrong type for the chosen case fails at the
     * cast with a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // The dao comes from v() on the database, and readWorkStatusPojos later reaches the
            // database again through that dao.
            val dao = (p1 as WorkDatabase).v()
            // The query declares one bind argument, and argument fills placeholder 1, so the
            // subquery matches rows whose tag equals argument exactly.
            val query = SqlQuery.acquire(
                1,
                "SELECT id, state, output, run_attempt_count, generation, required_network_type, " +
                    "required_network_request, requires_charging, requires_device_idle, " +
                    "requires_battery_not_low, requires_storage_not_low, " +
                    "trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, " +
                    "initial_delay, interval_duration, flex_duration, backoff_policy, " +
                    "backoff_delay_duration, last_enqueue_time, period_count, " +
                    "next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n" +
                    "            (SELECT work_spec_id FROM worktag WHERE tag=?)",
            ).apply { bindString(1, argument) }
            // The pojo list is handed whole to WORK_INFO_MAPPER, and the mapper's result, not the
            // pojos, is what invoke returns.
            val infos: List<*> = WorkInfoMappers.WORK_INFO_MAPPER.apply(readWorkStatusPojos(dao, query))
            infos
        }
        1 -> {
            val dao = (p1 as WorkDatabase).v()
            // Same column list and read path as case 0, but the subquery selects ids from workname
            // by name.
            val query = SqlQuery.acquire(
                1,
                "SELECT id, state, output, run_attempt_count, generation, required_network_type, " +
                    "required_network_request, requires_charging, requires_device_idle, " +
                    "requires_battery_not_low, requires_storage_not_low, " +
                    "trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, " +
                    "initial_delay, interval_duration, flex_duration, backoff_policy, " +
                    "backoff_delay_duration, last_enqueue_time, period_count, " +
                    "next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT " +
                    "work_spec_id FROM workname WHERE name=?)",
            ).apply { bindString(1, argument) }
            val infos: List<*> = WorkInfoMappers.WORK_INFO_MAPPER.apply(readWorkStatusPojos(dao, query))
            infos
        }
        2 -> WorkSpecActions.cancelWorkByName(p1 as SpecEditor, argument)
        3 -> WorkSpecActions.cancelWorkByTag(p1 as SpecEditor, argument)
        4 -> WorkSpecActions.cancelWorkByName(p1 as SpecEditor, argument)
        5 -> WorkSpecActions.cancelWorkByTag(p1 as SpecEditor, argument)
        // run returns its block's last value, so this case yields the result of setState, not of
        // applyScreenState.
        6 -> (p1 as SpecEditor).run {
            WorkSpecActions.applyScreenState(this, ScreenState(argument))
            WorkSpecActions.setState(this, 0)
        }
        7 -> (p1 as SpecEditor).run {
            WorkSpecActions.setGeneration(this, 0)
            WorkSpecActions.cancelWorkByName(this, argument)
        }
        8 -> (p1 as SpecEditor).run {
            WorkSpecActions.applyScreenState(this, ScreenState(argument))
            WorkSpecActions.setState(this, 0)
        }
        // let also returns the last call's result, so for these SpecEditor cases the returned
        // value comes from the second action listed.
        9 -> (p1 as SpecEditor).let {
            WorkSpecActions.cancelWorkByName(it, argument)
            WorkSpecActions.setState(it, 5)
        }
        10 -> (p1 as SpecEditor).let {
            WorkSpecActions.cancelWorkByTag(it, argument)
            WorkSpecActions.setProgress(it, 0f)
        }
        11 -> WorkSpecActions.cancelWorkByName(p1 as SpecEditor, argument)
        12 -> (p1 as SpecEditor).let {
            WorkSpecActions.clearOutput(it)
            WorkSpecActions.cancelWorkByName(it, argument)
        }
        13 -> WorkSpecActions.cancelWorkByName(p1 as SpecEditor, argument)
        14 -> (p1 as SpecEditor).let {
            WorkSpecActions.setState(it, 3)
            WorkSpecActions.cancelWorkByName(it, argument)
        }
        15 -> WorkSpecActions.cancelWorkByName(p1 as SpecEditor, argument)
        16 -> (p1 as SpecEditor).let {
            WorkSpecActions.setGeneration(it, 1)
            WorkSpecActions.cancelWorkByTag(it, argument)
        }
        // The editor is also cast to SpecPropertyWriter, so the object passed in must implement
        // both types.
        17 -> (p1 as SpecEditor).let {
            (it as SpecPropertyWriter).set(SpecProperties.STRING_PROPERTY, argument)
        }
        18 -> {
            // p1 is the start index into argument. For argument "  >x" and start 0, two spaces are
            // skipped, index 2 holds '>', and 3 is returned.
            var index = (p1 as Number).toInt()
            var spaces = 0
            // Skip at most three spaces before looking for the '>' marker
            while (spaces < 3 && index < argument.length && argument[index] == ' ') {
                spaces++
                index++
            }
            // The count returned is the spaces skipped plus one for the marker. Running past the
            // end of argument gives null.
            if (index < argument.length && argument[index] == '>') spaces + 1 else null
        }
        else -> (p1 as Map.Entry<*, *>).key.let { k -> (k as String).W(argument) }
    }

    // Runs the prepared workspec query in a transaction and builds one pojo per row,
    // with the two per-id relation lists filled in by the dao.
    private fun readWorkStatusPojos(dao: WorkSpecDao, query: SqlQuery): ArrayList<WorkInfoPojo> {
        // b() and c() run before the try, but k() sits in the outer finally and runs whether or
        // not the read below succeeds.
        val database = dao.database
        database.b()
        database.c()
        try {
            val cursor: Cursor = DbCursorUtil.query(database, query, true)
            try {
                // The first pass gives each distinct id from column 0 one empty list per map. Ids
                // repeated in several rows share a single list.
                val tagsById = HashMap<String, ArrayList<String>>()
                val progressById = HashMap<String, ArrayList<WorkData>>()
                while (cursor.moveToNext()) {
                    val tagKey = cursor.getString(0)
                    if (!tagsById.containsKey(tagKey)) {
                        tagsById[tagKey] = ArrayList()
                    }
                    val progressKey = cursor.getString(0)
                    if (!progressById.containsKey(progressKey)) {
                        progressById[progressKey] = ArrayList()
                    }
                }
                // Rewinding to -1 puts the cursor before the first row, so the second loop's first
                // moveToNext lands on row 0 again.
                cursor.moveToPosition(-1)
                // Both maps are passed to the dao before any pojo is built. The pojos later hold
                // these same list objects, so whatever the dao puts in them is what each pojo
                // carries.
                dao.fetchTags(tagsById)
                dao.fetchProgress(progressById)
                // The cursor's row count sizes the list, so it ends with one pojo per row.
                val pojos = ArrayList<WorkInfoPojo>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    // The column indices follow the SELECT order: 0 is id, 1 to 4 are state
                    // through generation, 5 to 13 are constraint fields and 14 to 22 are timing
                    // and stop fields. The random-access reads need not go in column order.
                    val state = e_2.D(cursor.getInt(1))
                    val output = WorkData.fromBytes(cursor.getBlob(2))
                    val runAttemptCount = cursor.getInt(3)
                    val generation = cursor.getInt(4)
                    val initialDelay = cursor.getLong(14)
                    val intervalDuration = cursor.getLong(15)
                    val flexDuration = cursor.getLong(16)
                    val backoffPolicy = e_2.A(cursor.getInt(17))
                    val backoffDelayDuration = cursor.getLong(18)
                    val lastEnqueueTime = cursor.getLong(19)
                    val periodCount = cursor.getInt(20)
                    val nextScheduleTimeOverride = cursor.getLong(21)
                    val stopReason = cursor.getInt(22)
                    val requiredNetworkType = e_2.B(cursor.getInt(5))
                    val requiredNetworkRequest = e_2.S(cursor.getBlob(6))
                    // These flags are stored as integers, and any non-zero value counts as true.
                    val requiresCharging = cursor.getInt(7) != 0
                    val requiresDeviceIdle = cursor.getInt(8) != 0
                    val requiresBatteryNotLow = cursor.getInt(9) != 0
                    val requiresStorageNotLow = cursor.getInt(10) != 0
                    val triggerContentUpdateDelay = cursor.getLong(11)
                    val triggerMaxContentDelay = cursor.getLong(12)
                    val contentUriTriggers = e_2.j(cursor.getBlob(13))
                    val constraints = WorkConstraints(
                        requiredNetworkRequest,
                        requiredNetworkType,
                        requiresCharging,
                        requiresDeviceIdle,
                        requiresBatteryNotLow,
                        requiresStorageNotLow,
                        triggerContentUpdateDelay,
                        triggerMaxContentDelay,
                        contentUriTriggers,
                    )
                    // Both lookups use the id, which the first pass entered into each map for
                    // every row.
                    val tags = tagsById[cursor.getString(0)]
                    val progress = progressById[cursor.getString(0)]
                    pojos.add(
                        WorkInfoPojo(
                            id,
                            state,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            constraints,
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            stopReason,
                            tags,
                            progress,
                        ),
                    )
                }
                // q() is reached only after every row has been converted. An exception during the
                // read skips it but still runs both finally blocks.
                database.q()
                return pojos
            } finally {
                // The cursor is closed and the query released in the inner finally, so both happen
                // before k() in the outer one, even on failure.
                cursor.close()
                query.release()
            }
        } finally {
            database.k()
        }
    }
}
