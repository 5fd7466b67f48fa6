/*
 * Gives typed access to the children of the content_train_number_input_train_info layout, whose
 * root is a ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds
 * six required children in a fixed order and hands them to the private constructor. The first
 * child that cannot be found stops binding with a NullPointerException naming its id, so every
 * instance has all fields set.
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

public final class ContentTrainNumberInputTrainInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View titleCenterGuidelineView;

  @NonNull
  public final TextView trainNumberInputStationText;

  @NonNull
  public final TextView trainNumberInputTitleText;

  @NonNull
  public final TextView trainNumberInputTrainText;

  /**
   * Typed as LinearLayout; the view with this id must be a LinearLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout trainNumberSpinnerButton;

  @NonNull
  public final ImageView trainNumberSpinnerDropDownIcon;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ContentTrainNumberInputTrainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleCenterGuidelineView, @NonNull TextView trainNumberInputStationText,
      @NonNull TextView trainNumberInputTitleText, @NonNull TextView trainNumberInputTrainText,
      @NonNull LinearLayout trainNumberSpinnerButton,
      @NonNull ImageView trainNumberSpinnerDropDownIcon) {
    this.rootView = rootView;
    this.titleCenterGuidelineView = titleCenterGuidelineView;
    this.trainNumberInputStationText = trainNumberInputStationText;
    this.trainNumberInputTitleText = trainNumberInputTitleText;
    this.trainNumberInputTrainText = trainNumberInputTrainText;
    this.trainNumberSpinnerButton = trainNumberSpinnerButton;
    this.trainNumberSpinnerDropDownIcon = trainNumberSpinnerDropDownIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTrainNumberInputTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root, not the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.content_train_number_input_train_info, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTrainNumberInputTrainInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed check breaks out to the throw after the block; the return runs only when all six
    // children exist.
    missingId: {
      id = R.id.title_center_guideline_view;
      View titleCenterGuidelineView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterGuidelineView == null) {
        break missingId;
      }

      id = R.id.train_number_input_station_text;
      TextView trainNumberInputStationText = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInputStationText == null) {
        break missingId;
      }

      id = R.id.train_number_input_title_text;
      TextView trainNumberInputTitleText = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInputTitleText == null) {
        break missingId;
      }

      id = R.id.train_number_input_train_text;
      TextView trainNumberInputTrainText = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInputTrainText == null) {
        break missingId;
      }

      id = R.id.train_number_spinner_button;
      LinearLayout trainNumberSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberSpinnerButton == null) {
        break missingId;
      }

      id = R.id.train_number_spinner_drop_down_icon;
      ImageView trainNumberSpinnerDropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberSpinnerDropDownIcon == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root is some other
      // type.
      return new ContentTrainNumberInputTrainInfoBinding((ConstraintLayout) rootView,
          titleCenterGuidelineView, trainNumberInputStationText, trainNumberInputTitleText,
          trainNumberInputTrainText, trainNumberSpinnerButton, trainNumberSpinnerDropDownIcon);
    }
    // For example, with train_number_input_title_text and train_number_spinner_button both
    // missing, only the title text id is reported, since the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
