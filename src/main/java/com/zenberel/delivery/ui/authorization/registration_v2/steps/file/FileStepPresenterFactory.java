/*
 * Builds a RegistrationV2FileStepPresenter for Dagger. get() pulls the fragment, registration form
 * and Strings from their providers and passes them, with the held
 * RegistrationV2FileStepPresenterFactory, to the static createPresenter. That method delegates to
 * component.createPresenter and rejects a null result, so both paths share one null check. The
 * fields are final and are set only in the constructor.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;

import ru.mibetec.base.resource.strings.Strings;

import javax.inject.Provider;

public final class FileStepPresenterFactory implements Factory<RegistrationV2FileStepPresenter> {
    /**
     * Performs the construction; this class only gathers the arguments for it.
     */
    private final RegistrationV2FileStepPresenterFactory component;

    private final Provider<RegistrationV2FileStepFragment> fragmentProvider;

    private final Provider<RegistrationFormProviderContract> formProvider;

    private final Provider<Strings> stringsProvider;

    public FileStepPresenterFactory(
            RegistrationV2FileStepPresenterFactory component,
            Provider<RegistrationV2FileStepFragment> fragmentProvider,
            Provider<RegistrationFormProviderContract> formProvider,
            Provider<Strings> stringsProvider
    ) {
        this.component = component;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.stringsProvider = stringsProvider;
    }

    public static FileStepPresenterFactory create(
            RegistrationV2FileStepPresenterFactory component,
            Provider<RegistrationV2FileStepFragment> fragmentProvider,
            Provider<RegistrationFormProviderContract> formProvider,
            Provider<Strings> stringsProvider
    ) {
        return new FileStepPresenterFactory(component, fragmentProvider, formProvider, stringsProvider);
    }

    /**
     * The static form lets callers pass ready instances.
     */
    public static RegistrationV2FileStepPresenter createPresenter(
            RegistrationV2FileStepPresenterFactory component,
            RegistrationV2FileStepFragment fragment,
            RegistrationFormProviderContract formProvider,
            Strings stringsProvider
    ) {
        // Throws a NullPointerException if component.createPresenter returns null, rather than
        // handing null to the injection site.
        return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, formProvider, stringsProvider));
    }

    @Override
    public RegistrationV2FileStepPresenter get() {
        // The providers are read on every call, in the order fragment, form, strings, so each
        // presenter is built from whatever they return at that moment.
        return createPresenter(
                component,
                fragmentProvider.get(),
                formProvider.get(),
                stringsProvider.get()
        );
    }
}
