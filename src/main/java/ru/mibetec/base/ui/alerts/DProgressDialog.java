/*
 * Non-cancelable dialog that shows a spinner under a title and message, built on DAlertDialog from
 * an AlertMessage. The static show methods turn string ids into text (0 means an empty title or
 * the default message), build the message through AlertDialogBuilder and show the dialog unless
 * the Activity is finishing. A window token failure is sent to Crashlytics instead of crashing,
 * and dismiss() swallows any exception from the base dismiss.
 */
package ru.mibetec.base.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import my.delivery.R;

import ru.mibetec.base.logging.Logger2;

@Deprecated
public class DProgressDialog extends DAlertDialog {

    private DProgressDialog(Context context, AlertMessage alert) {
        super(context, alert);
    }

    private static DProgressDialog create(Context context, CharSequence title, CharSequence message) {
        // The no-argument builder binds to the AppContextHolder context, but only CharSequence
        // setters are used here, so the passed context matters only for the dialog itself.
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        // Overrides the builder's default of true.
        builder.setCancelable(false);
        return new DProgressDialog(context, builder.build());
    }

    /**
     * Builds the dialog from string ids without showing it; ids map as in show(Context, int, int).
     */
    public static DProgressDialog create(Context context, int titleId, int messageId) {
        return create(context,
                titleId == 0 ? "" : context.getString(titleId),
                context.getString((messageId == 0) ? R.string.defaultProgressMessage : messageId)
        );
    }

    public static DProgressDialog show(Context context) {
        return show(context, 0, 0);
    }

    /**
     * Example: show(ctx, 0, 0) gives an empty title and the text of
     * R.string.defaultProgressMessage; a nonzero messageId is resolved as given.
     */
    public static DProgressDialog show(Context context, int titleId, int messageId) {
        return show(context,
                titleId == 0 ? "" : context.getString(titleId),
                context.getString((messageId == 0) ? R.string.defaultProgressMessage : messageId)
        );
    }

    public static DProgressDialog show(Context context, CharSequence title, CharSequence message) {
        DProgressDialog dialog = create(context, title, message);
        // Shows when the context is not an Activity, or is an Activity that is not finishing; in
        // every case the dialog is returned, possibly unshown, so callers can still dismiss it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Logger2.logException(new ShowProgressDialogException(e));
            }
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // Every exception from the base dismiss is caught, so dismissing a dialog that failed to
        // show never propagates an error.
        try {
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void setupCustomView(FrameLayout frame) {
        // The platform's default spinner style at wrapped size, placed at the horizontal center of
        // the frame.
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER_HORIZONTAL;
        frame.addView(progressBar, params);
    }

    /**
     * Wraps the BadTokenException, keeping it as the cause, so the recorded exception carries this
     * class's name.
     */
    static class ShowProgressDialogException extends RuntimeException {
        ShowProgressDialogException(Throwable e) {
            super(e);
        }
    }

}
