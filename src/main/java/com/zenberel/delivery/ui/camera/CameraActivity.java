/*
 * Opens the device camera app so it writes one photo into SelectImageUtils' temp file. The file is
 * shared with the camera app through a FileProvider under the package name plus ".provider". The
 * activity finishes with RESULT_OK only when the camera app reports success. Callers launch it
 * with start or startForResult, which pack the recipient name, the photo type and an optional
 * intent to hand back.
 */
package com.zenberel.delivery.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zenberel.utils.SelectImageUtils;

import app.ui.BaseActivity;
import my.delivery.R;
import ru.mibetec.base.logging.Log;

/**
 * Takes one photo with the device camera into SelectImageUtils' temp file, which the caller reads
 * once it gets RESULT_OK. The result carries the caller's intent back as "returnable_data" and the
 * recipient's name as INTENT_PARAM_RECIPIENT_FULL_NAME.
 */
public class CameraActivity extends BaseActivity {

    private static final String EXTRA_RECIPIENT_FULL_NAME = "INTENT_PARAM_RECIPIENT_FULL_NAME";
    private static final String EXTRA_PHOTO_TYPE = "photo_type";
    private static final String EXTRA_RETURNABLE_DATA = "returnable_data";
    /**
     * Request code for the camera app; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CAPTURE = 1;

    public static void start(Activity activity, int requestCode, @Nullable String recipientFullName,
                             PhotoTypeContract photoType, @Nullable Intent returnableData) {
        activity.startActivityForResult(createIntent(activity, recipientFullName, photoType, returnableData), requestCode);
    }

    /**
     * Goes through the fragment, so the result arrives in that fragment's onActivityResult.
     */
    public static void start(Fragment fragment, int requestCode, @Nullable String recipientFullName,
                             PhotoTypeContract photoType, @Nullable Intent returnableData) {
        startForResult(fragment, requestCode, recipientFullName, photoType, returnableData);
    }

    public static void startForResult(Fragment fragment, int requestCode, @Nullable String recipientFullName,
                                      PhotoTypeContract photoType, @Nullable Intent returnableData) {
        fragment.startActivityForResult(createIntent(fragment.requireContext(), recipientFullName, photoType, returnableData), requestCode);
    }

    /**
     * A null name or null returnable intent is still put as an extra.
     */
    private static Intent createIntent(Context context, @Nullable String recipientFullName,
                                       PhotoTypeContract photoType, @Nullable Intent returnableData) {
        return new Intent(context, CameraActivity.class)
                .putExtra(EXTRA_RECIPIENT_FULL_NAME, recipientFullName)
                .putExtra(EXTRA_PHOTO_TYPE, photoType)
                .putExtra(EXTRA_RETURNABLE_DATA, returnableData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the camera's result.
        if (savedInstanceState != null || isFinishing()) {
            return;
        }
        try {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", SelectImageUtils.getTempFile(this));
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (Exception e) {
            // No camera app, or no temp file: the caller gets RESULT_CANCELED.
            Log.logError("Cannot open camera", e);
            Toast.makeText(this, R.string.photo_cannot_use_camera, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result not for the camera request is left to the base class.
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // The camera app's data intent is not passed on; only the extras from the launching
            // intent go back.
            Intent result = new Intent()
                    .putExtra(EXTRA_RECIPIENT_FULL_NAME, getIntent().getStringExtra(EXTRA_RECIPIENT_FULL_NAME))
                    .putExtra(EXTRA_RETURNABLE_DATA, (Intent) getIntent().getParcelableExtra(EXTRA_RETURNABLE_DATA));
            setResult(RESULT_OK, result);
        } else {
            // Any other result, including a capture the user cancelled, reports cancellation.
            setResult(RESULT_CANCELED);
        }
        // Finishes in both cases, so the screen never stays open once the camera returns.
        finish();
    }
}
