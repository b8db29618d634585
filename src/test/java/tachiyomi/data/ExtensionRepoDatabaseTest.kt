/*
 * Inserts one extension repo row into a fresh database in a temporary folder, then checks that
 * findOne by base URL returns an equal row and returns no row for any other URL.
 */
package tachiyomi.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ExtensionRepoDatabaseTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun insertedRepoIsFoundByBaseUrlAndMissingUrlGivesNoRow() {
        val queries = DatabaseOpener.open(tmp.root).database.extensionReposQueries
        queries.insert("http://localhost/repo", "Repo", "ab:cd")

        assertEquals(
            Extension_repos("http://localhost/repo", "Repo", "ab:cd"),
            queries.findOne("http://localhost/repo").executeAsOneOrNull(),
        )
        assertNull(queries.findOne("http://localhost/other").executeAsOneOrNull())
    }
}
