package com.zenberel.delivery.ui.lateness;

import ru.mibetec.base.formatter.date.DateFormatter2;

public final class LatenessDialogFragmentMembersInjector {
    /**
     * Writes straight into the dateFormatter field rather than through a setter on the
     * fragment.
     */
    public static void setDateFormatter(LatenessDialogFragment instance, DateFormatter2 dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }
}
