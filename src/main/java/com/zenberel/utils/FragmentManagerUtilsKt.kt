/*
 * Replaces a container's content with the screen's fragment, using the given animation. The
 * transaction adds no back stack entry of its own, unlike a push.
 */
package com.zenberel.utils

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.ui.FragmentScreen
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.commit

fun FragmentManager.setRootScreen(@IdRes container: Int,
                                  params: FragmentScreen,
                                  animation: ScreenAnimation = ScreenAnimation.SLIDE
) {
    commit(true) {
        setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit
        )
        replace(container, params.cls, params.args, params.tag)
    }
}
