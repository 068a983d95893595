/*
 * Lets the user pick an abandon reason from a list and type a comment, shown inside a dialog.
 * showAbandonReasons shows a progress dialog and calls update() on the reason resource, observing
 * the result on the main thread. On success it dismisses the progress and builds this view inside
 * a DAlertDialog. On failure it dismisses the progress and shows an error dialog. In the picker,
 * Send hands the reason and comment to the caller's onAbandon along with a callback that closes
 * the dialog, while Cancel closes it at once. The dialog therefore stays open after Send until the
 * caller runs that callback.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;

import my.delivery.R;

import app.ui.binding.AbandonOrderViewBinding;
import io.reactivex.disposables.Disposable;
import schedulers.Schedulers;
import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityUtilsKt;
import ru.mibetec.model.order.local.AbandonReason;
import ru.mibetec.model.order.local.AbandonReasonResource;

public class AbandonReasonView extends LinearLayout {

  private final AbandonOrderViewBinding binding;

  /**
   * Holds the last reason reported by the list's selection listener and stays null until the list
   * reports one. Send passes on whatever it holds.
   */
  private AbandonReason selectedReason = null;

  /**
   * Set by showAbandonDialog. Send does nothing while this is null.
   */
  private Function2<AbandonReason, String, Unit> onAbandonPressedListener = null;

  /**
   * Wired to the hosting dialog's dismiss, so notifyViewClosed closes the dialog. With no listener
   * set, closing does nothing.
   */
  private OnViewCloseListener onViewCloseListener = null;

  public AbandonReasonView(Context context, AbandonReasonResource abandonReasonResource) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    // 8 dp of padding on every side, converted to pixels for this screen's density.
    int padding = DensityUtilsKt.contextDpToPx(context, 8);
    setPadding(padding, padding, padding, padding);

    binding = AbandonOrderViewBinding.inflate(LayoutInflater.from(context), this);
    setBackgroundColor(ContextUtilsKt.getColor(getContext(), R.color.white));
    // The adapter takes the reasons list at construction, so it must already be loaded.
    // showAbandonReasons builds this view only after update() succeeds.
    AbandonReasonAdapter adapter =
        new AbandonReasonAdapter(getContext(), abandonReasonResource.getAbandonReasons());
    binding.abandonReasonView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter, so the stored reason is the row now selected in the
        // list.
        selectedReason = adapter.getItem(i);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    binding.abandonReasonView.setAdapter(adapter);
    binding.sendButton.setOnClickListener(this::onSubmitClicked);
    binding.cancelButton.setOnClickListener(this::onCancelClicked);
  }

  private void notifyViewClosed() {
    if (onViewCloseListener != null) onViewCloseListener.onClosed();
  }

  private void onSubmitClicked(View v) {
    String comment = binding.commentEditText.getText().toString();
    // The listener receives selectedReason as it stands, including null, together with the raw
    // text of the comment field.
    if (onAbandonPressedListener != null) onAbandonPressedListener.invoke(selectedReason, comment);
  }

  private void onCancelClicked(View v) {
    notifyViewClosed();
  }

  /**
   * Success branch of the refresh. The snapshot is ignored and the picker reads the reasons from
   * the resource itself. The progress dialog is dismissed first so it does not stay over the
   * picker.
   */
  private static void onReasonsLoaded(
      DProgressDialog dProgressDialog,
      Context context,
      AbandonReasonResource abandonReasonProvider,
      Function3<AbandonReason, String, Function0<Unit>, Unit> onAbandon,
      NetworkResource.Snapshot snapshot)
      throws Exception {
    dProgressDialog.dismiss();
    showAbandonDialog(context, abandonReasonProvider, onAbandon);
  }

  /**
   * Failure branch. The progress dialog is dismissed and an error dialog appears instead of the
   * picker, so onAbandon is never called.
   */
  private static void onReasonsLoadFailed(
      DProgressDialog dProgressDialog,
      Context context,
      Throwable throwable)
      throws Exception {
    dProgressDialog.dismiss();
    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
    dialogBuilder.setTitle(R.string.error);
    dialogBuilder.setMessage(R.string.abandon_reasons_list_update_fail);
    new DAlertDialog(context, dialogBuilder.build()).show();
  }

  /**
   * Adapts notifyViewClosed to the Function0 callback type handed to onAbandon. Invoking it
   * dismisses the dialog through the close listener.
   */
  private static Unit dismissAndNotify(AbandonReasonView abandonReasonView) {

    abandonReasonView.notifyViewClosed();
    return Unit.INSTANCE;
  }

  /**
   * Forwards the choice with a close callback instead of closing right away, so the caller decides
   * when, or whether, the dialog goes.
   */
  private static Unit forwardAbandon(
      Function3<AbandonReason, String, Function0<Unit>, Unit> onAbandon,
      AbandonReasonView abandonReasonView,
      AbandonReason abandonReason,
      String comment) {

    onAbandon.invoke(
        abandonReason,
        comment,
        () -> dismissAndNotify(abandonReasonView));
    return Unit.INSTANCE;
  }

  /**
   * Entry point: shows a progress dialog and refreshes the reasons. Then it opens the picker, or
   * an error dialog if the refresh fails. The caller disposes the refresh when its screen goes.
   */
  public static Disposable showAbandonReasons(
      Context context,
      AbandonReasonResource abandonReasonProvider,
      Function3<AbandonReason, String, Function0<Unit>, Unit> onAbandon) {
    DProgressDialog dProgressDialog = DProgressDialog.create(
        context,
        R.string.loading,
        R.string.updating_abandon_reasons_list);
    dProgressDialog.show();

    // Observed on the main thread because both branches create and show dialogs. Disposing the
    // returned handle stops either branch from running.
    return abandonReasonProvider.update()
        .observeOn(Schedulers.mainThread())
        .subscribe(snapshot -> onReasonsLoaded(dProgressDialog, context, abandonReasonProvider, onAbandon, snapshot),
            throwable -> onReasonsLoadFailed(dProgressDialog, context, throwable));
  }

  /**
   * Builds the picker inside a DAlertDialog made from an empty builder. Send goes to onAbandon,
   * and the close listener is the dialog's dismiss.
   */
  private static void showAbandonDialog(
      Context context,
      AbandonReasonResource abandonReasonProvider,
      Function3<AbandonReason, String, Function0<Unit>, Unit> onAbandon) {
    AbandonReasonView abandonReasonView = new AbandonReasonView(context, abandonReasonProvider);
    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
    DAlertDialog alertDialog = new DAlertDialog(context, dialogBuilder.build(), abandonReasonView);
    abandonReasonView.setOnAbandonPressed((abandonReason, comment) ->
        forwardAbandon(onAbandon, abandonReasonView, abandonReason, comment)
    );
    abandonReasonView.setOnViewCloseListener(alertDialog::dismiss);
    alertDialog.show();
    // Back can cancel the dialog, but a tap outside it cannot, so a stray touch does not throw
    // away a typed comment.
    alertDialog.setCancelable(true);
    alertDialog.setCanceledOnTouchOutside(false);
    // Let the dialog take focus so the comment field can show the keyboard
    alertDialog.getWindow().clearFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
  }

  public void setOnAbandonPressed(Function2<AbandonReason, String, Unit> listener) {
    onAbandonPressedListener = listener;
  }

  public void setOnViewCloseListener(OnViewCloseListener listener) {
    this.onViewCloseListener = listener;
  }

  /**
   * Fired when the view asks to close. Both Cancel and the callback handed to onAbandon fire it.
   */
  public interface OnViewCloseListener {
    void onClosed();
  }

  /**
   * Shows each reason's text. The collapsed row uses the ellipsized layout with 9 dp left padding
   * and gray 14 dp text. Dropdown rows use the plain layout, capped at the list's width.
   */
  private static class AbandonReasonAdapter extends ArrayAdapter<AbandonReason> {
    public AbandonReasonAdapter(Context context, List<AbandonReason> abandonReasons) {
      super(context, R.layout.simple_list_item_elipsized, abandonReasons);
      setDropDownViewResource(R.layout.simple_list_item);
    }

    /**
     * A null item shows as empty text rather than throwing.
     */
    private CharSequence getReasonText(int position) {
      AbandonReason abandonReason = getItem(position);
      if (abandonReason == null) return "";

      return abandonReason.getReason();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
      // The cast relies on the item layout's root being a TextView. The text is replaced because
      // ArrayAdapter would otherwise show the item's toString().
      TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
      tv.setText(getReasonText(position));
      // Caps each dropdown row at the list's width so a long reason cannot grow past it.
      tv.setMaxWidth(parent.getWidth());
      return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      TextView tv = (TextView) super.getView(position, convertView, parent);
      // Only the left padding changes, to 9 dp. The other three sides keep the layout's values.
      tv.setPadding(
          DensityUtilsKt.contextDpToPx(parent.getContext(), 9),
          tv.getPaddingTop(),
          tv.getPaddingRight(),
          tv.getPaddingBottom());
      tv.setTextColor(ContextUtilsKt.getColor(parent.getContext(), R.color.gray));
      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      tv.setText(getReasonText(position));
      return tv;
    }
  }
}
