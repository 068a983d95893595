/*
 * Binds the rating rules dialog layout: a ScrollView root containing two title and message pairs
 * of LinkableTextView plus a done button. bind resolves all five children in a fixed nested order,
 * recording the ID of each lookup so a failure names the first absent view. Only then does it call
 * the private constructor. inflate produces the hierarchy and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingRulesDialogBinding implements ViewBinding {
    private final ScrollView rootView;

    public final LinkableTextView activityRatingMessage;

    public final LinkableTextView activityRatingTitle;

    public final Button doneButton;

    public final LinkableTextView ratingMessage;

    public final LinkableTextView ratingTitle;

    private RatingRulesDialogBinding(ScrollView rootView,
            LinkableTextView activityRatingMessage,
            LinkableTextView activityRatingTitle, Button doneButton,
            LinkableTextView ratingMessage, LinkableTextView ratingTitle) {
        this.rootView = rootView;
        this.activityRatingMessage = activityRatingMessage;
        this.activityRatingTitle = activityRatingTitle;
        this.doneButton = doneButton;
        this.ratingMessage = ratingMessage;
        this.ratingTitle = ratingTitle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RatingRulesDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent. The
        // explicit addView then attaches it when requested, and a null parent with attachToParent
        // true throws there.
        View root = inflater.inflate(R.layout.rating_rules_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingRulesDialogBinding bind(View rootView) {
        // Lookup order is activityRatingMessage, activityRatingTitle, doneButton, ratingMessage,
        // ratingTitle. If doneButton and ratingTitle are both absent, the exception reports
        // R.id.doneButton and ratingTitle is never checked.
        int id = R.id.activityRatingMessage;
        LinkableTextView activityRatingMessage = ViewBindings.findChildViewById(rootView, R.id.activityRatingMessage);
        if (activityRatingMessage != null) {
            id = R.id.activityRatingTitle;
            LinkableTextView activityRatingTitle = ViewBindings.findChildViewById(rootView, R.id.activityRatingTitle);
            if (activityRatingTitle != null) {
                id = R.id.doneButton;
                Button doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
                if (doneButton != null) {
                    id = R.id.ratingMessage;
                    LinkableTextView ratingMessage = ViewBindings.findChildViewById(rootView, R.id.ratingMessage);
                    if (ratingMessage != null) {
                        id = R.id.ratingTitle;
                        LinkableTextView ratingTitle = ViewBindings.findChildViewById(rootView, R.id.ratingTitle);
                        if (ratingTitle != null) {
                            // Reached only after all five lookups succeed, so the binding never
                            // holds a null child field; the root cast requires a ScrollView.
                            return new RatingRulesDialogBinding((ScrollView) rootView,
                                    activityRatingMessage, activityRatingTitle, doneButton,
                                    ratingMessage, ratingTitle);
                        }
                    }
                }
            }
        }
        // Thrown as a NullPointerException whose message carries the resource name of the failing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
