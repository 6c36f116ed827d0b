package com.quavetia.vpn

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.s.c_2
import com.google.firebase.s.d_2
import com.google.firebase.s.e_2
import com.google.firebase.s.f_2
import com.google.firebase.s.h_2
import com.google.firebase.s.i_2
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
        val runtime = ComponentRuntime.builder { it.run() }
            .addComponent(c_2.b())
            .addComponent(h_2.a("fire-core", "21.0.0"))
            .addComponent(h_2.b("app") { it.packageName })
            .addComponent(Component.of(context, Context::class.java))
            .build()
        val publisher = runtime.get(i_2::class.java)
        assertEquals(setOf("fire-core/21.0.0", "app/com.quavetia.vpn"), publisher.a().split(" ").toSet())

        d_2.a().b().add(f_2.a("kotlin", e_2.a()))
        val parts = publisher.a().split(" ")
        assertEquals("kotlin/${KotlinVersion.CURRENT}", parts.last())
        assertEquals(3, parts.size)
        d_2.a().b().clear()
    }

    @Test
    fun dbStoreCreatesQueriesAndReadsItsStores() {
        val database = SQLiteDatabase.create(null)
        val store = DbStore(database)
        val servers = store.create(Store("servers"), StoreConfig("name TEXT", "score INTEGER"))
        database.execSQL("INSERT INTO servers (name, score) VALUES (?, ?), (?, ?)", arrayOf("Tokyo", 3, "London", 4))

        assertEquals(listOf("Tokyo", "London"), store.rows(servers).map { it["name"] })
        assertEquals(mapOf("_id" to 2L, "name" to "London", "score" to 4L), store.row(servers, 2))
        assertEquals(emptyMap<String, Any>(), store.row(servers, 9))
        assertEquals(listOf(mapOf("n" to 2L)), store.select("SELECT count(*) AS n FROM servers"))
        assertEquals("servers", store.schema(2)["name"])

        val queryFailed = assertThrows(IllegalStateException::class.java) { store.rows(Store("missing")) }
        assertEquals("Store query failed", queryFailed.message)
        val readFailed = assertThrows(IllegalStateException::class.java) { store.select("SELECT abs(-9223372036854775808)") }
        assertEquals("Store rows could not be read", readFailed.message)
        database.close()
        assertTrue(assertThrows(IllegalStateException::class.java) { store.rows(servers) }.cause!!.message!!.contains("closed"))
    }

    @Test
    fun theMapperHandsOnTheBaseAdaptersMapper() {
        val mappers = DataBinderMapperImpl().a()
        assertEquals(1, mappers.size)
        assertTrue(mappers[0] is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
