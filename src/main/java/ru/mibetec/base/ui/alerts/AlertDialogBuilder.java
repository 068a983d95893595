/*
 * Collects dialog content through chained setters and packs it into an AlertMessage in build();
 * the class shows nothing itself. String-id overloads resolve text at once through the builder's
 * Context, so that context must be able to read the ids when the setter is called, not at build
 * time. Click listeners are wrapped into the Kotlin callback that AlertOption takes, each calling
 * the listener with a null dialog and position 0. Each button slot holds one option, so a later
 * setter for the same button replaces the earlier one.
 */
package ru.mibetec.base.ui.alerts;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;

import appcontext.AppContextHolder;

@Deprecated
public class AlertDialogBuilder {

    /**
     * Used only to resolve string resource ids; either passed in or taken from AppContextHolder.
     */
    private final Context context;
    /**
     * Dialogs are cancelable unless setCancelable(false) is called; DProgressDialog turns this
     * off.
     */
    private boolean cancelable = true;

    /**
     * Every content field stays null until its setter runs, and build() passes the nulls through
     * to AlertMessage.
     */
    private AlertIcon customContent;
    private CharSequence title;
    private CharSequence message;
    /**
     * A null button slot means that button was never set.
     */
    private AlertOption positiveButton;
    private AlertOption neutralButton;
    private AlertOption negativeButton;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    @Deprecated
    public AlertDialogBuilder() {
        // Uses the global context from AppContextHolder, so string ids resolve against that context
        // and not an Activity.
        this(AppContextHolder.getContext());
    }

    public AlertDialogBuilder(Context c) {
        context = c;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCustomContent(AlertIcon customContent) {
        this.customContent = customContent;
        return this;
    }

    /**
     * Resolves the id right away, so an unknown id makes getString throw
     * Resources.NotFoundException here rather than in build().
     */
    public AlertDialogBuilder setTitle(int titleId) {
        this.title = context.getString(titleId);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        this.message = context.getString(messageId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Text is resolved now; the lambda captures the listener, which is called only when the option
     * fires.
     */
    public AlertDialogBuilder setPositiveButton(int textId, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.positiveButton = new AlertOption(
                context.getString(textId),
                style,
                () -> invokePositive(listener)
        );
        return this;
    }

    /**
     * A positive button defaults to the primary button style.
     */
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.positiveButton = new AlertOption(
                text,
                style,
                () -> invokePositiveWithAction(listener)
        );
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setNegativeButton(int textId, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.negativeButton = new AlertOption(
                context.getString(textId),
                style,
                () -> invokeNegative(listener)
        );
        return this;
    }

    /**
     * Negative buttons default to the secondary style.
     */
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.negativeButton = new AlertOption(
                text,
                style,
                () -> invokeNegativeWithAction(listener)
        );
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE, listener);
    }

    /**
     * Neutral buttons take no style argument; both overloads use the secondary style.
     */
    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        this.neutralButton = new AlertOption(
                context.getString(textId),
                AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE,
                () -> invokeNeutral(listener)
        );
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.neutralButton = new AlertOption(
                text,
                AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE,
                () -> invokeNeutralWithAction(listener)
        );
        return this;
    }

    /**
     * Listeners are stored and handed to AlertMessage untouched; passing null clears one set
     * earlier.
     */
    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Can be called more than once: each call builds a new AlertMessage from the current field
     * values, so later setter calls affect only later builds. The negative option is passed before
     * the neutral one.
     */
    public AlertMessage build() {
        return new AlertMessage(
                customContent,
                title,
                message,
                positiveButton,
                negativeButton,
                neutralButton,
                cancelable,
                cancelListener,
                dismissListener
        );
    }

    // Adapt a click listener to the Kotlin callback of AlertOption.
    private static Unit invokePositive(DialogInterface.OnClickListener listener) {
        // A null listener still gives a button that just returns; the dialog argument is always
        // null and the which argument always 0, so listeners cannot tell buttons apart through
        // their arguments.
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

    private static Unit invokeNegative(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

    private static Unit invokeNeutral(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

    /**
     * The WithAction variants, used by the CharSequence overloads, have the same body as the
     * id-based ones.
     */
    private static Unit invokePositiveWithAction(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

    private static Unit invokeNegativeWithAction(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

    private static Unit invokeNeutralWithAction(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null, 0);
        }
        return Unit.INSTANCE;
    }

}
