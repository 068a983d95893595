/*
 * Binds the invisible_mile_gallery_activity layout, whose root is a ConstraintLayout, to typed
 * fields for its ActivityBar, PageControl and ViewPager. The one-argument inflate delegates with a
 * null parent and no attaching, so the root comes back detached for the caller to place. The
 * three-argument form inflates the tree and passes it to bind, which looks up each required child
 * in a fixed order and fails on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.PageControl;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class InvisibleMileGalleryActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ActivityBar activityBar;

    public final PageControl pageControl;

    public final ViewPager viewPager;

    private InvisibleMileGalleryActivityBinding(ConstraintLayout rootView,
        ActivityBar activityBar, PageControl pageControl,
        ViewPager viewPager) {
        this.rootView = rootView;
        this.activityBar = activityBar;
        this.pageControl = pageControl;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InvisibleMileGalleryActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent. attachToParent must
        // stay false here, because true would call addView on null.
        return inflate(inflater, null, false);
    }

    public static InvisibleMileGalleryActivityBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invisible_mile_gallery_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InvisibleMileGalleryActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.activityBar;
            ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
            if (activityBar == null) {
                break missingId;
            }

            id = R.id.pageControl;
            PageControl pageControl = ViewBindings.findChildViewById(rootView, id);
            if (pageControl == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout, even when all three children were found.
            return new InvisibleMileGalleryActivityBinding((ConstraintLayout) rootView, activityBar,
                pageControl, viewPager);
        }
        // This is reached only through a break, so id still holds the lookup that failed. Its
        // resource name goes into the exception message; for example, the name ends in viewPager
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
