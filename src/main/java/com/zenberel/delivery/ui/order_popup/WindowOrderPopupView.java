/*
 * Shows an order popup view through the system WindowManager as a centered, dimmed overlay sized
 * to the screen minus the status bar. showView fetches the WindowManager lazily from the
 * application context and posts the addView to the context's main looper. closeView and
 * updateViewLayout use that stored manager, so showView must have run first.
 */
package com.zenberel.delivery.ui.order_popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import ru.mibetec.base.logging.Log;

public class WindowOrderPopupView implements OrderPopupWindowManager {
    private WindowManager windowManager;

    private WindowManager.LayoutParams createLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.gravity = Gravity.CENTER;
        // TYPE_APPLICATION_OVERLAY is used from API 26 (O) on, and TYPE_PHONE before that.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // The window height leaves out the status bar; for example, a 2340 px display with an 80
        // px status bar gives a 2260 px window.
        params.height = context.getResources().getDisplayMetrics().heightPixels -
                getStatusBarHeight(context.getResources());
        params.format = PixelFormat.TRANSLUCENT;
        params.alpha = 1f;
        params.packageName = context.getPackageName();
        params.buttonBrightness = 1f;
        params.windowAnimations = android.R.style.Animation_Dialog;

        return params;
    }

    private void addViewToWindow(View view, Context context) {
        windowManager.addView(view, createLayoutParams(context));
    }

    public int getStatusBarHeight(Resources resources) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and then 0 px is used.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void closeView(View view) {
        try {
            // A null window token means the view is not attached, so removal is skipped.
            // Exceptions from removeView are logged and not rethrown.
            if (view.getWindowToken() != null) {
                windowManager.removeView(view);
            }
        } catch (IllegalArgumentException ie) {
            Log.logVerbose("View is already detached: " + ie.getLocalizedMessage());
            Log.logException("Popup order view is already detached:", ie);
        } catch (Exception e) {
            Log.logVerbose("Unknown exception during remove view: " + e.getLocalizedMessage());
            Log.logException("Unknown exception: ", e);
        }
    }

    @Override
    public void showView(Context context, View view) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (view.getId() == 0) {
            // A view with id 0 is rejected here, before any window work is posted.
            throw new IllegalArgumentException();
        }

        new Handler(context.getMainLooper()).post(() -> addViewToWindow(view, context));
    }

    @Override
    public void updateViewLayout(View view) {
        // Rebuilds the params from the view's context, so the current display size is applied
        // again.
        windowManager.updateViewLayout(view, createLayoutParams(view.getContext()));
    }
}
