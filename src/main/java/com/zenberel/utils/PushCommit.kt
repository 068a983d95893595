/*
 * Transaction body that replaces the fragment in a container and records the step on the back
 * stack under the fragment's tag, so popping that entry reverses it with the pop animations.
 */
package com.zenberel.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import ru.mibetec.base.ui.base.ScreenAnimation

private class PushCommit(
    private val animation: ScreenAnimation,
    private val id: Int,
    private val cls: Class<out Fragment>,
    private val args: Bundle?,
    private val tag: String
) : (FragmentTransaction) -> Unit {

    override fun invoke(commit: FragmentTransaction) {
        commit.setCustomAnimations(
            animation.enter,
            animation.exit,
            animation.popEnter,
            animation.popExit
        )
        commit.replace(id, cls, args, tag)
        commit.addToBackStack(tag)
    }
}
