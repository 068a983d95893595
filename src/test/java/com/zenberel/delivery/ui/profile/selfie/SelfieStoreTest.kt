package com.zenberel.delivery.ui.profile.selfie

import com.zenberel.delivery.ui.profile.selfie.store.DefaultSelfieReducer
import com.zenberel.delivery.ui.profile.selfie.store.SelfieState
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStateMapper
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore
import com.zenberel.delivery.ui.profile.selfie.store.SelfieViewState
import java.io.File
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.translations.Translations

/** Job 58: the selfie screen offers a photo until one is stored, and a taken photo is uploaded once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelfieStoreTest {

    private fun courier(selfieUrl: String?): Courier {
        val json = JSONObject().put("id", 7).put("status", "approved").put("phone", "+70000000000")
        if (selfieUrl != null) json.put("photos", JSONArray().put(JSONObject().put("type", "selfie").put("url", selfieUrl)))
        return Courier(CourierEntity.fromServerJson(json, emptyList()))
    }

    private val mapper = SelfieStateMapper(AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations))

    @Test
    fun storedSelfieIsShownAndABlankOneOffersThePhotoButton() {
        val shown = mapper.map(SelfieState(model = courier("https://example.org/me.jpg"))).body
        assertEquals(SelfieViewState.SelfieBody.Selfie("https://example.org/me.jpg"), shown)
        assertTrue(mapper.map(SelfieState(model = courier(" "))).body is SelfieViewState.SelfieBody.NoSelfie)
    }

    @Test
    fun aTakenPhotoIsUploadedAndFurtherTapsWaitForIt() {
        val file = File("selfie.jpg")
        val (uploading, commands) = DefaultSelfieReducer.reduce(SelfieStore.Message.ImageReceived(file), SelfieState(model = courier(null)))
        assertEquals(setOf(SelfieStore.Command.UploadFile(file)), commands)
        assertEquals(SelfieViewState.SelfieBody.UploadingBody, mapper.map(uploading).body)
        assertTrue(DefaultSelfieReducer.reduce(SelfieStore.Message.SelfieClicked, uploading).second.isEmpty())
        val (idle, _) = DefaultSelfieReducer.reduce(SelfieStore.Message.UploadFinished, uploading)
        assertEquals(setOf(SelfieStore.Command.OpenCamera), DefaultSelfieReducer.reduce(SelfieStore.Message.SelfieClicked, idle).second)
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
