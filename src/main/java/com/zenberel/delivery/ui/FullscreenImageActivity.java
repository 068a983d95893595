/*
 * Shows one image file full screen. onCreate decodes the path from the INTENT_PARAM_IMAGE extra
 * into a bitmap and makes a centre-inside ImageView the whole content. onResume reports the screen
 * to analytics every time the Activity becomes visible.
 */
package com.zenberel.delivery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;

import app.ui.BaseActivity;

public class FullscreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent must carry extras, or getExtras returns null and this line throws. A missing
        // or unreadable path makes decodeFile return null, which leaves the view empty.
        Bitmap b = BitmapFactory.decodeFile(getIntent().getExtras().getString("INTENT_PARAM_IMAGE"));
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(b);
        setContentView(imageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }
}
