/*
 * Builds a HelpInstructionPresenter for the help article screen by passing a fragment, a country
 * and a strings resource to HelpInstructionModule.provideHelpInstructionPresenter. The instance
 * path, get(), pulls each value from its Provider and forwards it to the static
 * newHelpInstructionPresenter. Both paths therefore share the same null check on the module's
 * result.
 */
package com.zenberel.delivery.ui.help.article;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;

public final class HelpInstructionPresenterFactory implements dagger.internal.Factory<HelpInstructionPresenter> {
    private final HelpInstructionModule module;

    private final Provider<HelpInstructionFragment> fragmentProvider;

    private final Provider<Country> countryProvider;

    private final Provider<Strings> stringsProvider;

    /**
     * Only stores the module and the three providers. Nothing is resolved until get() runs, so
     * building the factory calls none of them.
     */
    public HelpInstructionPresenterFactory(HelpInstructionModule module, Provider<HelpInstructionFragment> fragmentProvider, Provider<Country> countryProvider,
                                           Provider<Strings> stringsProvider) {  
        this.module = module;

        this.fragmentProvider = fragmentProvider;

        this.countryProvider = countryProvider;

        this.stringsProvider = stringsProvider;
    }

    public static HelpInstructionPresenterFactory create(HelpInstructionModule module, Provider<HelpInstructionFragment> fragmentProvider,
                                                         Provider<Country> countryProvider, Provider<Strings> stringsProvider) {
        return new HelpInstructionPresenterFactory(module, fragmentProvider, countryProvider, stringsProvider);
    }

    
    /**
     * Static path for callers that already hold the fragment, country and strings. The module
     * result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static HelpInstructionPresenter newHelpInstructionPresenter(HelpInstructionModule module, HelpInstructionFragment fragment, Country country,
                                                                       Strings strings) {
        return Preconditions.checkNotNullFromProvides(module.provideHelpInstructionPresenter(fragment, country, strings));
    }

    @Override
    public HelpInstructionPresenter get() {
        // Queries the fragment, country and strings providers on every call, left to right, then
        // delegates. If the module returns null, the caller gets a NullPointerException rather
        // than a null presenter.
        return newHelpInstructionPresenter(module, fragmentProvider.get(), countryProvider.get(), stringsProvider.get());
    }
}
