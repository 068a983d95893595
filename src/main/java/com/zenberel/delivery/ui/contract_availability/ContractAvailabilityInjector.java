/*
 * Sets the Strings dependency of a ContractAvailabilityDialogFragment by writing straight to its
 * strings field.
 */
package com.zenberel.delivery.ui.contract_availability;

import ru.mibetec.base.resource.strings.Strings;

public final class ContractAvailabilityInjector {

    public static void injectStrings(ContractAvailabilityDialogFragment fragment, Strings strings) {
        fragment.strings = strings;
    }
}
