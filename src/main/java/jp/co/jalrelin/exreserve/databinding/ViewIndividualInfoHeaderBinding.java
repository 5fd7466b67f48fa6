/*
 * Binds a LinearLayout header that holds icon layouts and labels for adult and child, found under
 * the individual_adult_* and individual_child_* ids. inflate creates view_individual_info_header
 * and hands it to bind. bind looks up the four children in order and stops with a
 * NullPointerException naming the first missing id. The constructor stores each view twice: the
 * individual* fields are assigned from the plain fields, so each pair refers to one view and only
 * four lookups happen.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewIndividualInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adultIconLayout;

  @NonNull
  public final TextView adultLabel;

  @NonNull
  public final LinearLayout childIconLayout;

  @NonNull
  public final TextView childLabel;

  @NonNull
  public final LinearLayout individualAdultIconLayout;

  @NonNull
  public final TextView individualAdultLabel;

  @NonNull
  public final LinearLayout individualChildIconLayout;

  @NonNull
  public final TextView individualChildLabel;

  private ViewIndividualInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adultIconLayout, @NonNull TextView adultLabel,
      @NonNull LinearLayout childIconLayout, @NonNull TextView childLabel) {
    this.rootView = rootView;
    this.adultIconLayout = adultIconLayout;
    this.adultLabel = adultLabel;
    this.childIconLayout = childIconLayout;
    this.childLabel = childLabel;
    // These four copies must come after the plain assignments above, since they read those final
    // fields.
    this.individualAdultIconLayout = this.adultIconLayout;
    this.individualAdultLabel = this.adultLabel;
    this.individualChildIconLayout = this.childIconLayout;
    this.individualChildLabel = this.childLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndividualInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.view_individual_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndividualInfoHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The field is adultIconLayout, but the lookup uses the individual_adult_icon_layout id; the
      // next three lookups follow the same pattern.
      id = R.id.individual_adult_icon_layout;
      LinearLayout adultIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (adultIconLayout == null) {
        break missingId;
      }

      id = R.id.individual_adult_label;
      TextView adultLabel = ViewBindings.findChildViewById(rootView, id);
      if (adultLabel == null) {
        break missingId;
      }

      id = R.id.individual_child_icon_layout;
      LinearLayout childIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (childIconLayout == null) {
        break missingId;
      }

      id = R.id.individual_child_label;
      TextView childLabel = ViewBindings.findChildViewById(rootView, id);
      if (childLabel == null) {
        break missingId;
      }

      // All four children exist; the root must itself be a LinearLayout or the cast throws
      // ClassCastException.
      return new ViewIndividualInfoHeaderBinding((LinearLayout) rootView, adultIconLayout,
          adultLabel, childIconLayout, childLabel);
    }
    // For example, a layout lacking only individual_child_label reports that id, because every
    // earlier lookup succeeded and id was last set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
