/*
 * Stores the given Strings resource in the delete account fragment's strings field by direct
 * assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.resource.strings.Strings;

public final class ProfileSettingsDeleteAccountFragmentInjector {
    public static void injectStrings(
        ProfileSettingsDeleteAccountFragment profileSettingsDeleteAccountFragment,
        Strings strings
    ) {
        profileSettingsDeleteAccountFragment.strings = strings;
    }
}
