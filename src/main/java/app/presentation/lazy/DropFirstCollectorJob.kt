package app.presentation.lazy

import app.presentation.lazy.l0_2
import app.presentation.lazy.m0_2
import app.presentation.lazy.p_2
import app.presentation.lazy.x0_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class DropFirstCollectorJob(

    val viewModel: x0_2
) {
    /**
     * Emissions A, A, B, A reach the collector as B, A: repeats merge before the first value
     * drops.
     */
    suspend fun run() {
        // Skips the initial value and collects only later distinct changes
        val drop = t1.b_2.t(p_2(viewModel, 2)).distinctUntilChanged(l0_2.p).drop(1)
        drop.collect(m0_2(viewModel, 0))
    }
}
