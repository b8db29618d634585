/*
 * Runs CreateExtensionRepo from the app's dependency graph against a local HTTP server that is
 * started before each test and stopped after it. The server answers /<name>/<key>/repo.json with
 * JSON whose meta holds that name and key, and returns 404 for any other path, so each URL's path
 * decides which repo.json, if any, the interactor sees. The test makes one sequence of calls in
 * which later results depend on earlier ones: invalid URLs, a missing repo.json, a first add, a
 * repeat of that add, and a second repo that reuses the fingerprint.
 */
package mihon.domain.extensionrepo

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo
import mihon.domain.extensionrepo.interactor.CreateExtensionRepo.Result
import mihon.domain.extensionrepo.interactor.GetExtensionRepo
import mihon.domain.extensionrepo.model.ExtensionRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Adding a repo through the app's registrations: each repo is served on localhost with a
 * repo.json naming it after its path and signing it with the key its path asks for.
 */
@RunWith(RobolectricTestRunner::class)
class CreateExtensionRepoTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun start() {
        // Creates the application before any Injekt lookup, so the app's registrations are in
        // place when the test asks for them.
        RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            // /<name>/<key>/repo.json
            val parts = exchange.requestURI.path.trim('/').split('/')
            // Only a path of exactly three segments ending in repo.json gets a body. For example,
            // /main/k1/repo.json gives the name main and the fingerprint k1.
            val body = if (parts.size == 3 && parts[2] == "repo.json") {
                """{"meta":{"name":"${parts[0]}","shortName":"${parts[0]}","signingKeyFingerprint":"${parts[1]}"}}"""
            } else {
                null
            }
            val bytes = body?.toByteArray() ?: ByteArray(0)
            // A length of -1 tells HttpServer that no body follows, which is used for the empty
            // 404.
            exchange.sendResponseHeaders(if (body != null) 200 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        base = "http://localhost:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun onlyANewRepoIndexUrlWithAReadableRepoJsonIsAdded() = runBlocking {
        val create = Injekt.get<CreateExtensionRepo>()
        // Neither a string that is not a URL nor a URL that does not end in index.min.json is
        // accepted; both give InvalidUrl.
        assertEquals(Result.InvalidUrl, create.await("not a url"))
        assertEquals(Result.InvalidUrl, create.await("$base/main/k1/index.json"))
        // This is a valid index URL, but its repo.json path has only one segment, so the server
        // returns 404, which comes back as Error.
        assertEquals(Result.Error, create.await("$base/index.min.json"))

        assertEquals(Result.Success, create.await("$base/main/k1/index.min.json"))
        // The leading space is trimmed, so this matches the repo just added.
        assertEquals(Result.RepoAlreadyExists, create.await(" $base/main/k1/index.min.json"))
        // The base URL is different but the fingerprint k1 is the same, so the add is refused and
        // the result carries both repos.
        val dup = create.await("$base/mirror/k1/index.min.json")
        assertEquals(
            Result.DuplicateFingerprint(
                ExtensionRepo("$base/main/k1", "main", "k1"),
                ExtensionRepo("$base/mirror/k1", "mirror", "k1"),
            ),
            dup,
        )
        // Only the first add was stored; the repo with the duplicate fingerprint was not.
        assertEquals(listOf("main"), Injekt.get<GetExtensionRepo>().subscribeAll().first().map { it.name })
    }
}
