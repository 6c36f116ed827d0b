/*
 * Robolectric tests of three library pieces. A component runtime's user-agent publisher joins the
 * registered library versions, then the global registrar's versions. DbStore creates a table,
 * reads it back as maps and wraps failures in IllegalStateException. The app's data binding mapper
 * hands on only the base adapters' mapper.
 */
package com.quavetia.vpn

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.s.DefaultUserAgentPublisher
import com.google.firebase.s.GlobalLibraryVersionRegistrar
import com.google.firebase.s.KotlinDetector
import com.google.firebase.s.LibraryVersion
import com.google.firebase.s.LibraryVersionComponent
import com.google.firebase.s.UserAgentPublisher
import db.store.query.DbStore
import lib.platform.core.runtime.db.Store
import lib.platform.core.runtime.db.StoreConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's three examples: the user-agent publisher, DbStore and the data binding mapper. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun thePublisherJoinsTheRegisteredVersionsThenTheGlobalOnes() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The executor runs each task at once on the calling thread, so the components resolve
        // synchronously.
        val runtime = ComponentRuntime.builder { it.run() }
            .addComponent(DefaultUserAgentPublisher.component())
            .addComponent(LibraryVersionComponent.create("fire-core", "21.0.0"))
            .addComponent(LibraryVersionComponent.fromContext("app") { it.packageName })
            .addComponent(Component.of(context, Context::class.java))
            .build()
        val publisher = runtime.get(UserAgentPublisher::class.java)
        // Compared as a set, since only the members are checked, not their order.
        assertEquals(setOf("fire-core/21.0.0", "app/com.quavetia.vpn"), publisher.userAgent.split(" ").toSet())

        val registered = GlobalLibraryVersionRegistrar.getInstance().registeredVersions
        // A version added to the global registrar comes after the registered ones: the string
        // grows to 3 parts with kotlin last.
        registered.add(LibraryVersion.create("kotlin", KotlinDetector.detectVersion()))
        val parts = publisher.userAgent.split(" ")
        assertEquals("kotlin/${KotlinVersion.CURRENT}", parts.last())
        assertEquals(3, parts.size)
        // The registrar is global, so clearing it keeps the added version out of other tests.
        registered.clear()
    }

    @Test
    fun dbStoreCreatesQueriesAndReadsItsStores() {
        // A null path gives an in-memory database that disappears when closed.
        val database = SQLiteDatabase.create(null)
        val store = DbStore(database)
        val servers = store.create(Store("servers"), StoreConfig("name TEXT", "score INTEGER"))
        database.execSQL("INSERT INTO servers (name, score) VALUES (?, ?), (?, ?)", arrayOf("Tokyo", 3, "London", 4))

        assertEquals(listOf("Tokyo", "London"), store.rows(servers).map { it["name"] })
        // Row 2 is London. SQLite integers come back as Long, including _id.
        assertEquals(mapOf("_id" to 2L, "name" to "London", "score" to 4L), store.row(servers, 2))
        // An id with no row gives an empty map, not an error.
        assertEquals(emptyMap<String, Any>(), store.row(servers, 9))
        assertEquals(listOf(mapOf("n" to 2L)), store.select("SELECT count(*) AS n FROM servers"))
        // The schema entry at 2 names the servers table.
        assertEquals("servers", store.schema(2)["name"])

        // Querying a table that does not exist fails when the query runs, with "Store query
        // failed".
        val queryFailed = assertThrows(IllegalStateException::class.java) { store.rows(Store("missing")) }
        assertEquals("Store query failed", queryFailed.message)
        // SQLite's abs of the smallest 64-bit integer overflows, which raises its error while rows
        // are read, so the read message applies.
        val readFailed = assertThrows(IllegalStateException::class.java) { store.select("SELECT abs(-9223372036854775808)") }
        assertEquals("Store rows could not be read", readFailed.message)
        database.close()
        // After close, the thrown exception wraps the database's own error, whose message mentions
        // the database being closed.
        assertTrue(assertThrows(IllegalStateException::class.java) { store.rows(servers) }.cause!!.message!!.contains("closed"))
    }

    @Test
    fun theMapperHandsOnTheBaseAdaptersMapper() {
        // The app mapper's dependencies are exactly one mapper, the base adapters' one.
        val mappers = DataBinderMapperImpl().collectDependencies()
        assertEquals(1, mappers.size)
        assertTrue(mappers[0] is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
