package com.zenberel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.delivery.ui.camera.PhotoTypeContract;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.courier.local.models.Photo;

/**
 * Helps to choose image both from activity and fragment
 */
public class SelectImageUtils {

  /**
   * How many bytes to copy at once
   */
  private final static int BUFFER_SIZE = 8192;

  /**
   * Current calling context - either activity or fragment
   */
  private static Context contextOf(Object caller) {
    // The caller must be an Activity or a Fragment; any other type throws ClassCastException.
    return caller instanceof Activity ? (Activity) caller : ((Fragment) caller).getActivity();
  }

  /**
   * Returns the temp file which saveBitmapToTempFile and copyUriToTempFile write into
   */
  public static File getTempFile(Context context) throws IllegalStateException, IOException {
    // Throws only when the app's internal files directory is not available.
    if (context.getFilesDir() != null) {
      // Every call returns the same path, so each new image overwrites the previous one.
      File tempFile = new File(context.getFilesDir(), "temp.png");
      if (!tempFile.exists()) {
        tempFile.getParentFile().mkdirs();
        tempFile.createNewFile();
      }
      return tempFile;
    } else {
      throw new IllegalStateException("Files directory is not available");
    }
  }

  /**
   * Compresses the bitmap as PNG into the temp file
   */
  public static void saveBitmapToTempFile(Context context, Bitmap bitmapPicture)
          throws IllegalStateException, IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument has no effect.
      bitmapPicture.compress(Bitmap.CompressFormat.PNG, 0, bos);
      byte[] data = bos.toByteArray();

      in = new ByteArrayInputStream(data);
      // FileOutputStream truncates the existing temp file before writing.
      out = new BufferedOutputStream(new FileOutputStream(getTempFile(context)), BUFFER_SIZE);
      byte[] buffer = new byte[BUFFER_SIZE];
      for (; ; ) {
        int read = in.read(buffer);
        // read returns -1 at the end of the stream.
        if (read <= 0) {
          break;
        }
        out.write(buffer, 0, read);
      }
    } catch (Exception e) {
      Log.logDebug(String.valueOf(e.getMessage()));
      throw new IOException(e);
    } finally {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }
  }

  /**
   * This method will read URI nature & context (can be content://) and will load it into local file
   */
  public static void copyUriToTempFile(Context context, Uri uri)
          throws IllegalStateException, IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      in = context.getContentResolver().openInputStream(uri);
      // Same temp file and truncation as saveBitmapToTempFile.
      out = new BufferedOutputStream(new FileOutputStream(getTempFile(context)), BUFFER_SIZE);
      byte[] buffer = new byte[BUFFER_SIZE];
      for (; ; ) {
        int read = in.read(buffer);
        if (read <= 0) {
          break;
        }
        out.write(buffer, 0, read);
      }
    } catch (Exception e) {
      Log.logDebug(String.valueOf(e.getMessage()));
      throw new IOException(e);
    } finally {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }
  }

  /**
   * Handle result activity for fragments
   *
   * @param fragment caller
   * @param callback on OK to get the image file
   * @param requestCode if this is one of interest
   * @param resultCode should be RESULT_OK
   * @param data which can contain image & data
   */
  public static void handleFragmentResult(
          final Fragment fragment,
          ResultCallback callback,
          boolean useFront,
          int requestCode,
          int resultCode,
          final Intent data) {
    handleResult(fragment, callback, useFront, requestCode, resultCode, data);
  }

  /**
   * Handle result activity for activities
   *
   * @param activity caller
   * @param callback on OK to get the image file
   * @param requestCode if this is one of interest
   * @param resultCode should be RESULT_OK
   * @param data which can contain image & data
   */
  public static void handleActivityResult(
          final Activity activity,
          ResultCallback callback,
          boolean useFront,
          int requestCode,
          int resultCode,
          final Intent data) {
    handleResult(activity, callback, useFront, requestCode, resultCode, data);
  }

  /**
   * Handle result activity (picture or URI)
   */
  private static void handleResult(
          final Object caller,
          ResultCallback callback,
          boolean useFront,
          int requestCode,
          int resultCode,
          final Intent data) {

    // Cancelled or failed results are ignored and the callback is not called.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    // The returnable intent, if any, goes to the callback unchanged.
    Intent returnable = data.getParcelableExtra("returnable_data");

    // Request codes: 1000 comes from openCameraWithIntent, and 1002 and 1003 come from pickMedia.
    switch (requestCode) {
      // Photo from the camera
      case 1000: {
        try {
          if (callback != null) {
            // The callback gets the shared temp file; nothing is written to it in this case.
            callback.onPhotoTaken(
                    getTempFile(
                            contextOf(caller)),   // Resulted photo
                    returnable
            );
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Activities are Contexts themselves; for fragments their current context is used.
          Context context = caller instanceof Context ? (Context) caller : ((Fragment) caller).getContext();
          DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.photo_cannot_use_camera));
        }
        break;
      }
      // Photo from the gallery
      case 1002: {
        try {
          Uri uri = data.getData();
          // The picked content is copied into the temp file before the callback, overwriting
          // earlier content.
          copyUriToTempFile(
                  contextOf(caller),  // Caller windows
                  uri                 // Selected image URI
          );
          if (callback != null) callback.onPhotoTaken(
                  getTempFile(
                          contextOf(caller)),   // Resulted photo
                  returnable);
        } catch (Exception e) {
          e.printStackTrace();
          Context context = caller instanceof Context ? (Context) caller : ((Fragment) caller).getContext();
          DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.photo_cannot_use_camera));
        }
        break;
      }
      // Other media, such as video from the gallery
      case 1001:
      case 1003: {
        try {
          if (requestCode == 1003) {
            copyUriToTempFile(contextOf(caller), data.getData());
          }
          if (callback != null) {
            callback.onMediaChosen(
                    getTempFile(
                            contextOf(caller)),   // Resulted photo
                    returnable
            );
          }
        } catch (Exception e) {
          e.printStackTrace();
          Context context = caller instanceof Context ? (Context) caller : ((Fragment) caller).getContext();
          DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.photo_cannot_use_camera));
        }
        break;
      }
    }
  }

  /**
   * Pick image - the caller should handle the result on {@link SelectImageUtils#handleActivityResult(Activity,
   * ResultCallback, boolean, int, int, Intent)}
   * {@link SelectImageUtils#handleFragmentResult(Fragment, ResultCallback, boolean, int, int, Intent)}
   */
  public static void pickMedia(Object caller, EnumSet<MediaType> types) {
    try {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
      // PHOTO takes precedence. Any set without it, even an empty one, opens the video picker.
      if (types.contains(MediaType.PHOTO)) {
        intent.setType("image/*");
        startForResult(caller, intent, 1002);
      } else {
        intent.setType("video/*");
        startForResult(caller, intent, 1003);
      }
    } catch (Exception e) {
      // Any failure to start the picker, such as no app that can handle the intent, shows an error
      // dialog.
      Context context = caller instanceof Context ? (Context) caller : ((Fragment) caller).getContext();
      DAlertDialog.showSimpleDialog(context, context.getString(R.string.error), context.getString(R.string.photo_cannot_use_gallery));
    }
  }

  /**
   * Open activity which produces caller's result
   */
  private static void startForResult(Object caller, Intent intent, int type) {
    if (caller instanceof Activity) {
      ((Activity) caller).startActivityForResult(intent, type);
    } else {
      ((Fragment) caller).startActivityForResult(intent, type);
    }
  }

  /**
   * Open camera from element
   */
  public static void openCamera(Fragment caller, PhotoTypeContract photoType) {
    openCameraWithIntent(caller, photoType, null);
  }

  private static void openCameraWithIntent(Fragment caller, PhotoTypeContract photoType, Intent intentToReturn) {
    // Request code 1000 is the one handleResult treats as a camera photo.
    CameraActivity.startForResult(caller, 1000, null, photoType, intentToReturn);
  }

  /**
   * Open camera from element
   */
  public static void openCameraForType(Fragment caller, Photo.Type serverType) {
    // The server photo type is mapped to a PhotoType using the currently stored country.
    Country country = SharedPreferencesCountryProvider.getProvider().getCountry();
    PhotoType type = PhotoType.Companion.fromServerType(serverType, country);
    openCameraWithIntent(caller, type, null);
  }

  /**
   * Open camera from element
   */
  public static void openCameraForTypeWithIntent(Fragment caller, Photo.Type serverType, Intent intentToReturn) {
    Country country = SharedPreferencesCountryProvider.getProvider().getCountry();
    PhotoType type = PhotoType.Companion.fromServerType(serverType, country);
    openCameraWithIntent(caller, type, intentToReturn);
  }

  public enum MediaType {
    PHOTO,
    VIDEO
  }

  /**
   * Picture callback
   */
  public interface ResultCallback {

    /**
     * Called with a photo from the camera or the gallery
     */
    void onPhotoTaken(File file, Intent returnable);

    /**
     * Called for other chosen media, such as video
     */
    void onMediaChosen(File file, Intent returnable);
  }

}
