/*
 * Writes a ready ProfileSettingsPresenter straight into the fragment's non-private presenter
 * field, replacing whatever it held before.
 */
package com.zenberel.delivery.ui.profile.settings;

public final class ProfileSettingsFragmentMembersInjector {

    public static void injectPresenter(ProfileSettingsFragment fragment,
                                       ProfileSettingsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
