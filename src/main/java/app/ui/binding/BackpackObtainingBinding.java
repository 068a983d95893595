/*
 * Holds the views of the backpack-obtaining screen layout, whose FrameLayout root contains a
 * notice, a bottom panel, a progress view, a return button and two fragment containers. inflate
 * builds the hierarchy and hands it to bind. bind resolves all seven children in a fixed nested
 * order and either returns a filled instance or throws. The constructor is private and called only
 * from bind after every check passes, so each public field of a constructed binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;
import ru.mibetec.base.ui.views.LinkableTextView;
import ru.mibetec.base.ui.views.ProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackpackObtainingBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Looked up only as a generic View, so callers get no widget-specific API on it without a
     * cast.
     */
    public final View background;

    public final LinkableTextView notice;

    public final BottomPanel panel;

    public final ProgressView progress;

    public final Button returnBackpackButton;

    public final FragmentContainerView uploadReceiptContainer;

    public final FragmentContainerView uploadReturnBackpackContainer;

    private BackpackObtainingBinding(FrameLayout rootView, View background,
            LinkableTextView notice, BottomPanel panel,
            ProgressView progress, Button returnBackpackButton,
            FragmentContainerView uploadReceiptContainer,
            FragmentContainerView uploadReturnBackpackContainer) {
        this.rootView = rootView;
        this.background = background;
        this.notice = notice;
        this.panel = panel;
        this.progress = progress;
        this.returnBackpackButton = returnBackpackButton;
        this.uploadReceiptContainer = uploadReceiptContainer;
        this.uploadReturnBackpackContainer = uploadReturnBackpackContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BackpackObtainingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from the class name. Attaching is done by addView after
        // inflation rather than by the inflater, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.profile_settings_fragment_backpack_obtaining, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackpackObtainingBinding bind(View rootView) {
        // Each lookup sits inside the previous non-null check, so lookups stop at the first absent
        // view and id still holds that view's ID. For example, if panel exists but progress does
        // not, the exception names R.id.progress and the last three IDs are never queried.
        int id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, R.id.background);
        if (background != null) {
            id = R.id.notice;
            LinkableTextView notice = ViewBindings.findChildViewById(rootView, R.id.notice);
            if (notice != null) {
                id = R.id.panel;
                BottomPanel panel = ViewBindings.findChildViewById(rootView, R.id.panel);
                if (panel != null) {
                    id = R.id.progress;
                    ProgressView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        id = R.id.returnBackpackButton;
                        Button returnBackpackButton = ViewBindings.findChildViewById(rootView, R.id.returnBackpackButton);
                        if (returnBackpackButton != null) {
                            id = R.id.uploadReceiptContainer;
                            FragmentContainerView uploadReceiptContainer = ViewBindings.findChildViewById(rootView, R.id.uploadReceiptContainer);
                            if (uploadReceiptContainer != null) {
                                id = R.id.uploadReturnBackpackContainer;
                                FragmentContainerView uploadReturnBackpackContainer = ViewBindings.findChildViewById(rootView, R.id.uploadReturnBackpackContainer);
                                if (uploadReturnBackpackContainer != null) {
                                    // The cast requires the layout root to be a FrameLayout; any
                                    // other root type throws ClassCastException instead of the
                                    // missing-view exception.
                                    return new BackpackObtainingBinding((FrameLayout) rootView,
                                            background, notice, panel, progress, returnBackpackButton,
                                            uploadReceiptContainer, uploadReturnBackpackContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
