/*
 * Adapts a three-argument binding inflate function to the two-argument form, always passing false
 * so the view is not attached to its parent.
 */
package ru.mibetec.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ViewBindingCreator<VB : ViewBinding>(
    private val binding: (LayoutInflater, ViewGroup, Boolean) -> VB,
) : (LayoutInflater, ViewGroup) -> VB {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): VB = binding(
        inflater,
        parent,
        false
    )
}
