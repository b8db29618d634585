/*
 * Bundles a Predicate with a coroutine ProducerScope so they travel as one value. Both fields are
 * final and are set only in the constructor.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;

public final class ProducerPair {
    public final Predicate fetcher;
    public final ProducerScope producerScope;

    public ProducerPair(Predicate fetcher, ProducerScope producerScope) {
        this.fetcher = fetcher;
        this.producerScope = producerScope;
    }
}
