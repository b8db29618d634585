/*
 * A single function object whose kind, fixed at construction, picks one of several unrelated
 * conversions and applies it to every argument. Kinds 0 and 1 turn an item into a u3.e_2, 2
 * rebuilds a ScrollerPosition, 3 expands a styled range, 5 and 6 render an XML event as text, 7
 * lists text-processing activities, and 9, 19 and 24 read a cursor's first column. Kind 4 and all
 * other kinds return Unit; the others pass table names to a callback, and any kind above 28 acts
 * like 28. Every kind casts its argument without checking, so a wrong type throws
 * ClassCastException.
 */
package app.ui.text

import android.content.Context
import android.content.Intent
import nl.adaptivity.xmlutil.EventType

class TableChangeMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Item -> offset back from its end
            0 -> {
                val item = o as g1.c2_2
                val number: Number? = item.c()
                if (number != null) {
                    // Uses the low 32 bits of item.f; for example, low bits 3 and a number of 10
                    // give u3.e_2(-7, 0). A null from c() yields null instead of a pair.
                    u3.e_2((item.f and 0xffffffffL).toInt() - number.toInt(), 0)
                } else {
                    null
                }
            }
            // Item -> offset forward to its start
            1 -> {
                val item = o as g1.c2_2
                val number: Number? = item.b()
                if (number != null) {
                    // Mirror of kind 0 using b(): low bits 3 and a number of 10 give u3.e_2(0, 7);
                    // a null from b() yields null.
                    u3.e_2(0, number.toInt() - (item.f and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            // Saved list -> ScrollerPosition
            2 -> {
                val list = o as List<*>
                // Expects a Float at index 0 and a Boolean at index 1, where true means Vertical;
                // a shorter list throws.
                val orientation = if (list[1] as Boolean) f0.v2_2.Vertical else f0.v2_2.Horizontal
                val value = list[0] as Float
                ScrollerPosition(orientation, value)
            }
            // Link range -> range plus its style range
            3 -> {
                val contentTransform = o as p3.d_2
                val contentTransform2 = contentTransform.a
                if (contentTransform2 is p3.u_2) {
                    val sizeTransform = contentTransform2.b()
                    // A second range is added only when b() is non-null and at least one of its a,
                    // b, c or d is non-null; otherwise the input is returned alone in a
                    // one-element list.
                    if (sizeTransform != null && (sizeTransform.a != null || sizeTransform.b != null || sizeTransform.c != null || sizeTransform.d != null)) {
                        val textStyle = contentTransform.a as p3.u_2
                        val sizeTransform3 = textStyle.b()
                        // The added range keeps the original b and c but uses b().a, or the
                        // p3.l0_2 built from the literals below when that is null.
                        val textStyle2 = sizeTransform3?.a ?: p3.l0_2(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                        )
                        return arrayListOf(
                            contentTransform,
                            p3.d_2(textStyle2, contentTransform.b, contentTransform.c)
                        )
                    }
                }
                arrayListOf(contentTransform)
            }
            4 -> {
                val receiver = o as m3.y_2
                (receiver as m3.l_2).j(m3.u_2.z, Unit)
                Unit
            }
            // Event -> String
            5 -> {
                val ev = o as qh.j0_2
                val str = ev.c
                // Comment events are returned by passing their text between the "<!--" and "-->"
                // literals to d_2.s; any other event returns its text unchanged.
                if (ev.b == EventType.COMMENT) {
                    android.support.v4.media.d_2.s("<!--", str, "-->")
                } else {
                    str
                }
            }
            // Same conversion as kind 5.
            6 -> {
                val ev = o as qh.j0_2
                val str = ev.c
                if (ev.b == EventType.COMMENT) {
                    android.support.v4.media.d_2.s("<!--", str, "-->")
                } else {
                    str
                }
            }
            // Context -> List<ResolveInfo>
            7 -> {
                val context = o as Context
                context.packageManager
                    .queryIntentActivities(
                        Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                        0
                    )
                    .filter {
                        // An activity is kept when it belongs to this app, or when it is exported
                        // and either declares no permission or has its permission granted
                        // (checkSelfPermission returns 0).
                        context.packageName == it.activityInfo.packageName ||
                            it.activityInfo.exported &&
                            (it.activityInfo.permission == null || context.checkSelfPermission(it.activityInfo.permission!!) == 0)
                    }
            }
            // Table change notifications
            8 -> {
                (o as (String) -> Any?).invoke("ai_sessions")
                Unit
            }
            // Cursor -> first column
            9 -> (o as q8.a_2).c(0)!!
            10 -> {
                (o as (String) -> Any?).invoke("ai_sessions")
                Unit
            }
            11 -> {
                // Table names go to the callback in the order written; its results are ignored and
                // Unit is returned.
                val emit = o as (String) -> Any?
                emit("ai_messages")
                emit("ai_sessions")
                Unit
            }
            12 -> {
                val emit = o as (String) -> Any?
                emit("ai_messages")
                emit("ai_sessions")
                Unit
            }
            13 -> {
                (o as (String) -> Any?).invoke("ai_sessions")
                Unit
            }
            14 -> {
                val emit = o as (String) -> Any?
                emit("ai_messages")
                emit("ai_sessions")
                Unit
            }
            15 -> {
                (o as (String) -> Any?).invoke("ai_messages")
                Unit
            }
            16 -> {
                (o as (String) -> Any?).invoke("anime_sync")
                Unit
            }
            17 -> {
                (o as (String) -> Any?).invoke("anime_sync")
                Unit
            }
            18 -> {
                (o as (String) -> Any?).invoke("anime_sync")
                Unit
            }
            // Cursor -> first column
            19 -> (o as q8.a_2).c(0)!!
            20 -> {
                (o as (String) -> Any?).invoke("animes")
                Unit
            }
            21 -> {
                (o as (String) -> Any?).invoke("animes")
                Unit
            }
            22 -> {
                // This kind reports all six tables, in alphabetical order.
                val emit = o as (String) -> Any?
                emit("anime_sync")
                emit("animes")
                emit("animes_categories")
                emit("episodes")
                emit("excluded_scanlators")
                emit("merged")
                Unit
            }
            23 -> {
                (o as (String) -> Any?).invoke("animes")
                Unit
            }
            // Cursor -> first column
            24 -> (o as q8.a_2).c(0)!!
            25 -> {
                (o as (String) -> Any?).invoke("animes")
                Unit
            }
            26 -> {
                (o as (String) -> Any?).invoke("animes_categories")
                Unit
            }
            27 -> {
                val emit = o as (String) -> Any?
                emit("animes")
                emit("animes_categories")
                Unit
            }
            28 -> {
                (o as (String) -> Any?).invoke("categories")
                Unit
            }
            else -> {
                (o as (String) -> Any?).invoke("categories")
                Unit
            }
        }
    }
}
