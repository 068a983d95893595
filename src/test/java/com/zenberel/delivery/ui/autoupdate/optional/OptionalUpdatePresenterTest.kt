/*
 * Drives the optional-update presenter with a hand-made update source and a view that records
 * which store action ran. The source reports one optional pending update whose last argument is
 * null and counts prompt marks. The test then checks that showing the update opens the Play Store
 * without marking the prompt, and that postponing marks it once.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoUpdateContract
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.utils.Optional
import update.GoogleUpdateInfo
import update.HuaweiUpdateInfo

/**
 * The optional-update dialog sends "update now" to the store the pending update came from
 * (the Play Store when the update names no store), and "later" records that the prompt was shown.
 */
class OptionalUpdatePresenterTest {

    /**
     * Counts markUpdatePromptShown calls; JUnit builds a new instance for each test method, so it
     * starts at 0 each time.
     */
    private var promptShown = 0
    private val actions = mutableListOf<String>()

    private val autoUpdate = object : AutoUpdateContract {
        // Emits a single optional pending update with a null last argument, the case that must
        // fall back to the Play Store.
        override fun observePendingUpdate(): Observable<Optional<PendingUpdate>> = Observable.just(
            Optional(PendingUpdate(PendingUpdate.Cause.NEWER_APP_VERSION_AVAILABLE, PendingUpdate.Necessity.OPTIONAL, null))
        )
        override fun shouldShowUpdatePrompt() = true
        override fun markUpdatePromptShown() {
            promptShown++
        }
        override fun release() = Unit
    }

    /**
     * Records each store action as a tag, so one assertion checks both which action ran and that
     * no other did.
     */
    private val view = object : OptionalUpdateView {
        override fun openAppGallery(updateInfo: HuaweiUpdateInfo) {
            actions += "gallery"
        }
        override fun startInAppUpdate(updateInfo: GoogleUpdateInfo) {
            actions += "in-app"
        }
        override fun openPlayStore() {
            actions += "play"
        }
    }

    @Test
    fun updateNowWithoutStoreInfoOpensThePlayStoreAndLaterMarksThePrompt() {
        val presenter = OptionalUpdatePresenter(autoUpdate)
        presenter.attachView(view)

        presenter.showUpdate()
        assertEquals(listOf("play"), actions)
        // Showing the update alone must not mark the prompt; only postpone does.
        assertEquals(0, promptShown)

        presenter.postpone()
        assertEquals(1, promptShown)
    }
}
