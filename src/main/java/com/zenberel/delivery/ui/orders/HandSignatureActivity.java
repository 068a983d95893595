/*
 * Captures a handwritten signature on screen and returns it to the caller. onCreate adds a
 * SignatureView to the paint container and shows the name and position fields only when the client
 * config asks for signature details. The toolbar's erase button clears the strokes, and send
 * renders them onto a white bitmap. Send then checks the required fields, writes the bitmap to a
 * temporary file through SelectImageUtils, and finishes with RESULT_OK and an intent carrying the
 * typed name, the position and the parcelable the caller passed in. SignatureView keeps its
 * strokes in its own bitmap, growing it when the view gets larger and tracking each finger's last
 * point.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.SelectImageUtils;

import java.io.IOException;
import java.util.HashMap;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DensityUtilsKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigSource;

public class HandSignatureActivity extends BaseSignatureActivity {
  private EditText positionEdit;
  private EditText fullNameEdit;

  private SignatureView signatureView;

  /**
   * Set from outside through HandSignatureActivityInjector and read both in onCreate and on send,
   * so it must be set before onCreate runs.
   */
  AppConfigSource appConfig;

  @Override
  protected boolean isLandscapeAllowed() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.signature_activity);

    View recipientsContainer = findViewById(R.id.credentialsContainer);
    positionEdit = findViewById(R.id.recipientPositionTextView);
    fullNameEdit = findViewById(R.id.recipientFullNameTextView);
    TextInputLayout positionLayout = findViewById(R.id.recipientPositionInputLayout);
    TextInputLayout fullNameLayout = findViewById(R.id.recipientFullNameInputLayout);
    // Created in code, not in the layout, then added to paintContainer at full size. The
    // requestFocus call below works because the constructor made the view focusable.
    signatureView = new SignatureView(this);

    ActivityBar actionBar = findViewById(R.id.activityBar);
    // Uses the title extra that startHandSignature sets. It is null if the activity was started
    // some other way.
    actionBar.setTitle(getIntent().getStringExtra("title"));
    actionBar.createToolbarButton(R.drawable.ic_erase, 0, this::onEraseClicked);
    actionBar.createToolbarButton(R.drawable.ic_send, R.color.gray_primary, this::onSendClicked);
    FrameLayout paintContainer = findViewById(R.id.paintContainer);
    paintContainer.addView(signatureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    signatureView.requestFocus();

    // Asking for recipient full name and position
    // Feature is hidden behind config param
    boolean isDetailsRequired =
        appConfig.getClientConfig().isSignatureDetailsRequired();
    if (isDetailsRequired) {
      recipientsContainer.setVisibility(View.VISIBLE);
    } else {
      recipientsContainer.setVisibility(View.GONE);
    }

    // Both hints get the asterisk even when the fields are hidden. markRequired skips a null
    // layout.
    markRequired(positionLayout);
    markRequired(fullNameLayout);
  }

  private void onEraseClicked(View v) {
    signatureView.clearCanvas();
  }

  private void onSendClicked(View v) {
    // The output image matches the view's current size, not the backing bitmap, which can be
    // larger after the view shrank.
    final int dstImageWidth = signatureView.getWidth();
    final int dstImageHeight = signatureView.getHeight();

    final Bitmap dstBitmap = Bitmap.createBitmap(dstImageWidth, dstImageHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dstBitmap);

    // White is painted first because the stroke bitmap is transparent outside the strokes. draw()
    // then runs onDraw, which copies the strokes on top.
    canvas.drawColor(Color.WHITE);
    signatureView.draw(canvas);

    // Validation check of both fullName and position when they are required
    if (appConfig.getClientConfig().isSignatureDetailsRequired()) {
      // Both-empty is checked first, so the user sees one combined message instead of only the
      // name error.
      if (TextUtils.isEmpty(fullNameEdit.getText()) && TextUtils.isEmpty(positionEdit.getText())) {
        DAlertDialog.showSimpleDialog(this, getString(R.string.error),
            getString(R.string.signature_please_fill_full_name_and_position));
        return;
      }

      if (TextUtils.isEmpty(fullNameEdit.getText())) {
        DAlertDialog.showSimpleDialog(this, getString(R.string.error),
            getString(R.string.signature_please_fill_name));
        return;
      }

      if (TextUtils.isEmpty(positionEdit.getText())) {
        DAlertDialog.showSimpleDialog(this, getString(R.string.error),
            getString(R.string.signature_please_fill_position));
        return;
      }
    }

    Intent resIntent = new Intent();
    try {
      // A failed write stops the send. The error is logged, and the activity stays open without
      // setting a result.
      SelectImageUtils.saveBitmapToTempFile(this, dstBitmap);
    } catch (IOException e) {
      e.printStackTrace();
      Log.logError("error during saving signature picture: ", e);
      return;
    }

    resIntent.putExtra("INTENT_PARAM_RECIPIENT_FULL_NAME", fullNameEdit.getText().toString());
    resIntent.putExtra("INTENT_PARAM_RECIPIENT_POSITION", positionEdit.getText().toString());
    // The cast picks the Parcelable overload of putExtra, so the caller's own data comes back
    // unchanged in type alongside the result.
    resIntent.putExtra("INTENT_PARAM_RETURNABLE_DATA",
        (Parcelable) getIntent().getParcelableExtra("INTENT_PARAM_RETURNABLE_DATA"));
    setResult(RESULT_OK, resIntent);
    finish();
  }

  private void markRequired(TextInputLayout inputLayout) {
    if (inputLayout == null) return;
    String hint = inputLayout.getHint() + " *";
    inputLayout.setHint(hint);
  }

  /**
   * Draws finger strokes into an off-screen bitmap and copies it to the screen in onDraw, so
   * strokes survive redraws. canvas and bitmap stay null until the first onSizeChanged, and
   * touches before then only invalidate.
   */
  static class SignatureView extends View {
    private Canvas canvas;
    private final Paint paint;
    private Bitmap bitmap;
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PointF> activePointers = new HashMap<>();

    public SignatureView(Context context) {
      super(context);
      setFocusable(true);

      paint = new Paint();
      paint.setAntiAlias(true);
      // A 2 dp stroke with round caps, so joined segments look continuous. clearCanvas sets the
      // colour to black, and onSizeChanged calls it for each new bitmap.
      paint.setStrokeWidth(DensityUtilsKt.contextDpToPx(context, 2));
      paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawSegment(float startX, float startY, float endX, float endY) {
      // Checks bitmap but draws on canvas. onSizeChanged assigns both in the same call, so they
      // are either both null or both set.
      if (bitmap != null) {
        canvas.drawLine(startX, startY, endX, endY, paint);
      }
      invalidate();
    }

    public void clearCanvas() {
      if (canvas == null) return;

      // CLEAR mode wipes every pixel to transparent, whatever colour is given.
      canvas.drawColor(0x00ffffff, PorterDuff.Mode.CLEAR);

      paint.setColor(Color.BLACK);
      invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, 0, 0, null);
      }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      // The bitmap only grows, each side becoming the larger of the old and new sizes. Example: a
      // 1080x600 bitmap and a new size of 800x900 give a 1080x900 bitmap, with the old strokes
      // copied at 0,0.
      int curW = bitmap != null ? bitmap.getWidth() : 0;
      int curH = bitmap != null ? bitmap.getHeight() : 0;
      // No new bitmap when the current one already covers the new size, so shrinking or rotating
      // back keeps the same bitmap and its strokes.
      if (curW >= w && curH >= h) {
        return;
      }

      if (curW < w)
        curW = w;
      if (curH < h)
        curH = h;

      Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
      Canvas newCanvas = new Canvas();
      newCanvas.setBitmap(newBitmap);
      canvas = newCanvas;
      // The new bitmap is cleared first, then the old strokes are copied onto it.
      clearCanvas();
      if (bitmap != null) {
        newCanvas.drawBitmap(bitmap, 0, 0, null);
      }
      bitmap = newBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Compared unmasked, which still matches ACTION_DOWN and ACTION_MOVE because those two carry
      // no pointer index.
      final int action = event.getAction();
      final int historySize = event.getHistorySize();
      final int pointerCount = event.getPointerCount();

      if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {

        // For each pointer, the historical samples batched into this event are replayed in order,
        // drawing from the previous point to each sample and then on to the current position.
        for (int i = 0; i < pointerCount; i++) {
          PointF linePoint = activePointers.get(event.getPointerId(i));
          for (int h = 0; h < historySize; h++) {
            // With no stored point, the first sample only starts the stroke, and no segment is
            // drawn to it.
            if (linePoint == null) {
              linePoint = new PointF(event.getHistoricalX(i, h), event.getHistoricalY(i, h));
              continue;
            }
            drawSegment(event.getHistoricalX(i, h), event.getHistoricalY(i, h), linePoint.x, linePoint.y);
            linePoint.set(event.getHistoricalX(i, h), event.getHistoricalY(i, h));
          }
          if (linePoint != null) drawSegment(event.getX(i), event.getY(i), linePoint.x, linePoint.y);

          // Example: DOWN at (10,10) has no stored point and no history, so nothing is drawn and
          // (10,10) is stored. A MOVE with history (12,11) and current (15,13) then draws
          // (10,10)-(12,11) and (12,11)-(15,13).
          activePointers.remove(event.getPointerId(i));
          activePointers.put(event.getPointerId(i), new PointF(event.getX(i), event.getY(i)));
        }
      }

      // Lifting the last finger, or a cancel, ends every stroke, so the next touch does not join
      // onto the old line.
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        for (int i = 0; i < pointerCount; i++) {
          activePointers.remove(event.getPointerId(i));
        }
      }
      // A lifted secondary pointer is forgotten so a later reuse of its id starts a new stroke.
      if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
        activePointers.remove(event.getPointerId(event.getActionIndex()));
      }
      // Always consumes the event, so the view keeps receiving the rest of the gesture.
      return true;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the screen each time it comes to the foreground, not only on creation.
    Analytics.trackScreen(OtherScreen.INSTANCE);
  }
}
