package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A screen to show: the fragment class, its arguments and its tag.
 */
data class FragmentScreen(
    val cls: Class<out Fragment>,
    val args: Bundle? = null,
    val tag: String? = null,
)
