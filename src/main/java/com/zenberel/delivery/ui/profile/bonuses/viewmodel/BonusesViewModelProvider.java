/*
 * Supplies a TextCopier for Dagger by asking the module's createClipboardProvider for one, built
 * from the fragment that the stored provider returns at each get(). The static method keeps the
 * same null check for callers that already hold the fragment, and create just wraps the
 * constructor.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import clipboard.TextCopier;

import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BonusesViewModelProvider implements Factory<TextCopier> {
	private final BonusesPresentationModule module;
	private final Provider<BonusesFragment> fragmentProvider;

	public BonusesViewModelProvider(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
	}

	@Override
	public TextCopier get() {
		return provideBonusesViewModel(this.module, this.fragmentProvider.get());
	}

	public static TextCopier provideBonusesViewModel(BonusesPresentationModule module, BonusesFragment fragment) {
		// Throws NullPointerException if the module returns null, so consumers never see a null
		// copier.
		return Preconditions.checkNotNullFromProvides(module.createClipboardProvider(fragment));
	}

	public static BonusesViewModelProvider create(BonusesPresentationModule module, Provider<BonusesFragment> fragmentProvider) {
		return new BonusesViewModelProvider(module, fragmentProvider);
	}
}
