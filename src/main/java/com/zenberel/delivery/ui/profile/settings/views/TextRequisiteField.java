package com.zenberel.delivery.ui.profile.settings.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.mibetec.base.ui.views.TextField;
import ru.mibetec.model.courier.local.models.Courier;

/**
 * The text field of one profile requisite. While read-only it keeps its text, and a tap on it reports
 * that an edit was asked for (the screen explains why it cannot be changed).
 */
public class TextRequisiteField extends TextField implements RequisiteView {

    @Nullable
    private Requisite requisite;
    private boolean readOnly;
    @Nullable
    private Function0<Unit> onEditRequested;

    public TextRequisiteField(@NonNull Context context) {
        super(context);
    }

    public TextRequisiteField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A field put into [layout] (which shows its hint), filling its width. */
    @NonNull
    public static TextRequisiteField create(@NonNull TextInputLayout layout) {
        TextRequisiteField field = new TextRequisiteField(layout.getContext());
        layout.addView(field, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return field;
    }

    @Nullable
    @Override
    public Requisite getRequisite() {
        return requisite;
    }

    public void setRequisite(@Nullable Requisite requisite) {
        this.requisite = requisite;
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString();
    }

    public void setValue(String value) {
        setText(value == null ? "" : value);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        setFocusable(!readOnly);
        setFocusableInTouchMode(!readOnly);
        setCursorVisible(!readOnly);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setOnEditRequested(@Nullable Function0<Unit> onEditRequested) {
        this.onEditRequested = onEditRequested;
    }

    /** Shows the courier's value of [requisite], locked unless the courier may change it. */
    public void bind(@NonNull Courier courier, @NonNull Requisite requisite) {
        setRequisite(requisite);
        setValue(courier.getRequisiteValue(requisite));
        setReadOnly(!courier.canEdit(requisite));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readOnly) {
            if (event.getAction() == MotionEvent.ACTION_UP && onEditRequested != null) {
                onEditRequested.invoke();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
