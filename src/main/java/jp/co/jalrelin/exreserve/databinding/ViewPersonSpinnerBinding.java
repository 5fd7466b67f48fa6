/*
 * Binds a person-count selector layout, a ConstraintLayout root holding adult and child count
 * texts with their titles, a drop-down icon for the child count, a spinner container, a title and
 * a plain guideline View. inflate creates the layout and passes its root to bind. bind looks up
 * all eight children by ID and builds the binding only when each one is present; otherwise it
 * throws, naming the first ID not found. Unlike the password bindings, each view here has exactly
 * one field.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewPersonSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adultNumber;

  @NonNull
  public final TextView adultNumberTitle;

  @NonNull
  public final TextView childNumber;

  @NonNull
  public final ImageView childNumberDropDownIcon;

  @NonNull
  public final TextView childNumberTitle;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final TextView spinnerTitle;

  /**
   * Typed as a plain View and found under title_center_guideline_view, so callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View titleCenterGuideline;

  private ViewPersonSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adultNumber, @NonNull TextView adultNumberTitle,
      @NonNull TextView childNumber, @NonNull ImageView childNumberDropDownIcon,
      @NonNull TextView childNumberTitle, @NonNull LinearLayout spinnerLayout,
      @NonNull TextView spinnerTitle, @NonNull View titleCenterGuideline) {
    this.rootView = rootView;
    this.adultNumber = adultNumber;
    this.adultNumberTitle = adultNumberTitle;
    this.childNumber = childNumber;
    this.childNumberDropDownIcon = childNumberDropDownIcon;
    this.childNumberTitle = childNumberTitle;
    this.spinnerLayout = spinnerLayout;
    this.spinnerTitle = spinnerTitle;
    this.titleCenterGuideline = titleCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching happens through addView below, so the
    // returned binding's root is always the inflated ConstraintLayout. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_person_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's ID. For example, a layout that lacks person_child_number reports that ID
    // even if every later view exists.
    missingId: {
      id = R.id.person_adult_number;
      TextView adultNumber = ViewBindings.findChildViewById(rootView, id);
      if (adultNumber == null) {
        break missingId;
      }

      id = R.id.person_adult_number_title;
      TextView adultNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (adultNumberTitle == null) {
        break missingId;
      }

      id = R.id.person_child_number;
      TextView childNumber = ViewBindings.findChildViewById(rootView, id);
      if (childNumber == null) {
        break missingId;
      }

      id = R.id.person_child_number_spinner_drop_down_icon;
      ImageView childNumberDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (childNumberDropDownIcon == null) {
        break missingId;
      }

      id = R.id.person_child_number_title;
      TextView childNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (childNumberTitle == null) {
        break missingId;
      }

      id = R.id.person_spinner_layout;
      LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      TextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.title_center_guideline_view;
      View titleCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuideline == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several of them are TextViews, so
      // a swap would still compile and would silently bind the wrong views.
      return new ViewPersonSpinnerBinding((ConstraintLayout) rootView, adultNumber, adultNumberTitle,
          childNumber, childNumberDropDownIcon, childNumberTitle, spinnerLayout, spinnerTitle,
          titleCenterGuideline);
    }
    // The thrown message is built from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
