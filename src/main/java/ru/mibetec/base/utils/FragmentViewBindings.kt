package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The inflate lambda is noinline because the delegate stores it rather than calling it inline.
 */
inline fun <T : ViewBinding> Fragment.viewBinding(noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) =
    ViewBindingPropertyDelegate(this, inflate)
