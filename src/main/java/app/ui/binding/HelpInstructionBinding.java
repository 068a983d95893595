/*
 * Gives typed access to the help-instruction screen: a top bar, a main container, a web view, and
 * a full-screen video container with its progress bar. inflate builds the layout and delegates to
 * bind. bind resolves all five children by ID in a fixed order and fails fast with a
 * NullPointerException naming the first one absent, so a returned instance never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.VideoEnabledWebView;

public final class HelpInstructionBinding implements ViewBinding {
  /**
   * Root of the layout, also a FrameLayout; findChildViewById searches only below the root, so
   * fullscreenVideoContainer is always a different object from this one.
   */
  private final FrameLayout rootView;

  public final ActivityBar activityBar;

  public final FrameLayout fullscreenVideoContainer;

  public final ProgressBar fullscreenVideoProgress;

  public final LinearLayout mainContainer;

  public final VideoEnabledWebView webView;

  private HelpInstructionBinding(FrameLayout rootView, ActivityBar activityBar,
      FrameLayout fullscreenVideoContainer, ProgressBar fullscreenVideoProgress,
      LinearLayout mainContainer, VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.fullscreenVideoContainer = fullscreenVideoContainer;
    this.fullscreenVideoProgress = fullscreenVideoProgress;
    this.mainContainer = mainContainer;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HelpInstructionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the call returns the layout root; when attachToParent
    // is true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.help_instruction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelpInstructionBinding bind(View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Five lookups; a failure at any step leaves id holding that step's ID, so a missing webView
    // yields a message ending in id/webView.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.fullscreenVideoContainer;
      FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenVideoProgress;
      ProgressBar fullscreenVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoProgress == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HelpInstructionBinding((FrameLayout) rootView, activityBar,
          fullscreenVideoContainer, fullscreenVideoProgress, mainContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
