/*
 * Tests the selfie reducer as a pure function. Each reduce call takes a message and a state and
 * returns a pair of the next state and a set of commands, so the test chains states by hand with
 * no store or view. After ImageReceived, a click yields no commands. After UploadFinished, a click
 * yields only OpenCamera.
 */
package com.zenberel.delivery.ui.profile.selfie

import com.zenberel.delivery.ui.profile.selfie.store.DefaultSelfieReducer
import com.zenberel.delivery.ui.profile.selfie.store.SelfieState
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity

/** The selfie screen's upload rule: while a photo is uploading, taps on the tile open no camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelfieStoreTest {

    /**
     * Built from server JSON with only an id, a status and a phone, which is enough to serve as
     * the state's model.
     */
    private fun courier(): Courier =
        Courier(CourierEntity.fromServerJson(JSONObject().put("id", 7).put("status", "approved").put("phone", "+70000000000"), emptyList()))

    @Test
    fun tapsWaitForTheUploadInProgress() {
        val (uploading, _) = DefaultSelfieReducer.reduce(SelfieStore.Message.ImageReceived(File("selfie.jpg")), SelfieState(model = courier()))
        // second is the command set; an empty set means the tap is ignored.
        assertTrue(DefaultSelfieReducer.reduce(SelfieStore.Message.SelfieClicked, uploading).second.isEmpty())
        val (idle, _) = DefaultSelfieReducer.reduce(SelfieStore.Message.UploadFinished, uploading)
        // A set comparison: OpenCamera must be the only command.
        assertEquals(setOf(SelfieStore.Command.OpenCamera), DefaultSelfieReducer.reduce(SelfieStore.Message.SelfieClicked, idle).second)
    }
}
