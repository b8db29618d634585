/*
 * Supplies a migrations producer that always yields an empty list.
 */
package datastore

import android.content.Context

object EmptyMigrations : (Context) -> List<*> {
    override fun invoke(context: Context): List<*> = emptyList<Any>()
}
