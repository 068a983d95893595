/*
 * Static helper that assigns the given BankAccount to the fragment's bankProvider field, storing
 * the value exactly as passed, null included.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import bank.BankAccount;

public final class RegistrationBankAccountFieldInjector {
    public static void inject(RegistrationBankAccountFieldFragment target,
                              BankAccount account) {
        target.bankProvider = account;
    }
}
