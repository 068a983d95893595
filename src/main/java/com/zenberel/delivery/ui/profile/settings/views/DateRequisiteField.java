/*
 * A date input for one profile requisite that holds the chosen date as a Joda LocalDate. bind sets
 * the requisite, parses the courier's stored value and locks the field when the courier cannot
 * edit it. A tap opens a DatePickerDialog, and its result goes through setValue, which updates
 * both the stored date and the shown text.
 */
package com.zenberel.delivery.ui.profile.settings.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import ru.mibetec.base.ui.views.TextField;
import ru.mibetec.model.courier.local.models.Courier;

/**
 * The date field of one profile requisite: a tap opens a date picker (unless read-only), the chosen date
 * is shown in the medium date form of the locale.
 */
public class DateRequisiteField extends TextField implements RequisiteView {

    @Nullable
    private Requisite requisite;
    @Nullable
    private LocalDate value;
    private boolean readOnly;

    public DateRequisiteField(@NonNull Context context) {
        this(context, null);
    }

    public DateRequisiteField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The field is not focusable, so the keyboard never opens and the date comes only from the
        // picker.
        setFocusable(false);
        setOnClickListener(v -> {
            if (readOnly) {
                return;
            }
            // With no value yet, the picker starts at today.
            LocalDate shown = value != null ? value : LocalDate.now();
            // DatePickerDialog counts months from 0 and Joda counts from 1, so May is 4 to the
            // dialog and 5 in LocalDate, hence the -1 here and the +1 in the callback.
            new DatePickerDialog(getContext(),
                    (picker, year, month, day) -> setValue(new LocalDate(year, month + 1, day)),
                    shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth()).show();
        });
    }

    @Nullable
    @Override
    public Requisite getRequisite() {
        return requisite;
    }

    public void setRequisite(@Nullable Requisite requisite) {
        this.requisite = requisite;
    }

    @Nullable
    public LocalDate getValue() {
        return value;
    }

    public void setValue(@Nullable LocalDate value) {
        this.value = value;
        // A null date clears the text.
        setText(value == null ? "" : DateTimeFormat.mediumDate().print(value));
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Shows the courier's value of [requisite] (an API date such as "2024-05-01"); none or an unreadable one shows empty. */
    public void setValueFromCourier(@Nullable Courier courier, @NonNull Requisite requisite) {
        String raw = courier != null ? courier.getRequisiteValue(requisite) : null;
        LocalDate date = null;
        if (raw != null && !raw.isEmpty()) {
            try {
                // Only the first ten characters are parsed, so a timestamp with a time part reads
                // as its yyyy-MM-dd date.
                date = LocalDate.parse(raw.length() > 10 ? raw.substring(0, 10) : raw);
            } catch (IllegalArgumentException ignored) {
                // not a date: shown empty
            }
        }
        setValue(date);
    }

    public void bind(@NonNull Courier courier, @NonNull Requisite requisite) {
        setRequisite(requisite);
        setValueFromCourier(courier, requisite);
        setReadOnly(!courier.canEdit(requisite));
    }
}
