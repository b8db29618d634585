/*
 * Models the two phases of the screen: Loading until a report exists, then Success carrying that
 * InfrastructureReport.
 */
package eu.kanade.tachiyomi.ui.stats

import eu.kanade.tachiyomi.network.model.InfrastructureReport

internal sealed interface InfrastructureState {

    data object Loading : InfrastructureState
    data class Success(
        val report: InfrastructureReport,
    ) : InfrastructureState
}
