/*
 * Runs TranslationsNetworkResource against a local HTTP server through an API built by ApiBuilder,
 * with an in-memory DaoProvider whose two maps the tests also read directly. TranslationsProvider
 * wraps the resource. Each test starts a fetch through the provider, with refresh or invalidate.
 * It then subscribes to the resource's own update stream and waits for it to finish before reading
 * texts back through findTranslation. The second test seeds the fetch record and fixes the clock,
 * so the outcome depends only on what invalidate does.
 */
package ru.mibetec.base.translations

import android.app.Application
import android.os.Looper
import api.ApiBuilder
import networkresource.NetworkResourceStateDao
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.storage.RoomNetworkResourceDataRecord
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.base.translations.local.TranslationsNetworkResource
import stubserver.StubServer
import time.Clock
import translationsapi.TranslationsApi

/**
 * The server texts: fetched from the stand-in server since the preload date, kept in the database and read back
 * by code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationsTest {

    private val server = StubServer.start(0)

    /**
     * Translation rows keyed by code. Inserting the same code again overwrites the row instead of
     * adding a second one, and LinkedHashMap keeps insertion order for the key list asserted
     * below.
     */
    private val rows = LinkedHashMap<String, Translation>()
    /**
     * Fetch records keyed by ownerId alone, because findRecord ignores the owner class name. A
     * record seeded under an id is therefore found whatever class name the resource asks with.
     */
    private val records = HashMap<String, RoomNetworkResourceDataRecord>()
    /**
     * Hands out one of two DAO implementations by class. Any other class fails through error with
     * an IllegalStateException, so a DAO the resource needs but this map lacks shows up at once.
     */
    private val database = object : DaoProvider {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getDao(daoClass: Class<T>): T = when (daoClass) {
            TranslationDao::class.java -> object : TranslationDao {
                override fun insert(translations: List<Translation>) = translations.forEach { rows[it.code] = it }
                override fun getAll() = rows.values.toList()
            }
            NetworkResourceStateDao::class.java -> object : NetworkResourceStateDao {
                override fun findRecord(ownerClassName: String, ownerId: String) = records[ownerId]
                override fun save(record: RoomNetworkResourceDataRecord) {
                    records[record.ownerId] = record
                }
            }
            else -> error("no dao $daoClass")
        } as T

        // Runs the block at once on the calling thread with no rollback, so a failure partway
        // leaves earlier writes in the maps.
        override fun runInTransaction(block: () -> Unit) = block()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun refreshLoadsTextsFromServer() {
        val api = ApiBuilder(baseUrl = server.baseUrl()).build(TranslationsApi::class)
        val clock = object : Clock {
            override fun now(): DateTime = DateTime.now()
        }
        // The DAO and the DaoProvider come from the same maps, so rows the resource writes are the
        // rows the provider later reads.
        val resource = TranslationsNetworkResource(
            DateTime.parse("2020-01-01T00:00:00Z"), api, database.getDao(TranslationDao::class.java), database, clock
        )
        val translations = TranslationsProvider(resource)

        translations.refresh()
        // The update runs in the background and delivers its result on the main thread.
        val done = resource.update().test()
        // Polls until the stream emits or fails, or PATIENCE_MS runs out. Each round runs pending
        // main-looper tasks, because the result is posted there and this test has to idle the
        // looper itself. The short sleep gives the background fetch time to progress.
        val deadline = System.currentTimeMillis() + screens.Screens.PATIENCE_MS
        while (done.valueCount() == 0 && done.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passes with no value, assertNoErrors still passes, and the text
        // assertions below then fail on the missing data.
        done.assertNoErrors()

        assertEquals("Order taken", translations.findTranslation("order_taken")?.value)
        assertNull(translations.findTranslation("missing"))
        // A single stored code means the server sent exactly one text, so any extra text would
        // fail this check.
        assertEquals(listOf("order_taken"), rows.keys.toList())
    }

    @Test
    fun invalidateFetchesTextsEvenWhileTheCacheIsFresh() {
        val api = ApiBuilder(baseUrl = server.baseUrl()).build(TranslationsApi::class)
        val clock = object : Clock {
            // A fixed clock makes the seeded record's age the same on every run, whenever the test
            // is executed.
            override fun now(): DateTime = DateTime.parse("2026-11-30T12:00:00Z")
        }
        // The texts were fetched five minutes ago, within their 15-minute period.
        records["single"] = RoomNetworkResourceDataRecord(
            TranslationsNetworkResource::class.java.canonicalName, "single", DateTime.parse("2026-11-30T11:55:00Z")
        )
        val resource = TranslationsNetworkResource(
            DateTime.parse("2020-01-01T00:00:00Z"), api, database.getDao(TranslationDao::class.java), database, clock
        )
        val translations = TranslationsProvider(resource)

        translations.invalidate()
        // Joins the update that invalidate started, if any; on its own it fetches nothing while the cache is fresh.
        val done = resource.updateIfNeeded().test()
        // Waits on the same condition as the loop in the first test: a value or an error from the
        // stream.
        screens.Screens.waitUntil { done.valueCount() > 0 || done.errorCount() > 0 }
        done.assertNoErrors()

        assertEquals("Order taken", translations.findTranslation("order_taken")?.value)
    }
}
