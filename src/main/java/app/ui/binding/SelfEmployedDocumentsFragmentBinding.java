/*
 * Binds the self-employed documents screen. Its frame root holds two bank TextFields with their
 * container and texts; the inn container, conflict container, text field and photo field; a
 * missing-documents container; a next-step button with its container and progress bar; a step
 * indicator view; and a nested long-wait section. inflate creates the tree and hands its root to
 * bind. bind resolves fifteen ids in a fixed order and binds the nested section through
 * LongWaitBinding.bind. Every field is found once there, and the holder does not change
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepsGroupView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.PhotoField;
import ru.mibetec.base.ui.views.TextField;

public final class SelfEmployedDocumentsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextField bankAccountField;

  @NonNull
  public final TextField bankIdField;

  @NonNull
  public final LinearLayout bankRequisitesContainer;

  @NonNull
  public final TextView bankRequisitesDescription;

  @NonNull
  public final TextView bankRequisitesTitle;

  @NonNull
  public final LinearLayout innConflictContainer;

  @NonNull
  public final LinearLayout innContainer;

  @NonNull
  public final TextField innField;

  @NonNull
  public final PhotoField innPhotoField;

  /**
   * Holds the nested binding, not a view. Its root is looked up under longWaitProgressContainer.
   */
  @NonNull
  public final LongWaitBinding longWaitProgressContainer;

  @NonNull
  public final LinearLayout missingDocumentsContainer;

  /**
   * nextStepButton, its container and nextStepProgress are three separate lookups. Each must exist
   * in the layout, because findViewById finds views whatever their visibility.
   */
  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final FrameLayout nextStepButtonContainer;

  @NonNull
  public final ProgressBar nextStepProgress;

  @NonNull
  public final SelfEmployedRegistrationStepsGroupView stepView;

  /**
   * The constructor takes the views in the same order that bind resolves them. Because it is
   * private, instances come only from bind.
   */
  private SelfEmployedDocumentsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextField bankAccountField, @NonNull TextField bankIdField,
      @NonNull LinearLayout bankRequisitesContainer,
      @NonNull TextView bankRequisitesDescription, @NonNull TextView bankRequisitesTitle,
      @NonNull LinearLayout innConflictContainer, @NonNull LinearLayout innContainer,
      @NonNull TextField innField, @NonNull PhotoField innPhotoField,
      @NonNull LongWaitBinding longWaitProgressContainer,
      @NonNull LinearLayout missingDocumentsContainer, @NonNull Button nextStepButton,
      @NonNull FrameLayout nextStepButtonContainer, @NonNull ProgressBar nextStepProgress,
      @NonNull SelfEmployedRegistrationStepsGroupView stepView) {
    this.rootView = rootView;
    this.bankAccountField = bankAccountField;
    this.bankIdField = bankIdField;
    this.bankRequisitesContainer = bankRequisitesContainer;
    this.bankRequisitesDescription = bankRequisitesDescription;
    this.bankRequisitesTitle = bankRequisitesTitle;
    this.innConflictContainer = innConflictContainer;
    this.innContainer = innContainer;
    this.innField = innField;
    this.innPhotoField = innPhotoField;
    this.longWaitProgressContainer = longWaitProgressContainer;
    this.missingDocumentsContainer = missingDocumentsContainer;
    this.nextStepButton = nextStepButton;
    this.nextStepButtonContainer = nextStepButtonContainer;
    this.nextStepProgress = nextStepProgress;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedDocumentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only the layout params. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.self_employed_documents_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmployedDocumentsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.bankAccountField;
      // TextField and PhotoField are project view types, and each assignment casts the found view.
      // A layout view of a different class with one of these ids throws ClassCastException instead
      // of reaching the null check.
      TextField bankAccountField = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountField == null) {
        break missingId;
      }

      id = R.id.bankIdField;
      TextField bankIdField = ViewBindings.findChildViewById(rootView, id);
      if (bankIdField == null) {
        break missingId;
      }

      id = R.id.bankRequisitesContainer;
      LinearLayout bankRequisitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankRequisitesContainer == null) {
        break missingId;
      }

      id = R.id.bankRequisitesDescription;
      TextView bankRequisitesDescription = ViewBindings.findChildViewById(rootView, id);
      if (bankRequisitesDescription == null) {
        break missingId;
      }

      id = R.id.bankRequisitesTitle;
      TextView bankRequisitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankRequisitesTitle == null) {
        break missingId;
      }

      id = R.id.innConflictContainer;
      LinearLayout innConflictContainer = ViewBindings.findChildViewById(rootView, id);
      if (innConflictContainer == null) {
        break missingId;
      }

      id = R.id.innContainer;
      LinearLayout innContainer = ViewBindings.findChildViewById(rootView, id);
      if (innContainer == null) {
        break missingId;
      }

      id = R.id.innField;
      TextField innField = ViewBindings.findChildViewById(rootView, id);
      if (innField == null) {
        break missingId;
      }

      id = R.id.innPhotoField;
      PhotoField innPhotoField = ViewBindings.findChildViewById(rootView, id);
      if (innPhotoField == null) {
        break missingId;
      }

      id = R.id.longWaitProgressContainer;
      // The container is fetched as a plain View because only its id matters here. It is then
      // passed as the root to LongWaitBinding.bind.
      View longWaitProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (longWaitProgressContainer == null) {
        break missingId;
      }
      // This call runs as soon as the container is found, before missingDocumentsContainer and the
      // later ids are checked. Anything it throws leaves those ids unchecked.
      LongWaitBinding binding_longWaitProgress = LongWaitBinding.bind(longWaitProgressContainer);

      // From this point id is reassigned, so any later failure is reported against the later ids
      // rather than against longWaitProgressContainer.
      id = R.id.missingDocumentsContainer;
      LinearLayout missingDocumentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (missingDocumentsContainer == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepButtonContainer;
      FrameLayout nextStepButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButtonContainer == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      id = R.id.stepView;
      // This lookup casts explicitly to the step view type. The effect is the same as the implicit
      // generic cast used by the other lookups.
      SelfEmployedRegistrationStepsGroupView stepView =
          (SelfEmployedRegistrationStepsGroupView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // The longWaitProgressContainer field is filled with binding_longWaitProgress, not the raw container
      // view.
      return new SelfEmployedDocumentsFragmentBinding((FrameLayout) rootView, bankAccountField,
          bankIdField, bankRequisitesContainer, bankRequisitesDescription, bankRequisitesTitle,
          innConflictContainer, innContainer, innField, innPhotoField, binding_longWaitProgress,
          missingDocumentsContainer, nextStepButton, nextStepButtonContainer, nextStepProgress,
          stepView);
    }
    // For example, if innField and nextStepButton are both absent, the block breaks at innField,
    // the eighth lookup, and the message names only innField. Once innField is restored, the next
    // bind reports nextStepButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is the fixed prefix followed
    // by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
