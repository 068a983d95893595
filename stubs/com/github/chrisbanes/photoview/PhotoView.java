// Stand-in for com.github.chrisbanes.photoview.PhotoView (no registry serves PhotoView): a plain ImageView
// without zoom that reports taps to its OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any lift of the finger counts as a tap here, and x and y are fractions of the view's own
        // size.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && photoTapListener != null) {
            // PhotoView proper gives fractions of the displayed photo and calls only on a single
            // tap.
            float x = getWidth() > 0 ? event.getX() / getWidth() : 0f;
            float y = getHeight() > 0 ? event.getY() / getHeight() : 0f;
            photoTapListener.onPhotoTap(this, x, y);
            return true;
        }
        return super.onTouchEvent(event) || photoTapListener != null;
    }
}
