/*
 * Binds the views of the view_birth_day_input layout, whose root is a ConstraintLayout, to typed
 * fields. `inflate` builds the layout and then calls `bind`. `bind` checks four child ids in order
 * and stops at the first missing one with a NullPointerException naming it. No nested bindings or
 * aliases are involved.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewBirthDayInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdaySpinnerButton;

  @NonNull
  public final TextView birthdaySpinnerTitle;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as a plain View, so whatever view class the layout uses under this id is accepted.
   */
  @NonNull
  public final View titleCenterGuidelineView;

  private ViewBirthDayInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdaySpinnerButton, @NonNull TextView birthdaySpinnerTitle,
      @NonNull LinearLayout linearLayout, @NonNull View titleCenterGuidelineView) {
    this.rootView = rootView;
    this.birthdaySpinnerButton = birthdaySpinnerButton;
    this.birthdaySpinnerTitle = birthdaySpinnerTitle;
    this.linearLayout = linearLayout;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that `bind` cast from its argument.
    return rootView;
  }

  @NonNull
  public static ViewBirthDayInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root rather than the parent.
    // Attaching with a null parent fails in `addView`.
    View root = inflater.inflate(R.layout.view_birth_day_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBirthDayInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birthday_spinner_button;
      TextView birthdaySpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (birthdaySpinnerButton == null) {
        break missingId;
      }

      id = R.id.birthday_spinner_title;
      TextView birthdaySpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdaySpinnerTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      // As a plain View this lookup cannot fail on type; it fails only when the id is absent.
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here, after
      // all four children were found.
      return new ViewBirthDayInputBinding((ConstraintLayout) rootView, birthdaySpinnerButton,
          birthdaySpinnerTitle, linearLayout, titleCenterGuidelineView);
    }
    // `id` was left at the failed lookup's value, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
