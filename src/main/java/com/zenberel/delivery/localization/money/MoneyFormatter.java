package com.zenberel.delivery.localization.money;

/**
 * Money value that can give its short formatted string and tell whether it is zero.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class MoneyFormatter {

    /**
     * Subclasses decide both the short format and what counts as zero.
     */
    public abstract String getShortFormatString();
    public abstract boolean isZero();



}
