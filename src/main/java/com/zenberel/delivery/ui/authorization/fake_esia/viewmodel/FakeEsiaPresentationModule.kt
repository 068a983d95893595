/*
 * Builds the screen's FakeEsiaViewModel through ViewModelProviders, keyed on the fragment's
 * arguments, and passes the interactor, router and strings straight into its constructor.
 */
package com.zenberel.delivery.ui.authorization.fake_esia.viewmodel

import esia.FakeEsiaInteractor

import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment

import navigation.Router

import presentation.PresenterFactory

import ru.mibetec.base.resource.strings.Strings

import viewmodels.ViewModelProviders

class FakeEsiaPresentationModule : PresenterFactory<FakeEsiaFragment>() {

    fun createViewModel(
        fragment: FakeEsiaFragment,
        fakeEsiaProvider: FakeEsiaInteractor,
        router: Router,
        strings: Strings
    ): FakeEsiaViewModel {
        // The lambda is the factory ViewModelProviders is given for creating the view model.
        return ViewModelProviders.viewModel(fragment.arguments) {
            FakeEsiaViewModel(fakeEsiaProvider, router, strings)
        }
    }
}
