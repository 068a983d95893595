/*
 * Shows a station or transport label as an icon, a name and an info line inflated from
 * metro_text_view. updateMetro picks one of three looks. For a metro stop with a line colour, it
 * tints a white metro icon and draws the upper-cased name in a pill of that colour. For a metro
 * stop with colour 0, it shows the plain metro icon in the default name style. Otherwise it shows
 * the given icon, hiding it when the id is not positive. The default name colours and background
 * are saved at construction so setText can restore them after setMetroStyle changes them.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import coloring.ContrastColor;

import my.delivery.R;

import ru.mibetec.base.utils.ContextUtilsKt;

public class MetroTextView extends LinearLayout {
  private final TextView nameView;
  private final TextView infoView;
  private final ImageView iconView;
  private final ColorStateList defaultNameColors;
  private final Drawable defaultNameBackground;

  public MetroTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View rootView = inflate(context, R.layout.metro_text_view, this);
    iconView = rootView.findViewById(R.id.icon);
    nameView = rootView.findViewById(R.id.name);
    infoView = rootView.findViewById(R.id.info);
    defaultNameColors = nameView.getTextColors();
    defaultNameBackground = nameView.getBackground();

    // Runs only in the layout editor, filling in a sample red metro entry so the preview is not
    // empty.
    if (isInEditMode()) {
      updateMetro(Color.RED, true, "\u041a\u0420\u041e\u041f\u041e\u0422\u041a\u0418\u041d\u0421\u041a\u0410\u042f",
          R.drawable.ic_transport_metro_colored);
    }
  }

  private int resolveIconId(String name) {
    // Looks up a drawable by name at run time. getIdentifier returns 0 when no such drawable
    // exists.
    return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
  }

  public void updateMetro(@ColorInt int color, boolean isMetro, String metroName, int taxiIconId) {
    if (isMetro) {
      iconView.setVisibility(VISIBLE);
      iconView.setColorFilter(null);

      // Colour 0 is treated as having no line colour.
      if (color != 0) {
        iconView.setImageResource(resolveIconId("icon_new_metro_white"));
        // MULTIPLY keeps the white icon's shape and turns its white pixels into the line colour.
        iconView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        setMetroStyle(metroName.toUpperCase(), color, "");
      } else {
        iconView.setImageResource(resolveIconId("icon_new_metro"));
        iconView.setColorFilter(null);
        setText(metroName.toUpperCase());
      }
    } else {
      setText(metroName.toUpperCase());
      iconView.setVisibility(taxiIconId <= 0 ? GONE : VISIBLE);
      iconView.setImageResource(taxiIconId);
    }
  }

  public void setMetroStyle(CharSequence name, @ColorInt int color, CharSequence info) {
    Drawable drawable = ContextUtilsKt.getDrawable(getContext(), R.drawable.bg_view_metro);
    if (drawable == null) throw new IllegalStateException("should have this drawable");
    // mutate gives this view its own drawable state, so the tint does not change other views that
    // use the same resource.
    drawable = drawable.mutate();
    drawable.setTint(color);

    nameView.setText(name);
    nameView.setTextColor(ContrastColor.forBackground(color));
    nameView.setBackground(drawable);
    infoView.setText(info);
  }

  public void setText(CharSequence metroName) {
    nameView.setText(metroName);
    nameView.setTextColor(defaultNameColors);
    nameView.setBackground(defaultNameBackground);
    infoView.setText(null);
  }

  /**
   * Changes only the info line. The name keeps its own colour.
   */
  public void setTextColor(@ColorInt int color) {
    infoView.setTextColor(color);
  }
}
