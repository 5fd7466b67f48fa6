/*
 * Binds the seven required views of the fragment_green_program layout, whose root is a
 * ConstraintLayout, to typed fields. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child in a fixed order and returns a new
 * instance holding them all. At the first absent view it stops and throws with that view's id
 * name. Only the bind path constructs instances, so every field of a returned binding is non-null.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentGreenProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only the base View API is available on it, and any view class in the
   * layout satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  /**
   * Also a plain View. A view of any class with the divider id passes the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button greenProgramGuidanceButton;

  @NonNull
  public final Button greenProgramSpecialbonusButton;

  @NonNull
  public final TextView guideTextView;

  @NonNull
  public final TextView totalPointTextView;

  @NonNull
  public final TextView totalPointUnitTextView;

  private FragmentGreenProgramBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View divider, @NonNull Button greenProgramGuidanceButton,
      @NonNull Button greenProgramSpecialbonusButton, @NonNull TextView guideTextView,
      @NonNull TextView totalPointTextView, @NonNull TextView totalPointUnitTextView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.divider = divider;
    this.greenProgramGuidanceButton = greenProgramGuidanceButton;
    this.greenProgramSpecialbonusButton = greenProgramSpecialbonusButton;
    this.guideTextView = guideTextView;
    this.totalPointTextView = totalPointTextView;
    this.totalPointUnitTextView = totalPointUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreenProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root for bind to cast. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_green_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreenProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the error names. Each id is stored before its
      // lookup so the error path can report it.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.green_program_guidance_button;
      // The generic lookup returns whatever view has this id. Assigning it to Button throws
      // ClassCastException if that view is not a Button.
      Button greenProgramGuidanceButton = ViewBindings.findChildViewById(rootView, id);
      if (greenProgramGuidanceButton == null) {
        break missingId;
      }

      id = R.id.green_program_specialbonus_button;
      Button greenProgramSpecialbonusButton = ViewBindings.findChildViewById(rootView, id);
      if (greenProgramSpecialbonusButton == null) {
        break missingId;
      }

      id = R.id.guide_text_view;
      TextView guideTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideTextView == null) {
        break missingId;
      }

      id = R.id.total_point_text_view;
      TextView totalPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointTextView == null) {
        break missingId;
      }

      // The last required view. Passing this check means all seven lookups succeeded.
      id = R.id.total_point_unit_text_view;
      TextView totalPointUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointUnitTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws here even when every
      // child was found.
      return new FragmentGreenProgramBinding((ConstraintLayout) rootView, bgView, divider,
          greenProgramGuidanceButton, greenProgramSpecialbonusButton, guideTextView,
          totalPointTextView, totalPointUnitTextView);
    }
    // Example: if both guide_text_view and total_point_text_view are missing, the break comes at
    // guide_text_view, the fifth check, and only that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
