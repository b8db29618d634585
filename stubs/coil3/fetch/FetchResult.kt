// Stands in for Coil 3's FetchResult and SourceFetchResult (coil3.fetch): the fetched bytes and
// where they came from.
package coil3.fetch

import coil3.decode.DataSource

interface FetchResult

class SourceFetchResult(
    val source: ByteArray,
    val dataSource: DataSource,
) : FetchResult
