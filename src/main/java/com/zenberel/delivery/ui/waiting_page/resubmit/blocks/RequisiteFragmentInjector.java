/*
 * Assigns the waiting-page provider to a requisite fragment's field from outside the fragment;
 * until injectRequisite is called, that field keeps whatever value it held before.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

public final class RequisiteFragmentInjector<T extends Requisite> {
    public static <T extends Requisite> void injectRequisite(WaitingPageRequisiteFragment<T> instance, WaitingPageProviderContract waitingPageProvider) {
        instance.waitingPageProvider = waitingPageProvider;
    }
}
