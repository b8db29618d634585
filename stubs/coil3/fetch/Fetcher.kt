// Stands in for Coil 3's Fetcher and Fetcher.Factory (coil3.fetch; Coil's Android build is not
// served): only the members the app calls. A factory makes a fetcher for one data value.
package coil3.fetch

interface Fetcher {

    suspend fun fetch(): FetchResult?

    fun interface Factory<T : Any> {
        fun create(data: T): Fetcher?
    }
}
