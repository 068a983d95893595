/*
 * Callable object with three arguments that inflates the surge pricing indicator binding from an
 * inflater, an optional parent and an attach flag. Calling invoke forwards all three arguments
 * unchanged to the binding's static inflate.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.SurgePricingIndicatorFragmentWrappedBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass records the arity, owning class, name and signature of inflate, so this object
 * behaves as a reference to that function rather than as a plain lambda.
 */
internal object SurgePricingIndicatorInflate : FunctionReferenceImpl(
    3,
    SurgePricingIndicatorFragmentWrappedBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zenberel/delivery/databinding/SurgePricingIndicatorFragmentWrappedBinding;",
    0
), Function3<LayoutInflater, ViewGroup?, Boolean, SurgePricingIndicatorFragmentWrappedBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SurgePricingIndicatorFragmentWrappedBinding = SurgePricingIndicatorFragmentWrappedBinding.inflate(
        inflater,
        parent,
        attachToParent
    )
}
