package com.zenberel.utils

import android.view.View

fun View.fadeIn() {
    if (visibility == View.VISIBLE) {
        // Drops a pending fadeOut listener and brings the view back to full opacity.
        animate().setListener(null).alpha(1f).start()
        return
    }

    visibility = View.VISIBLE
    alpha = 0f
    animate().run {
        duration = 300
        alpha(1f)
        // Drops a listener left by fadeOut so it won't hide the view after fading in.
        setListener(null)
        start()
    }
}

fun View.fadeOut() {
    if (visibility == View.GONE) return

    alpha = 1f
    animate().run {
        duration = 300
        alpha(0f)
        // Runs on cancel too, so the view still ends GONE.
        setListener(AnimatorCompletionListener { visibility = View.GONE })
        start()
    }
}
