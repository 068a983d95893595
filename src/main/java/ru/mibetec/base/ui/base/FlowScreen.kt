package ru.mibetec.base.ui.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A screen whose fragment is a whole flow shown as a dialog over the current screen.
 */
interface FlowScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): DialogFragment

    fun createDialogFragment(factory: FragmentFactory): DialogFragment = createFragment(factory)
}
