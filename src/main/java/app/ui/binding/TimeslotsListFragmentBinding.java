/*
 * Binds the timeslots list screen: a FrameLayout root plus fifteen child views. These cover a bar,
 * back and title views, count and badge texts, the active-filter caption, group and edit button,
 * the list, an empty-list view with its button, and notice, onboarding, progress and hide-filter
 * views. inflate creates the layout, and bind resolves every child in alphabetical order of the
 * names before building the binding. The binding only holds references and changes no visibility
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.timeslots.list.widgets.OnboardingView;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.views.LinkableTextView;

public final class TimeslotsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkableTextView activeFilterCaption;

  @NonNull
  public final LinearLayout activeFiltersGroup;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView badge;

  @NonNull
  public final FrameLayout bar;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView editFiltersButton;

  @NonNull
  public final Button emptyListFilterButton;

  @NonNull
  public final LinearLayout emptyListView;

  @NonNull
  public final LinearLayout hideFilterLayout;

  @NonNull
  public final FrameLayout notice;

  @NonNull
  public final OnboardingView onboarding;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This refers to the same view as getRoot when created by bind, because bind casts rootView for
   * it instead of searching.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView title;

  private TimeslotsListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinkableTextView activeFilterCaption, @NonNull LinearLayout activeFiltersGroup,
      @NonNull ImageView back, @NonNull TextView badge, @NonNull FrameLayout bar,
      @NonNull TextView count, @NonNull ImageView editFiltersButton,
      @NonNull Button emptyListFilterButton, @NonNull LinearLayout emptyListView,
      @NonNull LinearLayout hideFilterLayout, @NonNull FrameLayout notice,
      @NonNull OnboardingView onboarding, @NonNull FrameLayout progress,
      @NonNull RecyclerView recycler, @NonNull FrameLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.activeFilterCaption = activeFilterCaption;
    this.activeFiltersGroup = activeFiltersGroup;
    this.back = back;
    this.badge = badge;
    this.bar = bar;
    this.count = count;
    this.editFiltersButton = editFiltersButton;
    this.emptyListFilterButton = emptyListFilterButton;
    this.emptyListView = emptyListView;
    this.hideFilterLayout = hideFilterLayout;
    this.notice = notice;
    this.onboarding = onboarding;
    this.progress = progress;
    this.recycler = recycler;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching supplies its layout params. Attachment, if
    // requested, happens right after and requires a non-null parent.
    View root = inflater.inflate(R.layout.timeslots_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsListFragmentBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // Fifteen lookups share one failure exit. The first to return null leaves id set to its own
    // id, and the later lookups never run.
    missingId: {
      id = R.id.activeFilterCaption;
      LinkableTextView activeFilterCaption = ViewBindings.findChildViewById(rootView, id);
      if (activeFilterCaption == null) {
        break missingId;
      }

      id = R.id.activeFiltersGroup;
      LinearLayout activeFiltersGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersGroup == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // bar must be a descendant of the root; findChildViewById does not match the root itself.
      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.editFiltersButton;
      ImageView editFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (editFiltersButton == null) {
        break missingId;
      }

      id = R.id.emptyListFilterButton;
      Button emptyListFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyListFilterButton == null) {
        break missingId;
      }

      id = R.id.emptyListView;
      LinearLayout emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }

      id = R.id.hideFilterLayout;
      LinearLayout hideFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideFilterLayout == null) {
        break missingId;
      }

      id = R.id.notice;
      FrameLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // The generic lookup takes its type from the variable, so a view of another class with this
      // id fails with ClassCastException at this assignment.
      id = R.id.onboarding;
      OnboardingView onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This cast sits between recycler and title to keep the alphabetical order. Because it is a
      // cast rather than a lookup, it can throw ClassCastException but never breaks out to the
      // missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All fifteen children have been found by this point, so every field of the binding is
      // non-null, matching the @NonNull annotations.
      return new TimeslotsListFragmentBinding((FrameLayout) rootView, activeFilterCaption,
          activeFiltersGroup, back, badge, bar, count, editFiltersButton, emptyListFilterButton,
          emptyListView, hideFilterLayout, notice, onboarding, progress, recycler, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if both count and title are absent, id still holds R.id.count from the earlier
    // failed lookup, and only count appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
