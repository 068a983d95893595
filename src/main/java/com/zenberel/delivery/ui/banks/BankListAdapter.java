/*
 * ArrayAdapter that shows bank names, using the same simple layout for the closed view and the
 * dropdown. getView styles every row with a 9 dp left padding, gray text on white and the bank's
 * local name, or empty text for a null entry. getDropDownView reuses getView but swaps position 0
 * for a zero-height view, so that item can be the closed selection yet never appears in the open
 * list.
 */
package com.zenberel.delivery.ui.banks;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenberel.delivery.model.banks.local.BankItem;

import java.util.List;

import my.delivery.R;

import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityUtilsKt;

public class BankListAdapter extends ArrayAdapter<BankItem> {
  private final List<BankItem> banks;

  public BankListAdapter(Context context, List<BankItem> banks) {
    super(context, R.layout.simple_list_item, banks);
    this.banks = banks;
    setDropDownViewResource(R.layout.simple_list_item);
  }

  /**
   * Returns the list given to the constructor, including the entry at position 0 that the dropdown
   * hides.
   */
  public List<BankItem> getBanks() {
    return this.banks;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // Don't display scroll indicators on dropdown
    parent.setVerticalScrollBarEnabled(false);

    // Hide first position from dropdown
    if (position == 0) {
      final TextView tv = new TextView(getContext());
      tv.setHeight(0);
      return tv;
    }
    // Passing null instead of convertView forces a fresh row, so a recycled zero-height view from
    // position 0 is never reused for a real item.
    return getView(position, null, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView textView;
    if (getItem(position) != null) {
      // super.getView inflates simple_list_item or reuses convertView; the cast assumes that
      // layout's root is a TextView.
      textView = (TextView) super.getView(position, convertView, parent);
    } else {
      // For a null item, a bare TextView is built so the styling below still applies and the row
      // shows empty text.
      textView = new TextView(getContext());
    }
    textView.setPadding(DensityUtilsKt.contextDpToPx(parent.getContext(), 9), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
    textView.setTextColor(ContextUtilsKt.getColor(parent.getContext(), R.color.gray));
    textView.setBackgroundColor(ContextUtilsKt.getColor(parent.getContext(), R.color.white));
    final BankItem bankItem = getItem(position);
    if (bankItem == null) {
      textView.setText("");
    } else {
      textView.setText(bankItem.getLocalName());
    }
    // The text is 14 dp and ignores the user's font scale.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
    return textView;
  }
}
