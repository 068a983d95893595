package ru.mibetec.base.ui.base

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The flow a screen is shown in: further screens are added to the flow's own navigation, so back
 * returns to the screen that added them.
 */
class ScreenHolder internal constructor(private val flow: BaseMoxyFlowFragment<*>) {
    fun addScreen(fragment: Fragment) {
        flow.innerCicerone.router.navigateTo(FragmentScreen { fragment })
    }
}

/**
 * The nearest flow fragment among the fragment's parents.
 */
fun holderOf(fragment: Fragment): ScreenHolder {
    var parent = fragment.parentFragment
    while (parent != null && parent !is BaseMoxyFlowFragment<*>) {
        parent = parent.parentFragment
    }
    return ScreenHolder(parent as? BaseMoxyFlowFragment<*> ?: error("${fragment.javaClass.simpleName} is not in a flow"))
}
