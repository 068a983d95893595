/*
 * Declares the injector for PaymentPageFragment; the Builder returns an injector bound to the
 * fragment passed in.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment;

public interface PaymentPageFragmentSubcomponent extends dagger.android.AndroidInjector<PaymentPageFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<PaymentPageFragment> {}
}
