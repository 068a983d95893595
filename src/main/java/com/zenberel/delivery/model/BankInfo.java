package com.zenberel.delivery.model;

import androidx.annotation.Nullable;

/** The bank id (BIK) and account number that payouts go to, as the bank account form edits them. */
public class BankInfo {

    @Nullable
    private String bankId;
    @Nullable
    private String bankAccount;

    public BankInfo() {
    }

    public BankInfo(@Nullable String bankId, @Nullable String bankAccount) {
        this.bankId = bankId;
        this.bankAccount = bankAccount;
    }

    public BankInfo(BankInfo other) {
        this(other.bankId, other.bankAccount);
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(@Nullable String bankId) {
        this.bankId = bankId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(@Nullable String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
