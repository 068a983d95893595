package viewmodels

import android.os.Bundle

/**
 * Builds the view model of a screen from the screen's arguments. The screen owns the returned
 * view model and destroys it with itself.
 */
object ViewModelProviders {
    fun <VM : Any> viewModel(args: Bundle?, create: () -> VM): VM = create()
}
