/*
 * Binds the onboarding screen layout: a ConstraintLayout root holding two buttons, a background
 * and a foreground image, a heading, a LinkableTextView body, a Barrier and a nested
 * ConstraintLayout. inflate creates the layout detached, adds it to the parent only when asked,
 * and hands it to bind. bind looks up each required child in a fixed order and builds the binding
 * only when all eight are present.
 */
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

    private OnboardingRegularScreenBinding(ConstraintLayout rootView, Button actionButton, ImageView background, LinkableTextView bodyText, Barrier buttonsBarrier, TextView headingText, ImageView image, Button nextButton, ConstraintLayout viewContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.background = background;
        this.bodyText = bodyText;
        this.buttonsBarrier = buttonsBarrier;
        this.headingText = headingText;
        this.image = image;
        this.nextButton = nextButton;
        this.viewContainer = viewContainer;
    }

    public static OnboardingRegularScreenBinding bind(View view) {
        // Each nested step overwrites id before its lookup, so at the throw id is the first child
        // that was not found. For example, if actionButton and background exist but bodyText does
        // not, id is R.id.bodyText, the message names bodyText, and the five later children are
        // never searched.
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(view, id);
            if (background != null) {
                id = R.id.bodyText;
                LinkableTextView bodyText = ViewBindings.findChildViewById(view, id);
                if (bodyText != null) {
                    id = R.id.buttonsBarrier;
                    // A Barrier is a non-drawing ConstraintLayout helper, yet it is still looked
                    // up and required like the visible children.
                    Barrier buttonsBarrier = ViewBindings.findChildViewById(view, id);
                    if (buttonsBarrier != null) {
                        id = R.id.headingText;
                        TextView headingText = ViewBindings.findChildViewById(view, id);
                        if (headingText != null) {
                            id = R.id.image;
                            ImageView image = ViewBindings.findChildViewById(view, id);
                            if (image != null) {
                                id = R.id.nextButton;
                                Button nextButton = ViewBindings.findChildViewById(view, id);
                                if (nextButton != null) {
                                    id = R.id.viewContainer;
                                    // viewContainer is a separate ConstraintLayout nested inside
                                    // the root and found by ID; the root itself comes from casting
                                    // view below.
                                    ConstraintLayout viewContainer = ViewBindings.findChildViewById(view, id);
                                    if (viewContainer != null) {
                                        return new OnboardingRegularScreenBinding((ConstraintLayout) view, actionButton, background, bodyText, buttonsBarrier, headingText, image, nextButton, viewContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OnboardingRegularScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent and false gives the root the parent's layout params without
        // attaching it.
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
