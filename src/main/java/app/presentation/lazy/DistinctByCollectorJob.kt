/*
 * Collects a flow built by t1.b_2.t from the view model and hands m0_2 only the emissions whose
 * ItemKeySelector key differs from the previous one.
 */
package app.presentation.lazy

import app.serialization.ItemKeySelector
import app.presentation.lazy.m0_2
import app.presentation.lazy.p_2
import app.presentation.lazy.x0_2
import kotlinx.coroutines.flow.distinctUntilChangedBy

class DistinctByCollectorJob(

    val viewModel: x0_2
) {
    suspend fun run() {
        t1.b_2.t(p_2(viewModel, 1)).distinctUntilChangedBy(ItemKeySelector(19)).collect(m0_2(viewModel, 1))
    }
}
