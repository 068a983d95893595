/*
 * Checks how QuarantineDocumentsProvider turns a failed download into an error the caller can act
 * on. The document API is stubbed to fail with a chosen throwable. The provider is built around
 * that API, with a courier provider whose other dependencies throw on any use and a requisites
 * list of passport and INN. The first test feeds parameter codes that name requisites and expects
 * a requisites exception. The second expects an unrelated failure to come out as the very same
 * object.
 */
package com.zenberel.delivery.quarantine

import android.content.Context
import api.error.ApiError
import app.di.ApiClient
import com.google.gson.JsonParser
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsProvider
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import quarantineapi.QuarantineDocumentApi
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.DownloadedFile
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Quarantine
import screens.TestCouriers

/** The server's refusal codes of a pass document: which requisites are missing, which await approval, and other failures as they are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuarantineDocumentsProviderTest {

    /**
     * These two requisites are the whole list the provider is given; the refusal codes are matched
     * against their names.
     */
    private val passport = TextRequisite("passport", 0)
    private val inn = TextRequisite("inn", 0)
    /**
     * Any remote document will do, since the API fails before its contents matter.
     */
    private val document = Quarantine.Document.Remote("7", "Pass", "pass.pdf")

    /**
     * Builds a proxy whose every method throws with the method's name, so any unexpected use of
     * that dependency fails the test loudly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unexpected ${m.name}") } as T

    /**
     * Every download through this provider fails with the given throwable, so the tests see only
     * how the provider maps that failure.
     */
    private fun provider(failure: Throwable): QuarantineDocumentsProvider {
        val context = RuntimeEnvironment.getApplication()
        val api = object : QuarantineDocumentApi {
            override fun queryDocumentContents(id: String): Single<DownloadedFile> = Single.error(failure)
        }
        // The courier provider gets an empty courier DAO and throwing stubs, so these tests cannot
        // reach it without failing.
        val courierProvider = CourierProvider(unused(), TestCouriers.NoCourierDao, unused(), GlobalErrorHandler(), {}, context.getSharedPreferences("quarantine_test", Context.MODE_PRIVATE))
        // The lambda supplies the known requisites, in this order.
        return QuarantineDocumentsProvider(api, courierProvider, ApiClient(), { listOf(passport, inn) }, context)
    }

    /**
     * Wraps the codes in parameter codes shaped as {"code": [...]}; for example, codes "a" and "b"
     * give {"code": ["a", "b"]}.
     */
    private fun apiError(vararg codes: String) =
        ApiException(ApiError(parameterCodes = JsonParser.parseString("""{"code": [${codes.joinToString { "\"$it\"" }}]}""")))

    @Test
    fun refusalCodesBecomeMissingAndUnapprovedRequisites() {
        // The error is taken from the test observer after the Single ends; single() demands
        // exactly one error.
        val error = provider(apiError("missing_passport", "inn_is_not_approved", "something_else")).downloadDocument(document)
            .test().await().errors().single() as QuarantineDocumentRequisitesException
        // missing_passport maps to the passport requisite, inn_is_not_approved maps to the INN
        // requisite, and something_else maps to neither, adding no entry to either list.
        assertEquals(listOf(passport), error.missingRequisites)
        assertEquals(listOf(inn), error.unapprovedRequisites)
    }

    @Test
    fun otherFailuresPassThrough() {
        val failure = apiError("document_not_found")
        // assertSame checks identity, so the provider must pass the original exception on, not
        // wrap or copy it.
        assertSame(failure, provider(failure).downloadDocument(document).test().await().errors().single())
    }
}
