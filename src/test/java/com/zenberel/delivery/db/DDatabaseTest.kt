/*
 * A fresh in-memory DDatabase is opened before each test and closed after it, and the DAOs come
 * from db.wrapper.getDao. The server config test writes a config row, then district, instruction
 * and feature rows that carry its id 7. It reads them back as one loaded object and checks that
 * clear leaves nothing to load. The subsidy test checks how replaceAll treats ids that it leaves
 * out.
 */
package com.zenberel.delivery.db

import android.app.Application
import androidx.room.Room
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.appconfig.server.local.AppConfigServerItem
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao
import ru.mibetec.model.appconfig.server.local.DistrictEntity
import ru.mibetec.model.appconfig.server.local.InstructionEntity
import ru.mibetec.model.appconfig.server.local.OrderBatchesListVisibilityMode
import ru.mibetec.model.appconfig.server.local.WeekStart

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DDatabaseTest {

    private lateinit var db: DDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Every field except the id is fixed, so two calls with the same id build equal configs and a
     * round trip can be compared in full.
     */
    private fun config(id: Long) = AppServerConfig(
        id, 120, 60, 30, 10, 20, 5, BigDecimal("1500.50"), 300, true, false, 1, 2, 3, 60000, 30, false,
        OrderBatchesListVisibilityMode.ONE_MIXED_LIST, 150L, null, true, false, true, null, null,
        "https://example.org/eula", "https://example.org/privacy", false, null, WeekStart.SUNDAY, true,
        "https://example.org/marketing", 3600L
    )

    @Test
    fun theServerConfigIsStoredAndReadWithItsDistrictsInstructionsAndFeatures() {
        val dao = db.wrapper.getDao(AppServerConfigDao::class.java)
        // Nothing loads from an empty table.
        assertNull(dao.loadConfig())

        dao.insertConfig(config(7))
        // The second argument, 7, ties each child row to config 7.
        dao.insertDistricts(listOf(DistrictEntity(1, 7, "Centre")))
        dao.insertInstructions(listOf(InstructionEntity("cod", 7, "<b>Pay</b>", true)))
        dao.insertFeatures(listOf(AppConfigServerItem("should_ask_for_bank_requisites", 7, true)))

        val stored = dao.loadConfig()!!
        // Equality covers every field: the BigDecimal, the enums, the nulls and the links all
        // survive storage.
        assertEquals(config(7), stored.config)
        assertEquals(listOf(DistrictEntity(1, 7, "Centre")), stored.districts)
        assertEquals(listOf(InstructionEntity("cod", 7, "<b>Pay</b>", true)), stored.instructions)
        assertEquals(listOf(AppConfigServerItem("should_ask_for_bank_requisites", 7, true)), stored.features)

        // Clearing the config removes its child rows with it.
        dao.clear()
        assertNull(dao.loadConfig())
        dao.insertConfig(config(8))
        // Config 8 shows no districts, so the district written for config 7 does not appear with
        // it.
        assertTrue(dao.loadConfig()!!.districts.isEmpty())
    }

    @Test
    fun aStoredSubsidyIsOverwrittenByItsId() {
        val dao = db.wrapper.getDao(GovernmentSubsidyDao::class.java)
        dao.replaceAll(listOf(GovernmentSubsidy(1, "Housing", true), GovernmentSubsidy(2, "Transport", false)))
        // The second call leaves out id 1, yet Housing stays. Only id 2 is overwritten, so
        // replaceAll does not empty the table first.
        dao.replaceAll(listOf(GovernmentSubsidy(2, "Transport", true)))
        assertEquals(
            listOf(GovernmentSubsidy(1, "Housing", true), GovernmentSubsidy(2, "Transport", true)),
            dao.getAll().sortedBy { it.id }
        )
    }
}
