// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView is not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position relative to the view's width and height (0..1). */
    void onPhotoTap(ImageView view, float x, float y);
}
