/*
 * Tracks one text field through the states UNKNOWN, VALIDATING, VERIFIED and INVALID, and shows
 * that state on the field and its layout. Subclasses supply a local format test and a blocking
 * remote check. check() runs the format test at once; if it passes, the field is disabled and the
 * remote check runs on a background executor after a 500 ms delay on the main thread. Each new
 * check cancels the pending delay and any running task, so only the latest text sets the final
 * state.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import resources.ExecutorProvider;

import com.zenberel.utils.ApiExceptionUtilsKt;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

public abstract class Checker {

    /**
     * A main-thread handler that holds the delayed start of the remote check.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int errorResId;
    private final CustomTextInputLayout inputLayout;
    private final EditText input;

    private State state = State.UNKNOWN;
    private Exception error = null;
    /**
     * Digits of the last text seen. Only a change in these digits triggers check, so mask
     * separators being added or removed do not.
     */
    private String lastDigits;

    private AsyncTask<Void, Void, Exception> validationTask = null;
    private Runnable pendingCheck = null;
    private Strings strings;

    public Checker(final EditText input, CustomTextInputLayout inputLayout, int errorResId) {
        this.input = input;
        this.inputLayout = inputLayout;
        this.errorResId = errorResId;
        this.lastDigits = input.getText().toString().replaceAll("\\D", "");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String curDigits = s.toString().replaceAll("\\D", "");
                if (!lastDigits.equals(curDigits)) {
                    lastDigits = curDigits;
                    check();
                }
            }
        });
        // Applies the initial UNKNOWN state: the field is enabled and shows no error.
        updateUi();
    }

    private void cancelPending() {
        if (validationTask != null) {
            // cancel(true) keeps onPostExecute from running for this task, so a stale result
            // cannot overwrite a newer state.
            validationTask.cancel(true);
            validationTask = null;
        }

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    private void reset() {
        setState(State.UNKNOWN, null);
        cancelPending();
    }

    public abstract boolean isFormatValid(String text);

    public abstract void verifyRemotely(String text) throws Exception;

    private class ValidationTask extends AsyncTask<Void, Void, Exception> {
        private final String text;

        private ValidationTask(String text) {
            this.text = text;
        }

        /**
         * Runs on the executor thread. Any exception from verifyRemotely is logged and returned
         * instead of thrown.
         */
        protected Exception doInBackground(Void... params) {
            try {
                verifyRemotely(text);
                return null;
            } catch (Exception e) {
                Log.logError("Cannot check value " + text, e);
                return e;
            }
        }

        /**
         * Runs on the main thread; a null result means VERIFIED.
         */
        protected void onPostExecute(Exception error) {
            validationTask = null;
            if (error == null) {
                setState(Checker.State.VERIFIED, null);
            } else {
                setState(Checker.State.INVALID, error);
            }
        }
    }

    private void startValidation(String text) {
        validationTask = new ValidationTask(text).executeOnExecutor(ExecutorProvider.getExecutor());
    }

    private void updateUi() {
        switch (state) {
            case UNKNOWN:
            case VERIFIED:
                input.setEnabled(true);
                inputLayout.setError(null);
                break;
            case INVALID:
                input.setEnabled(true);
                String inputError;
                // An ApiException gives a message built from it, with the common string as
                // fallback. Any other error, or none, gives this checker's own string. Without
                // strings, no error text is shown.
                if (error instanceof ApiException && strings != null) {
                    inputError = ApiExceptionUtilsKt.buildApiExceptionMessage(
                            strings,
                            (ApiException) error,
                            R.string.error_invalid_parameters_common
                    );
                } else if (strings != null) {
                    inputError = strings.getString(errorResId);
                } else {
                    inputError = null;
                }
                inputLayout.setError(inputError);
                break;
            case VALIDATING:
                // Only disables typing; check() has already cleared any error through reset.
                input.setEnabled(false);
                break;
        }
    }

    public enum State {
        UNKNOWN, VALIDATING, VERIFIED, INVALID
    }

    private void setState(State state, Exception error) {
        this.state = state;
        this.error = error;
        updateUi();
    }

    public void check() {
        // Starts from UNKNOWN with nothing pending, so any result belongs to the current text.
        reset();

        final String text = input.getText().toString();
        // Empty text is neither validated nor marked INVALID.
        if (text.length() == 0) {
            setState(State.UNKNOWN, null);
        } else if (isFormatValid(text)) {
            setState(State.VALIDATING, null);
            cancelPending();
            // remote validation is debounced
            pendingCheck = () -> startValidation(text);
            // The remote check starts 500 ms later unless another check() cancels it first.
            handler.postDelayed(pendingCheck, 500);
        } else if (!input.isFocused()) {
            setState(State.INVALID, null);
        }
    }

    public void setStrings(Strings strings) {
        this.strings = strings;
        // Redraws the field so that a current INVALID state picks up its error text.
        updateUi();
    }
}
