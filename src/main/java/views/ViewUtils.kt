package views

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     * Enables or disables the view and every view inside it.
     */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabled(view.getChildAt(i), enabled)
            }
        }
    }

    /**
     * Shows or hides the progress indicator (id `progress`) inside [root]; a root without one is
     * left as it is.
     */
    @JvmStatic
    fun setProgressVisible(root: View?, visible: Boolean) {
        root?.findViewById<View>(my.delivery.R.id.progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
