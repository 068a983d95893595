/*
 * Checks that a courier refresh that cannot reach the server still hides the waiting page's
 * spinner. A stub server is started only to build an API client bound to it, then stopped before
 * any request. The provider proxy gives a state stream that never emits and null for every other
 * call. After refreshCourier, the test alternately idles the main looper and sleeps until the view
 * gets a progress call or the wait runs out.
 */
package com.zenberel.delivery.ui.waiting_page.root

import android.app.Application
import android.content.Context
import android.os.Looper
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import io.reactivex.Observable
import java.lang.reflect.Proxy
import courierapi.CourierApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.TestCouriers
import stubserver.StubServer

/** The waiting page's pull-to-refresh reloads the courier and then hides its spinner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingPageRootPresenterTest {

    @Test
    fun aRefreshWithoutConnectionHidesTheSpinner() {
        val context: Context = RuntimeEnvironment.getApplication()
        val server = StubServer.start(0)
        val api = TestCouriers.api(server).build(CourierApi::class)
        server.stop() // the connection is gone
        val progress = mutableListOf<Boolean>()
        val view = object : WaitingPageRootView {
            override fun displayState(state: WaitingPageState) = Unit
            override fun setProgressVisible(visible: Boolean) { progress += visible }
            override fun navigateToMain() = Unit
        }
        // Only observeState answers, with a stream that never emits, so no page state reaches the
        // view during the test.
        val provider = Proxy.newProxyInstance(
            WaitingPageProviderContract::class.java.classLoader, arrayOf(WaitingPageProviderContract::class.java)
        ) { _, method, _ -> if (method.name == "observeState") Observable.never<WaitingPageState>() else null } as WaitingPageProviderContract
        val presenter = WaitingPageRootPresenter(
            AuthorizationProvider(context.getSharedPreferences("authorization_test", Context.MODE_PRIVATE)),
            provider, TestCouriers.courierProvider(api, context)
        )
        // The view is attached first so the progress calls that refreshCourier triggers are
        // recorded.
        presenter.attachView(view)

        presenter.refreshCourier()
        var waited = 0
        // Sleeps between idles to give background work time; 200 rounds of 25 ms cap the wait at
        // about five seconds.
        while (progress.isEmpty() && waited++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        // A single false: the first progress call is the hide, with no show before it.
        assertEquals(listOf(false), progress)
    }
}
