/*
 * Wraps the fragment_idreminder_jwest layout and exposes its ConstraintLayout root and a single
 * back button; inflate creates the tree, and bind resolves the button or throws with its resource
 * name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentIdreminderJwestBinding implements ViewBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  private final ConstraintLayout root;

  /**
   * Private; bind supplies the button after it has already been checked for null.
   */
  private FragmentIdreminderJwestBinding(@NonNull ConstraintLayout root,
      @NonNull Button backButton) {
    this.root = root;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIdreminderJwestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_idreminder_jwest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdreminderJwestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button's ID is id_reminder_back_button while the field is named backButton.
      id = R.id.id_reminder_back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentIdreminderJwestBinding((ConstraintLayout) rootView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
