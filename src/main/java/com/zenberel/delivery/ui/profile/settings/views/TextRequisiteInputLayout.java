/*
 * Value reads and writes, the read-only flag and the requisite itself are all passed on to a field
 * the layout creates in its constructor, so callers treat it as a RequisiteView and never touch
 * the field. bind sets the hint first, and only for a TextRequisite, whose getHint result is
 * resolved through the context as a string resource id. It then always hands the courier and
 * requisite on to the field.
 */
package com.zenberel.delivery.ui.profile.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite;
import ru.mibetec.base.ui.views.CustomTextInputLayout;
import ru.mibetec.model.courier.local.models.Courier;

/** An input layout holding its own [TextRequisiteField]: the hint names the requisite, the field shows its value. */
public class TextRequisiteInputLayout extends CustomTextInputLayout implements RequisiteView {

    @NonNull
    private final TextRequisiteField field;

    public TextRequisiteInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public TextRequisiteInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        field = TextRequisiteField.create(this);
    }

    @Nullable
    @Override
    public Requisite getRequisite() {
        return field.getRequisite();
    }

    public String getValue() {
        return field.getValue();
    }

    public void setValue(String value) {
        field.setValue(value);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        field.setReadOnly(readOnly);
    }

    public void bind(@NonNull Courier courier, @NonNull Requisite requisite) {
        // Any other requisite type keeps the hint it already had, and the field is still bound
        // below.
        if (requisite instanceof TextRequisite) {
            setHint(getContext().getString(((TextRequisite) requisite).getHint()));
        }
        field.bind(courier, requisite);
    }
}
