/*
 * Builds the full-tariff-details presenter by passing the dialog fragment, the template formatter
 * and the strings to PresenterFactory.createPresenter and returning its result.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails;

import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;

import templates.ApiTemplateFormatter;

public final class FullTariffDetailsPresenterFactory {

    /**
     * This method is static and keeps no state, so it needs no instance. Each call reaches
     * createPresenter again, and nothing is cached here.
     */
    public static FullTariffDetailsPresenter providePresenter(PresenterFactory presenterFactory,
                                                              FullTariffDetailsDialogFragment fragment,
                                                              ApiTemplateFormatter htmlTact,
                                                              Strings strings) {
        // Fails when the module returns null
        return Preconditions.checkNotNullFromProvides(presenterFactory.createPresenter(
                fragment,
                htmlTact,
                strings
        ));
    }

}
