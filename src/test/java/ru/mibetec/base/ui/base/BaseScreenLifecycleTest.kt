/*
 * Checks the base screen classes under Robolectric. BaseScreenActivity must already be injected
 * when its onCreate returns. A BaseMoxyFlowFragment must keep its Moxy presenter and its inner
 * navigation when the activity is recreated. Each dialog flow fragment must show its first screen
 * again after a simulated process death. TestApplication acts as the injector and hands each
 * fragment a Provider that builds its presenter. StepsFlowPresenter moves between StepFragment
 * screens built by stepScreen, and the private extension helpers read the current step's name back
 * from whichever container holds it.
 */
package ru.mibetec.base.ui.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.ktx.moxyPresenter
import moxy.viewstate.MvpViewState
import my.delivery.R
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowPresenterFactory
import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowFragment
import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowPresenterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseScreenLifecycleTest.TestApplication::class)
class BaseScreenLifecycleTest {

    /**
     * Each branch fills in what that screen type needs. Instances of any other type are left
     * untouched.
     */
    class TestApplication : Application(), HasAndroidInjector {
        var presentersCreated = 0

        override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { instance ->
            when (instance) {
                is HostActivity -> instance.injected = true
                is StepsFlowFragment -> instance.presenterProvider = Provider {
                    // Counts every presenter built, so the recreation test can show that the first
                    // one was reused and the provider was not asked again.
                    presentersCreated++
                    StepsFlowPresenter(instance.innerCicerone.router)
                }
                // As the app's injectors build them.
                is TrivialBottomPanelFlowFragment -> instance.presenterProvider = Provider {
                    // A new factory is made on each call, and the presenter is built from the
                    // fragment being injected.
                    TrivialBottomPanelFlowPresenterFactory().createPresenter(instance)
                }
                is TrivialFullscreenDialogFlowFragment -> instance.presenterProvider = Provider {
                    TrivialFullscreenDialogFlowPresenterFactory().createPresenter(instance)
                }
            }
        }
    }

    class HostActivity : BaseScreenActivity() {
        var injected = false
        /**
         * Copied from injected right after super.onCreate. It is true only if injection happened
         * inside BaseScreenActivity.onCreate itself.
         */
        var injectedWhenCreated = false

        /**
         * Holds a view id rather than a layout. onCreate sets the content view to a FrameLayout
         * with that id, and flow() looks up the shown fragment in that container.
         */
        override val layoutResId: Int = R.id.fragmentContainer

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            injectedWhenCreated = injected
            setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        }
    }

    class StepsFlowPresenter(router: Router) : BaseMoxyFlowPresenter<MvpView>(router) {
        /**
         * Moxy calls this once per presenter, so the presenter retained across recreation does not
         * reset the stack back to "first".
         */
        override fun onFirstViewAttach() {
            super.onFirstViewAttach()
            router.newRootScreen(stepScreen("first"))
        }

        fun open(name: String) = router.navigateTo(stepScreen(name))
    }

    class StepsViewState : MvpViewState<MvpView>(), MvpView

    // Moxy finds the view state of a presenter by the presenter's class name and this suffix.
    class `StepsFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
        /**
         * Returns a new, empty view state. MvpView declares no commands, so nothing is replayed to
         * the recreated view.
         */
        override fun getViewState(): MvpViewState<out MvpView> = StepsViewState()
    }

    class StepsFlowFragment : BaseMoxyFlowFragment<StepsFlowPresenter>(), MvpView {
        /**
         * moxyPresenter asks the provider only when Moxy holds no presenter for this fragment yet,
         * which keeps presentersCreated at one across recreation.
         */
        override val presenter: StepsFlowPresenter by moxyPresenter { presenterProvider.get() }

        /**
         * The root view carries R.id.rootView, the container in which step() finds the current
         * StepFragment.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.rootView }
    }

    class StepFragment : BaseFragment() {
        /**
         * Throws if the arguments or the name are missing. stepScreen always sets both.
         */
        val name: String get() = requireArguments().getString("name")!!
    }

    companion object {
        /**
         * The screen key is the step name. The factory writes the name into the arguments so that
         * it survives fragment recreation.
         */
        fun stepScreen(name: String) = FragmentScreen(key = name) {
            StepFragment().apply { arguments = Bundle().apply { putString("name", name) } }
        }
    }

    /**
     * Runs queued main-thread work, such as fragment transactions and router commands, so their
     * results are visible to the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun HostActivity.flow() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StepsFlowFragment

    private fun StepsFlowFragment.step(): String =
        (childFragmentManager.findFragmentById(R.id.rootView) as StepFragment).name

    private fun HostActivity.dialogFlowStep(tag: String): String {
        // Finds the dialog flow by the tag it was shown with, then reads the step inside that
        // flow's own container.
        val flow = supportFragmentManager.findFragmentByTag(tag) as BaseMoxyDialogFlowFragment<*>
        return (flow.childFragmentManager.findFragmentById(flow.containerId) as StepFragment).name
    }

    @Test
    fun flowIsInjectedAndKeepsItsPresenterAndNavigationAcrossRecreation() {
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        assertTrue(controller.get().injectedWhenCreated)

        controller.get().showFragment(StepsFlowFragment(), ScreenAnimation.NONE)
        idle()
        val flow = controller.get().flow()
        assertEquals("first", flow.step())
        val presenter = flow.presenter

        // Destroys the activity and builds a new one from its saved state. The fragment is
        // rebuilt, while Moxy keeps the presenter in memory.
        controller.recreate()
        idle()
        val recreated = controller.get().flow()
        assertNotSame(flow, recreated)
        assertSame(presenter, recreated.presenter)
        assertEquals(1, (controller.get().application as TestApplication).presentersCreated)

        // The retained presenter's router drives the recreated flow's container.
        presenter.open("second")
        idle()
        assertEquals("second", recreated.step())

        // Back goes one screen back inside the flow, not out of the activity.
        controller.get().onBackPressed()
        idle()
        assertEquals("first", controller.get().flow().step())
        // The activity must not be finishing, which proves the back press was consumed by the
        // flow.
        assertTrue(!controller.get().isFinishing)
    }

    /**
     * Shows the dialog flow, then kills the process: the saved state outlives it, while the presenters and the first
     * screens' factories, kept in memory, go with it. Gives the activity that Android then restores.
     */
    private fun restoredAfterTheProcessWasKilled(flow: BaseMoxyDialogFlowFragment<*>, name: String): HostActivity {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        flow.show(controller.get().supportFragmentManager, "flow")
        idle()
        assertEquals(name, controller.get().dialogFlowStep("flow"))

        val saved = Bundle()
        // Saves state the way Android does before the process is killed. The activity is then
        // finished and destroyed, so Moxy drops the presenters it held.
        controller.pause().stop().saveInstanceState(saved)
        controller.get().finish()
        controller.destroy()
        // The new activity is restored from the saved bundle alone. idle lets the restored
        // fragments settle before the caller reads the step.
        return Robolectric.buildActivity(HostActivity::class.java).setup(saved).get().also { idle() }
    }

    @Test
    fun aBottomPanelFlowComesBackWithItsScreenAfterTheProcessWasKilled() {
        val flow = TrivialBottomPanelFlowFragment.newInstance({ stepScreen("panel") })
        // The restored activity is a new instance, so the dialog must be found again under the
        // "flow" tag used when it was shown.
        assertEquals("panel", restoredAfterTheProcessWasKilled(flow, "panel").dialogFlowStep("flow"))
    }

    @Test
    fun aFullscreenDialogFlowComesBackWithItsScreenAfterTheProcessWasKilled() {
        val flow = TrivialFullscreenDialogFlowFragment.newInstance({ stepScreen("fullscreen") })
        assertEquals("fullscreen", restoredAfterTheProcessWasKilled(flow, "fullscreen").dialogFlowStep("flow"))
    }
}
