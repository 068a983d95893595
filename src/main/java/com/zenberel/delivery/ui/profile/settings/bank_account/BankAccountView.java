/*
 * Builds a vertical form with a bank id field and a masked account field, each guarded by a
 * Checker that tests the format locally and then confirms it through BankApi. The account check
 * also needs the bank id to pass its format test, and it sends the bank id digits with its
 * request. Losing focus rechecks a field. setBankInfo fills both fields, and getBankInfo reads
 * them back.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zenberel.delivery.model.BankInfo;

import kotlin.Unit;

import my.delivery.R;

import bankapi.BankAccountRequest;
import bankapi.BankAccountValidation;
import bankapi.BankApi;

import retrofit2.Response;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.views.CustomTextInputLayout;
import ru.mibetec.base.utils.ViewUtilsKt;

import inputmask.MaskWatcher;

import network.RetrofitFactory;

public class BankAccountView extends LinearLayout {

    /**
     * Never null; getBankInfo writes into this same object and returns it.
     */
    private BankInfo bankInfo = new BankInfo();

    private EditText bankIdInput;
    private CustomTextInputLayout bankIdLayout;

    private Checker bankIdChecker;

    private EditText accountInput;
    private CustomTextInputLayout accountLayout;
    private Checker accountChecker;

    public BankAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        final LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.bank_account_view, this);

        // The layout editor preview gets only the inflated layout; the fields, checkers and
        // listeners stay null there.
        if (isInEditMode()) {
            return;
        }

        accountInput = findViewById(R.id.bankAccountField);
        bankIdInput = findViewById(R.id.bankIdField);

        // The mask has 20 digit slots (3+2+3+1+4+7), matching the digit count the account format
        // check requires; the callback ignores the result.
        MaskWatcher.attach(
                accountInput,
                "[000]-[00]-[000]-[0]-[0000]-[0000000]",
                BankAccountView::onMaskedInput
        );

        final BankApi api = RetrofitFactory.getInstance().createService(BankApi.class, ApiType.NEW_2_x, new Gson(), "BankApi");

        bankIdLayout = findViewById(R.id.bankIdLayout);
        bankIdLayout.setHint(getContext().getString(R.string.bank_id_hint));

        bankIdChecker = new Checker(bankIdInput, bankIdLayout, R.string.error_invalid_parameters_paysys_id) {
            @Override
            public boolean isFormatValid(String text) {
                // Counts characters, not digits, so any 9-character text passes.
                return text.length() == 9;
            }

            @Override
            public void verifyRemotely(String text) throws Exception {
                // Only a thrown error fails the bank id, since the response is not read. The error
                // is recorded wrapped in BicValidationException and then rethrown, so the Checker
                // marks the field INVALID.
                try {
                    api.getBankRequisites(text).execute();
                } catch (Throwable t) {
                    BicValidationException exception = new BicValidationException(t);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    throw t;
                }
            }
        };


        accountLayout = findViewById(R.id.bankAccountLayout);
        accountLayout.setHint(getContext().getString(R.string.bank_account_hint));

        accountChecker = new Checker(accountInput, accountLayout, R.string.error_invalid_parameters_account_number) {
            @Override
            public boolean isFormatValid(String text) {
                // The bank id's current text must pass its own format test first. The account text
                // then needs exactly 20 digits with any non-digits around them, so
                // 123-45-678-9-0123-4567890 passes and 19 digits fail.
                return bankIdChecker.isFormatValid(bankIdInput.getText().toString()) &&
                        text.matches("^\\D*(?:\\d\\D*){20}$");
            }

            @Override
            public void verifyRemotely(String text) throws Exception {
                final Editable bankIdText = bankIdInput.getText();
                // The bank id is sent as digits only, or empty if it has no text; the account text
                // is sent as typed, separators included.
                final String bankId = bankIdText != null ? bankIdText.toString().replaceAll("\\D", "") : "";
                final BankAccountRequest request = new BankAccountRequest(bankId, text);

                final Response<BankAccountValidation> response = api.validateBankAccount(request).execute();
                final BankAccountValidation body = response.body();
                // Fails on an unsuccessful status or on a body with valid false; a successful
                // response with no body counts as verified. The thrown exception is not an
                // ApiException, so the field's own error string is shown.
                if (!response.isSuccessful() || (body != null && !body.valid)) {
                    throw new IllegalArgumentException();
                }
            }
        };


        // Gaining focus shows the explanation dialog, and losing focus rechecks the field.
        bankIdInput.setOnFocusChangeListener((v, hasFocus) -> {
            showBicHint(context, v, hasFocus);
            onBankIdFocusChanged(v, hasFocus);
        });
        accountInput.setOnFocusChangeListener((v, hasFocus) -> onAccountFocusChanged(v, hasFocus));

        bankIdChecker.check();
        accountChecker.check();
    }

    private static Unit onMaskedInput(Boolean isComplete, String s, String s1) {
        return Unit.INSTANCE;
    }

    private static void showBicHint(Context context, View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }

        DAlertDialog.showSimpleDialog(
                context,
                context.getString(R.string.dialog_bic_description_title),
                context.getString(R.string.dialog_bic_description_text)
        );
    }

    /**
     * This recheck is what lets a bad format show as INVALID, because Checker.check leaves a
     * focused field with a bad format unmarked.
     */
    private void onBankIdFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        bankIdChecker.check();
    }

    private void onAccountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        accountChecker.check();
    }

    /**
     * setText passes through each Checker's text watcher, so any change in digits starts a new
     * check.
     */
    private void fillFields() {
        bankIdInput.setText(bankInfo.getBankId());
        accountInput.setText(bankInfo.getBankAccount());
    }


    public BankInfo getBankInfo() {
        bankInfo.setBankId(bankIdInput.getText().toString());
        // Spaces and hyphens are removed, so 123-45-678-9-0123-4567890 becomes
        // 12345678901234567890; the bank id is stored as typed.
        bankInfo.setBankAccount(accountInput.getText().toString().replaceAll("[\\s-]", ""));
        return bankInfo;
    }


    public void setFieldsEnabled(boolean bankIdEnabled, boolean bankAccountEnabled) {
        // Shows or removes each whole layout; whether a field can be typed in is set by
        // setRequisitesFilled.
        ViewUtilsKt.setVisibleOrGone(bankIdLayout, bankIdEnabled);
        ViewUtilsKt.setVisibleOrGone(accountLayout, bankAccountEnabled);
    }

    /**
     * A requisite that is already filled is shown but cannot be typed over.
     */
    public void setRequisitesFilled(boolean bankIdFilled, boolean bankAccountFilled) {
        // Checker's updateUi also sets the enabled flag on every state change, so this value lasts
        // only until that field's Checker changes state.
        bankIdInput.setEnabled(!bankIdFilled);
        accountInput.setEnabled(!bankAccountFilled);
    }

    public void setBankInfo(BankInfo bankAccountInfo) {
        // A null argument becomes an empty BankInfo. A new object is stored in every case, so
        // getBankInfo writes into that object and not into the caller's.
        if (bankAccountInfo == null) {
            bankAccountInfo = new BankInfo();
        }
        bankInfo = new BankInfo(bankAccountInfo);
        fillFields();
    }


    public void setStrings(Strings strings) {
        bankIdChecker.setStrings(strings);
        accountChecker.setStrings(strings);
    }

    static class BicValidationException extends RuntimeException {
        BicValidationException(Throwable t) {
            super(t);
        }
    }
}
