/*
 * Contract for a source that emits a Flow under the given work constraints and reports, for each
 * target, whether it can be skipped or fetched.
 */
package app.flow;

import app.ui.util2.WorkConstraints;
import app.work.model.WorkInfoMappers;

import kotlinx.coroutines.flow.Flow;

public interface DataFetcher {
    Flow fetch(WorkConstraints constraints);

    boolean canSkip(WorkInfoMappers target);

    boolean canFetch(WorkInfoMappers target);
}
