package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class OnboardingRegularScreenBinding implements ViewBinding {
    public final Button actionButton;
    public final ImageView background;
    public final LinkableTextView bodyText;
    public final Barrier buttonsBarrier;
    public final TextView headingText;
    public final ImageView image;
    public final Button nextButton;
    private final ConstraintLayout rootView;
    public final ConstraintLayout viewContainer;

    /**
     * Parameter order must match the argument order at the single call in bind. Several share a
     * type, so a swap would still compile.
     */
    private OnboardingRegularScreenBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, LinkableTextView linkableTextView, Barrier barrier, TextView textView, ImageView imageView2, Button button2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.background = imageView;
        this.bodyText = linkableTextView;
        this.buttonsBarrier = barrier;
        this.headingText = textView;
        this.image = imageView2;
        this.nextButton = button2;
        this.viewContainer = constraintLayout2;
    }

    /**
     * Eight required children are checked in a fixed order, and id is updated before each lookup.
     * For example, if actionButton and background are found but bodyText is missing, the exception
     * names bodyText.
     */
    public static OnboardingRegularScreenBinding bind(View view) {
        int id = R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.background;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.bodyText;
                LinkableTextView linkableTextView = (LinkableTextView) ViewBindings.findChildViewById(view, id);
                if (linkableTextView != null) {
                    id = R.id.buttonsBarrier;
                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (barrier != null) {
                        id = R.id.headingText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.image;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = R.id.nextButton;
                                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                if (button2 != null) {
                                    id = R.id.viewContainer;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout != null) {
                                        // The root is cast to ConstraintLayout. viewContainer is a
                                        // separate child, not the root.
                                        return new OnboardingRegularScreenBinding((ConstraintLayout) view, button, imageView, linkableTextView, barrier, textView, imageView2, button2, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. id still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OnboardingRegularScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind receives the new root. It is added to viewGroup only on
        // request, and then viewGroup must be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.onboarding_regular_screen_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
