/*
 * Offers hour and minute wheels built from two CenteredListView pickers, with plus and minus
 * buttons that step each one. Everything is wired in onFinishInflate, so the layout must contain
 * both pickers and all four button ids, and the picker fields stay null until inflation finishes.
 * The hours list holds 0 to 23 and the minutes list 0 to 59, so a selected index equals the value
 * it shows. Both wheels start at the current time in the region's time zone.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenberel.utils.CenteredListView;

import java.util.Calendar;

import my.delivery.R;

import ru.mibetec.base.utils.DensityUtilsKt;
import ru.mibetec.model.region.RegionProvider;

public class TimePickerView extends LinearLayout implements CenteredListView.ItemSelectedListener, View.OnClickListener {
  private CenteredListView hoursPicker;
  private CenteredListView minutesPicker;

  private Calendar calendar;

  public TimePickerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void onItemSelected(CenteredListView pickerView, int pos, int logicalPos) {
    // Selection changes need no handling here
  }

  @Override
  public void onClick(View view) {
    // Each button moves its picker one index down or up from the current selection.
    switch (view.getId()) {
      case R.id.hoursMinusImage:
        hoursPicker.setSelectedIndex(hoursPicker.getSelectedIndex() - 1);
        break;
      case R.id.hoursPlusImage:
        hoursPicker.setSelectedIndex(hoursPicker.getSelectedIndex() + 1);
        break;
      case R.id.minutesMinusImage:
        minutesPicker.setSelectedIndex(minutesPicker.getSelectedIndex() - 1);
        break;
      case R.id.minutesPlusImage:
        minutesPicker.setSelectedIndex(minutesPicker.getSelectedIndex() + 1);
        break;
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    findViewById(R.id.minutesPlusImage).setOnClickListener(this);
    findViewById(R.id.minutesMinusImage).setOnClickListener(this);
    findViewById(R.id.hoursPlusImage).setOnClickListener(this);
    findViewById(R.id.hoursMinusImage).setOnClickListener(this);

    hoursPicker = findViewById(R.id.hoursPicker);
    minutesPicker = findViewById(R.id.minutesPicker);

    // Both wheels are infinite with 48 dp cells, converted to pixels for this view's density.
    hoursPicker.setInfinite(true);
    hoursPicker.setCellHeight(DensityUtilsKt.viewDpToPx(this, 48));

    minutesPicker.setInfinite(true);
    minutesPicker.setCellHeight(DensityUtilsKt.viewDpToPx(this, 48));

    hoursPicker.setAdapter(new NumberRangeAdapter(0, 23));
    minutesPicker.setAdapter(new NumberRangeAdapter(0, 59));

    // Uses the region's time zone, not the device's. Example: at 14:05 there, the hours wheel
    // selects index 14, showing "14", and the minutes wheel selects index 5, showing "5".
    calendar = Calendar.getInstance(RegionProvider.requireInstance().getTimeZone().toTimeZone());
    hoursPicker.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
    minutesPicker.setSelectedIndex(calendar.get(Calendar.MINUTE));

    // Listeners are attached after the starting time is set, so they are not yet registered while
    // those initial selections happen.
    hoursPicker.setOnItemSelectedListener(this);
    minutesPicker.setOnItemSelectedListener(this);
  }

  /**
   * Holds the numbers min to max inclusive as plain strings with no zero padding. (0, 59) gives 60
   * items, "0" to "59", so five minutes shows as "5".
   */
  private class NumberRangeAdapter extends ArrayAdapter<String> {

    public NumberRangeAdapter(int min, int max) {
      // Resource id 0 is passed because getView builds its own TextViews instead of inflating a
      // layout.
      super(TimePickerView.this.getContext(), 0);
      for (int i = min; i <= max; i++) {
        add(Integer.toString(i));
      }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      TextView tvItem = (TextView) convertView;
      // Styling runs only for a new view. A recycled convertView already carries it, so only its
      // text is replaced.
      if (tvItem == null) {
        tvItem = new TextView(getContext());
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        tvItem.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark_gray));
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setBackgroundResource(R.drawable.list_selector);
      }
      tvItem.setText(getItem(position));
      return tvItem;
    }

  }
}
