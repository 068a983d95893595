/*
 * Lets a courier enter or edit a vehicle's plate number, region, colour, brand and registration
 * certificate photo, then saves them through VehicleRepository and refreshes the courier. The
 * model info comes from the arguments set by newInstance or, failing that, from the host
 * SelectVehicleActivity's current vehicle, and that vehicle also decides whether fields are
 * prefilled and whether delete is offered. Client config decides which fields are shown and
 * required, while country picks either a plate mask or per-character validation. Camera and
 * gallery results arrive in onActivityResult through a shared temp file and set the certificate
 * bitmap, and every async chain is registered with addDisposable and observed on the main thread.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.utils.BitmapLoader;
import com.zenberel.utils.SelectImageUtils;

import app.ui.binding.SelectVehicleNumberFragmentBinding;

import api.error.ApiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import my.delivery.R;

import schedulers.Schedulers;

import requisites.VietnamRequisites;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.PhotoSource;
import ru.mibetec.base.ui.base.BaseFragment;
import ru.mibetec.base.ui.snackbar.SnackbarExtensionsKt;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.views.PlainTextInputLayout;
import ru.mibetec.base.utils.MaskTextWatcher;
import ru.mibetec.base.utils.ViewUtilsKt;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.analytics.screens.Screen;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Vehicle;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.vehicle.local.VehicleModel;
import ru.mibetec.model.vehicle.local.VehicleModelInfo;

public class SelectVehicleNumberFragment extends BaseFragment {
    private static final String ARGS_VEHICLE_MODEL = "ARGS_VEHICLE_MODEL";

    /**
     * Package-visible so SelectVehicleNumberFragmentSetters.inject can set these; appConfigSource
     * must be set before onCreate, which reads it.
     */
    VehicleRepository vehicleRepository;
    AppConfigSource appConfigSource;
    CourierProvider courierProvider;
    /**
     * Decides whether inputNumber gets the Vietnam mask or numberTextWatcher, and which branch of
     * isInputValid runs.
     */
    Country country;

    private PlainTextInputLayout inputNumber;
    private PlainTextInputLayout inputRegion;
    private PlainTextInputLayout colorField;
    private PlainTextInputLayout brandField;
    private TextView certificateButton;
    private FrameLayout progress;

    /**
     * Character sets that isInputValid tests each typed character against; both are filled in
     * onCreate, and letters comes from client config.
     */
    private String digits;
    private String letters;

    /**
     * Stays null until a photo is taken, a photo is picked, or the stored certificate downloads;
     * it is passed to saveVehicle as it stands, null included.
     */
    private Bitmap certificateBitmap = null;

    /**
     * Resolved in onCreateView, either from the arguments or from an adapter over the activity's
     * vehicle.
     */
    private VehicleModelInfo vehicleModelInfo;

    public static SelectVehicleNumberFragment newInstance(VehicleModelInfo vehicleModelInfo) {
        SelectVehicleNumberFragment fragment = new SelectVehicleNumberFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the given VehicleModelInfo also implements
        // Parcelable.
        args.putParcelable(ARGS_VEHICLE_MODEL, (Parcelable) vehicleModelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Screen getScreen() {
        return OtherScreen.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1023 is the request code the camera is started with in showPhotoSourceDialog; this
        // branch loads the image from the SelectImageUtils temp file and does not read data.
        if (requestCode == 1023) {
            try {
                Bitmap bitmap = BitmapLoader.loadBitmap(SelectImageUtils.getTempFile(getActivity()));
                setCertificateBitmap(bitmap);
            } catch (IOException e) {
                Log.logError("Не смог сделать фото", e);
                showError(R.string.error_unknown);
            }
        } else if (requestCode == 1024 && data != null) {
            try {
                Uri uri = data.getData();
                SelectImageUtils.copyUriToTempFile(getActivity(), uri);
                Bitmap bitmap = BitmapLoader.loadBitmap(SelectImageUtils.getTempFile(getActivity()));
                setCertificateBitmap(bitmap);
            } catch (Exception e) {
                Log.logError("Не смог выбрать фото", e);
                showError(R.string.error_unknown);
            }
        } else {
            // Any other request code, or a gallery result with null data, ends here with the
            // generic error.
            showError(R.string.error_unknown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        digits = "0123456789";
        // Needs appConfigSource already injected, or this line throws.
        letters = appConfigSource.getClientConfig().getVehicleNumberLetters();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        SelectVehicleNumberFragmentBinding binding = SelectVehicleNumberFragmentBinding.inflate(layoutInflater, container, false);

        // Null when the arguments carry no model under this key; requireArguments itself throws
        // when no arguments were set at all.
        vehicleModelInfo = requireArguments().getParcelable(ARGS_VEHICLE_MODEL);
        if (vehicleModelInfo == null) {
            Vehicle currentVehicle = getActivityVehicle();
            if (currentVehicle == null) {
                throw new RuntimeException("Fragment must have args \"ARGS_TRANSPORT_TYPE\"");
            } else {
                // Adapts the existing vehicle to VehicleModelInfo; getTonnage parses on every
                // call, so "1500" gives 1500, but a null or non-numeric tonnage throws
                // NumberFormatException when onSubmitClicked reads it.
                vehicleModelInfo = new VehicleModelInfo() {
                    @Override
                    public Integer getTonnage() {
                        return Integer.parseInt(currentVehicle.getTonnage());
                    }

                    @Override
                    public String getVolume() {
                        return currentVehicle.getVolume();
                    }

                    @Override
                    public String getName() {
                        return currentVehicle.getName();
                    }
                };
            }
        }

        inputNumber = binding.inputNumber;
        inputRegion = binding.inputRegion;
        colorField = binding.colorField;
        brandField = binding.brandField;

        certificateButton = binding.getCertificateButton;
        certificateButton.setOnClickListener(this::onPhotoButtonClicked);

        progress = binding.progress;

        // The same two config flags also make brand and colour required in onSubmitClicked.
        ViewUtilsKt.setVisibleOrGone(brandField, appConfigSource.getClientConfig().isVehicleBrandEnabled());
        ViewUtilsKt.setVisibleOrGone(colorField, appConfigSource.getClientConfig().isVehicleColorEnabled());

        // For Vietnam only the mask watcher is attached, so isInputValid never runs for VN plates.
        if (country == Country.VN) {
            inputNumber.addTextWatcher(new MaskTextWatcher(VietnamRequisites.INSTANCE.getVehicleNumberFormat().getMask()));
        } else {
            // AllCaps upper-cases typed letters before numberTextWatcher checks them against
            // letters.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.AllCaps();
            inputNumber.setFilters(filters);
            inputNumber.addTextWatcher(numberTextWatcher);
        }

        binding.backNavigationButton.setOnClickListener(this::onBackClicked);

        // Captured once here; the delete button is only visible when the activity holds a vehicle
        // to edit.
        Vehicle vehicleToDelete = getActivityVehicle();
        binding.deleteVehicleButton.setVisibility(vehicleToDelete == null ? View.GONE : View.VISIBLE);
        binding.deleteVehicleButton.setOnClickListener(v -> showDeleteConfirmation(vehicleToDelete, v));

        binding.action.setOnClickListener(this::onSubmitClicked);

        // In edit mode, fields are prefilled from the existing vehicle, with a null region or
        // colour shown as empty text.
        Vehicle vehicle = getActivityVehicle();
        if (vehicle != null) {
            inputNumber.setText(vehicle.getRegistrationPlate());
            inputRegion.setText(vehicle.getRegion() == null ? "" : vehicle.getRegion());
            colorField.setText(vehicle.getColor() != null ? vehicle.getColor() : "");
            brandField.setText(vehicle.getName());

            // A successful download marks the certificate as present, so a required-certificate
            // submit passes without a new photo; a failure is only logged.
            addDisposable(vehicleRepository.downloadRegistrationCertificate(vehicle.getId())
                    .observeOn(Schedulers.mainThread())
                    .subscribe(this::setCertificateBitmap, SelectVehicleNumberFragment::logCertificateError));
        }

        updateFieldVisibility();

        return binding.getRoot();
    }

    private void updateFieldVisibility() {
        // The region flag also makes region required in onSubmitClicked, so a hidden field is
        // never demanded.
        certificateButton.setVisibility(appConfigSource.getClientConfig().isVehicleCertificateEnabled() ? View.VISIBLE : View.GONE);
        inputRegion.setVisibility(appConfigSource.getClientConfig().isVehicleRegionEnabled() ? View.VISIBLE : View.GONE);
    }

    private void onPhotoButtonClicked(View view) {
        showPhotoSourceDialog();
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The lambda returns Unit.INSTANCE because the callback is a Kotlin function type; the request
     * codes used here must match those tested in onActivityResult.
     */
    private void showPhotoSourceDialog() {
        AlertDialogUtilsKt
                .showPhotoSourceChoice(this, photoSource -> {
                    switch (photoSource) {
                        case CAMERA:
                            CameraActivity.startForResult(this, 1023, null, PhotoType.OTHER, null);
                            break;
                        case GALLERY:
                            BitmapLoader.pickImage(this, 1024);
                            break;
                        default:
                            break;
                    }

                    return Unit.INSTANCE;
                });
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: number is always required,
     * then region, colour and brand when enabled, then the certificate when required; empty fields
     * count as missing.
     */
    private void onSubmitClicked(View view) {
        String number = getTextOrNull(inputNumber);
        String region = getTextOrNull(inputRegion);
        String color = getTextOrNull(colorField);
        String brand = getTextOrNull(brandField);

        if (number == null) {
            showError(R.string.transport_number_note);
        } else if (appConfigSource.getClientConfig().isVehicleRegionEnabled() && region == null) {
            showError(R.string.add_vehicle_error_invalid_region);
        } else if (appConfigSource.getClientConfig().isVehicleColorEnabled() && color == null) {
            showError(R.string.add_vehicle_invalid_color);
        } else if (appConfigSource.getClientConfig().isVehicleBrandEnabled() && brand == null) {
            showError(R.string.add_vehicle_invalid_brand);
        } else if (appConfigSource.getClientConfig().isVehicleCertificateRequired() && certificateBitmap == null) {
            showError(R.string.add_vehicle_registration_certificate_required);
        } else {
            Vehicle vehicle = getActivityVehicle();

            // An empty brand field becomes null in getTextOrNull, so the model's own name is used,
            // e.g. brand "" gives vehicleModelInfo.getName().
            String name = (brand == null) ? vehicleModelInfo.getName() : brand;
            String volume = vehicleModelInfo.getVolume();
            // Null tonnage stays null instead of becoming the string "null".
            String tonnage = (vehicleModelInfo.getTonnage() == null) ? null : vehicleModelInfo.getTonnage().toString();

            String typeId;
            // A VehicleModel carries its numeric type id; otherwise it is taken from the vehicle
            // being edited, or null when there is none.
            if (vehicleModelInfo instanceof VehicleModel) {
                typeId = Integer.toString(((VehicleModel) vehicleModelInfo).getTypeId());
            } else {
                typeId = (vehicle != null) ? vehicle.getTypeId() : null;
            }

            // Null when no vehicle is being edited; saveVehicle receives it as it stands.
            String id = (vehicle != null) ? vehicle.getId() : null;

            // Progress is shown before the chain starts; refreshCourier only runs after
            // saveVehicle completes, and doFinally hides progress on both success and error.
            progress.setVisibility(View.VISIBLE);
            addDisposable(vehicleRepository.saveVehicle(id, name, volume, tonnage, number, region, color, typeId, certificateBitmap)
                    .andThen(courierProvider.refreshCourier())
                    .observeOn(Schedulers.mainThread())
                    .doFinally(this::hideProgressOnSubmit)
                    .subscribe(this::showSuccessDialog, this::handleSaveError));
        }
    }

    /**
     * Also swaps in a checkmark end drawable on the certificate button, so callers must be on the
     * main thread, which is why the download is observed there.
     */
    private void setCertificateBitmap(Bitmap bitmap) {
        certificateBitmap = bitmap;
        certificateButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark_circle, 0);
    }

    private void showError(int message) {
        SnackbarExtensionsKt.showSnackbarForFragment(this, getString(message), SnackbarPlus.Style.ERROR);
    }

    private Vehicle getActivityVehicle() {
        return ((SelectVehicleActivity) requireActivity()).getVehicle();
    }

    /**
     * Both null and zero-length text give null, but whitespace such as " " is returned as is and
     * passes the required checks.
     */
    private String getTextOrNull(PlainTextInputLayout inputLayout) {
        CharSequence text = inputLayout.getText();
        return (text != null && text.length() > 0) ? text.toString() : null;
    }

    /**
     * NETWORK_ERROR is checked before INVALID_PARAMETERS; among parameter errors the first key
     * found in the order region, registration_plate, tonnage_kg, volume_m3 wins, so errors on
     * registration_plate and volume_m3 show the plate message; everything else shows the generic
     * error.
     */
    private void handleSaveError(Throwable error) throws Exception {
        int title;
        if (error instanceof ApiException) {
            ApiError apiError = ((ApiException) error).getError();
            if (apiError.getErrorCodes().contains(ApiErrorCode.NETWORK_ERROR)) {
                title = R.string.generic_network_error;
            } else if (apiError.getErrorCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
                Map<String, List<String>> parameterErrors = apiError.getParameterErrors();
                if (parameterErrors.containsKey("region")) {
                    title = R.string.add_vehicle_error_invalid_region;
                } else if (parameterErrors.containsKey("registration_plate")) {
                    title = R.string.add_vehicle_error_invalid_registration_plate;
                } else if (parameterErrors.containsKey("tonnage_kg")) {
                    title = R.string.add_vehicle_error_invalid_tonnage;
                } else if (parameterErrors.containsKey("volume_m3")) {
                    title = R.string.add_vehicle_error_invalid_volume;
                } else {
                    title = R.string.error_unknown;
                }
            } else {
                title = R.string.error_unknown;
            }
        } else {
            title = R.string.error_unknown;
        }

        showError(title);
    }

    /**
     * Returns Unit so it can be used as the Kotlin callback of the positive option.
     */
    private Unit onDeleteConfirmed(Vehicle vehicle) {
        deleteVehicle(vehicle);
        return Unit.INSTANCE;
    }

    /**
     * The dialog title is the plate; only the positive option deletes, while the negative option,
     * cancel and dismiss all do nothing and leave the screen as it is.
     */
    private void showDeleteConfirmation(Vehicle vehicle, View v) {
        AlertDialogUtilsKt
                .showAlertDialogWithCallbacks(
                        this,
                        AlertStyle.POPUP_DIALOG,
                        new AlertIcon.CustomIcon(R.drawable.ic_profile_delete_account_trashcan),
                        vehicle.getRegistrationPlate(),
                        getString(R.string.profile_settings_vehicles_remove_dialog_message),
                        new AlertOption(
                                getString(R.string.profile_settings_vehicles_remove_dialog_btn_positive),
                                AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                                () -> onDeleteConfirmed(vehicle)),
                        new AlertOption(
                                getString(R.string.profile_settings_vehicles_remove_dialog_btn_negative),
                                AlertOption.OptionStyle.SecondaryButtonStyle.INSTANCE,
                                () -> onDeleteCancelClicked()),
                        false,
                        () -> onDeleteCancelled(),
                        () -> onDeleteDismissed()
                );
    }

    /**
     * Success finishes the activity; failure offers a retry dialog that calls this method again
     * with the same vehicle, showing progress again.
     */
    private void deleteVehicle(Vehicle vehicle) {
        progress.setVisibility(View.VISIBLE);
        addDisposable(vehicleRepository.deleteVehicle(vehicle.getId())
                .observeOn(Schedulers.mainThread())
                .doFinally(this::hideProgressOnDelete)
                .subscribe(this::onDeleteSuccess,
                        throwable -> showDeleteError(vehicle, throwable)));
    }

    private void hideProgressOnDelete() throws Exception {
        progress.setVisibility(View.GONE);
    }

    private void showDeleteError(Vehicle vehicle, Throwable error) throws Exception {
        AlertMessage alertMessage = new AlertDialogBuilder()
                .setTitle(R.string.error)
                .setMessage(R.string.error_unknown)
                .setPositiveButton(R.string.retry, (d, which) -> onRetryClicked(vehicle, d, which))
                .setNegativeButton(R.string.close, null)
                .build();
        // The close button has no listener and only closes the dialog.
        new DAlertDialog(requireContext(), alertMessage).show();
    }

    private void onRetryClicked(Vehicle vehicle, DialogInterface dialog, int which) {
        deleteVehicle(vehicle);
    }

    private void hideProgressOnSubmit() throws Exception {
        progress.setVisibility(View.GONE);
    }

    /**
     * Finishes the host activity, which ends this screen once the vehicle is gone.
     */
    private void onDeleteSuccess() throws Exception {
        courierProvider.refreshCourier();
        requireActivity().finish();
    }

    private static Unit onDeleteDismissed() {
        return Unit.INSTANCE;
    }

    private static Unit onDeleteCancelled() {
        return Unit.INSTANCE;
    }

    private static Unit onDeleteCancelClicked() {
        return Unit.INSTANCE;
    }

    /**
     * Only the OK option finishes the activity; cancelling or dismissing the dialog does nothing,
     * so the screen stays open after a successful save.
     */
    private void showSuccessDialog() throws Exception {
        AlertDialogUtilsKt
                .showAlertDialogWithCallbacks(
                        this,
                        AlertStyle.POPUP_DIALOG,
                        AlertIcon.SuccessIcon.INSTANCE,
                        null,
                        getString(R.string.add_vehicle_success),
                        new AlertOption(
                                getString(R.string.ok),
                                AlertOption.OptionStyle.PrimaryButtonStyle.INSTANCE,
                                () -> finishActivity()
                        ),
                        null,
                        false,
                        () -> onSuccessCancelled(),
                        () -> onSuccessDismissed()
                );
    }

    private static Unit onSuccessDismissed() {
        return Unit.INSTANCE;
    }

    private static Unit onSuccessCancelled() {
        return Unit.INSTANCE;
    }

    private Unit finishActivity() {
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * Static because it uses no fragment state; it is the error handler for the certificate
     * download in onCreateView.
     */
    private static void logCertificateError(Throwable throwable) throws Exception {
        Log.logErrorWithTag("SelectVehicleNumberFragment", "failed to load certificate", throwable);
    }

    /**
     * Empty text is always valid. Because the watcher removes only the final character, the RU and
     * default branches look at that character alone, while ID and IN rescan the whole text into
     * letter and digit groups.
     */
    private boolean isInputValid(String text) {
        if (text.length() == 0) {
            return true;
        }

        String newSymbol = text.substring(text.length() - 1);
        int newSymbolIndex = text.length() - 1;

        // ID plates are letters (1 to 2), then digits (up to 4), then letters (up to 3), e.g.
        // "B1234XYZ" passes, while "B12345" fails at the fifth digit.
        if (country == Country.ID) {
            List<String> p2 = new ArrayList<>();
            List<String> numbers = new ArrayList<>();
            List<String> p3 = new ArrayList<>();

            for (int i = 0; i < text.length(); i += 1) {
                String s = text.substring(i, i + 1);
                boolean isNumber = digits.contains(s);
                boolean isLetter = letters.contains(s);

                if (isNumber) {
                    // A digit before any letter is rejected, e.g. "1" alone.
                    if (p2.isEmpty()) {
                        // must match /[A-Z]+/ before number
                        return false;
                    }
                    if (numbers.size() == 4) {
                        return false;
                    }
                    numbers.add(s);
                } else if (isLetter) {
                    // p2 pattern: /[A-Z]{1,2}/
                    if (numbers.isEmpty()) {
                        if (p2.size() == 2) {
                            return false;
                        }
                        p2.add(s);
                    } else {
                        // p3 pattern: /[A-Z]{1,3}/
                        if (p3.size() == 3) {
                            return false;
                        }
                        p3.add(s);
                    }
                } else {
                    // not allowed symbol
                    return false;
                }
            }

            return true;
        } else if (country == Country.IN) {
            List<String> p2 = new ArrayList<>();
            List<String> n1 = new ArrayList<>();
            List<String> p3 = new ArrayList<>();
            List<String> n2 = new ArrayList<>();

            for (int i = 0; i < text.length(); i += 1) {
                String s = text.substring(i, i + 1);
                boolean isNumber = digits.contains(s);
                boolean isLetter = letters.contains(s);

                if (isNumber) {
                    // Digits need both prefix letters first; the third digit in a row goes to n2,
                    // e.g. "MH123" gives n1 = 1,2 and n2 = 3.
                    if (p3.isEmpty() && n2.isEmpty()) {
                        // p2 and n1 part
                        if (p2.size() < 2) {
                            return false;
                        }
                        if (n1.size() == 2) {
                            n2.add(s);
                        } else {
                            n1.add(s);
                        }
                    } else {
                        // Once any suffix letter or n2 digit exists, digits go to n2, which is
                        // capped at four.
                        if (n2.size() == 4) {
                            return false;
                        }
                        n2.add(s);
                    }
                } else if (isLetter) {
                    // p2 pattern: /[A-Z]{2}/
                    if (n1.isEmpty()) {
                        if (p2.size() == 2) {
                            return false;
                        }
                        p2.add(s);
                    } else {
                        // p3 pattern: /[A-Z]{1,3}/
                        if (p3.size() == 3) {
                            return false;
                        }
                        p3.add(s);
                    }
                } else {
                    // not allowed symbol
                    return false;
                }
            }

            return true;
        } else if (country == Country.RU) {
            if (newSymbolIndex == 0) {
                return letters.contains(newSymbol);
            } else if (newSymbolIndex < 4) {
                return digits.contains(newSymbol);
            } else if (newSymbolIndex < 6) {
                return letters.contains(newSymbol);
            } else {
                return false;
            }
        } else {
            // Other countries accept any character from letters or digits, in any order.
            return (letters + digits).contains(newSymbol);
        }
    }

    // Drops the last typed character when it does not fit the country's plate format
    private final TextWatcher numberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing the character changes s again, so afterTextChanged runs on the shorter text
            // and validates it once more.
            if (!isInputValid(s.toString())) {
                s.replace(s.length() - 1, s.length(), "");
            }
        }
    };
}
