/*
 * Binds a layout whose root is a BaseLinearLayout holding a FragmentContainerView with the
 * selector ID. The root is exposed twice, as rootView and as container. inflate creates it
 * detached, attaches it only when asked, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ProfileSettingsBankSelectorBinding implements ViewBinding {
    private final BaseLinearLayout rootView;
    public final BaseLinearLayout container;
    public final FragmentContainerView selector;

    private ProfileSettingsBankSelectorBinding(BaseLinearLayout baseLinearLayout, BaseLinearLayout baseLinearLayout2, FragmentContainerView fragmentContainerView) {
        this.rootView = baseLinearLayout;
        this.container = baseLinearLayout2;
        this.selector = fragmentContainerView;
    }

    public static ProfileSettingsBankSelectorBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException before the selector is searched.
        BaseLinearLayout baseLinearLayout = (BaseLinearLayout) view;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(view, R.id.selector);
        if (fragmentContainerView != null) {
            // The same root is passed for both layout parameters, so container and rootView are
            // always the same object.
            return new ProfileSettingsBankSelectorBinding(baseLinearLayout, baseLinearLayout, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.selector)));
    }

    public static ProfileSettingsBankSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.profile_settings_bank_selector_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public BaseLinearLayout getRoot() {
        return this.rootView;
    }
}
