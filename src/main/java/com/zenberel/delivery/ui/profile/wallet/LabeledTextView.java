/*
 * Compound view that inflates a label, a selectable value and an optional details button into
 * itself, then fills them once from XML attributes in the constructor. Afterwards callers change
 * the text through setLabel and setValue, or reach the child views through the getters, for
 * example to attach a click listener to the details button.
 */
package com.zenberel.delivery.ui.profile.wallet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;


import my.delivery.R;

public class LabeledTextView extends RelativeLayout {
    private final TextView labelTextView;
    private final TextView valueTextView;
    private final Button detailsButton;

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below succeed only if the layout defines all three ids.
        LayoutInflater.from(context).inflate(R.layout.profile_labeled_textview, this);
        labelTextView = findViewById(R.id.labelTextView);
        valueTextView = findViewById(R.id.valueTextView);
        detailsButton = findViewById(R.id.detailsButton);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LabeledTextView,
                0, 0);

        // Indices within the styleable array: 0 = details button visible, 1 = label, 2 = value
        try {
            labelTextView.setText(a.getString(1));
            valueTextView.setText(a.getString(2));
            // A missing attribute yields false, so the button starts GONE and takes no layout
            // space.
            detailsButton.setVisibility(
                    a.getBoolean(
                            0,
                            false
                    ) ? View.VISIBLE : View.GONE
            );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally releases the array even when reading an attribute throws.
            a.recycle();
        }

        valueTextView.setTextIsSelectable(true);
    }

    public Button getDetailsButton() {
        return detailsButton;
    }

    public TextView getLabelTextView() {
        return labelTextView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setLabel(String label) {
        labelTextView.setText(label);
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }
}
