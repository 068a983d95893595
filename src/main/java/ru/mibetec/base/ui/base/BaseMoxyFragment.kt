package ru.mibetec.base.ui.base

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatFragment
import moxy.MvpPresenter

/**
 * Base of the Moxy screens. The fragment is injected when it attaches, its [presenterProvider]
 * builds the presenter once (Moxy keeps it across recreation), and it names its analytics
 * [screen].
 */
abstract class BaseMoxyFragment<P : MvpPresenter<*>> : MvpAppCompatFragment(), OnBackPressedHandler {

    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: P

    /**
     * The analytics screen (ru.mibetec.model.analytics.screens.Screen) of this fragment, or null.
     */
    open val screen: Any?
        get() = null

    fun providePresenter(): Provider<P> = presenterProvider

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean = false

    /** Starts [intent]; when no app handles it, nothing happens. */
    fun startActivitySafely(intent: android.content.Intent) {
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            ru.mibetec.base.logging.Log.logError("No activity for $intent", e)
        }
    }
}
