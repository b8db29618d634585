/*
 * Runs one of two actions on owner, chosen by caseIndex. Case 0 looks up a cb through
 * e3.g_2.f(owner, eb.b) and returns its b value, or db_2.a when the holder or its value is null.
 * Any other caseIndex keeps owner.C in step with that same lookup and returns Unit.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class DialogStateLambda(
    val owner: h1.d0_2,
    val caseIndex: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val owner = this.owner
        when (caseIndex) {
            0 -> {
                val holder = e3.g_2.f(owner, eb.b) as cb?
                if (holder != null) {
                    val value = holder.b
                    if (value != null) {
                        return value
                    }
                }
                return db_2.a
            }

            else -> {
                // With no holder found and owner.C set, owner.C is passed to owner.g1. With a
                // holder found and owner.C null, a new o1.b_2 is built.
                if (e3.g_2.f(owner, eb.b) as cb? == null) {
                    val current = owner.C
                    if (current != null) {
                        owner.g1(current)
                    }
                } else if (owner.C == null) {
                    val factory = h1.c0_2(owner, 2)
                    // The value producer is a case 0 instance, so the node reads the holder's
                    // value each time it calls it and falls back to db_2.a.
                    val valueProducer = DialogStateLambda(owner, 0)
                    val source = owner.z
                    val bounded = owner.A
                    val radius = owner.B
                    o1.k.a
                    val node = o1.b_2(source, bounded, radius, factory, valueProducer)
                    owner.f1(node)
                    // owner.C is assigned after f1, so a later call with a holder present finds it
                    // set and builds no second node.
                    owner.C = node
                }
                return Unit
            }
        }
    }
}
