/*
 * Holds typed references to the travel recommendation layout: two description texts, the
 * nearest-station spinner, a switchable text, the next button and its bottom layout, and a nested
 * binding for a separator view. inflate builds the view tree and passes its root to bind. bind
 * finds seven views by id in a fixed order, throws with the name of the first one that is absent,
 * and builds an instance only when all are present. Two public fields are extra names for the
 * spinner and the switch text, so each pair reaches one widget.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView;

public final class FragmentTravelRecommendationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final TextView nearestStationDescription;

  @NonNull
  public final TextView travelRecommendationDescription;

  @NonNull
  public final SeparatedSpinnerView nearestStationSpinner;

  @NonNull
  public final Button nextButton;

  /**
   * Wraps the view with id travel_recommendation_separator rather than holding that view directly.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding separatorBinding;

  @NonNull
  public final SwitchableTextView switchText;

  /**
   * Alias of nearestStationSpinner; travelRecommendationSwitch below aliases switchText in the
   * same way.
   */
  @NonNull
  public final SeparatedSpinnerView travelRecommendationNearestStationSpinner;

  @NonNull
  public final SwitchableTextView travelRecommendationSwitch;

  private FragmentTravelRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonLayout, @NonNull TextView nearestStationDescription,
      @NonNull TextView travelRecommendationDescription,
      @NonNull SeparatedSpinnerView nearestStationSpinner, @NonNull Button nextButton,
      @NonNull ContentHorizontalSeparatorBinding separatorBinding,
      @NonNull SwitchableTextView switchText) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.nearestStationDescription = nearestStationDescription;
    this.travelRecommendationDescription = travelRecommendationDescription;
    this.nearestStationSpinner = nearestStationSpinner;
    this.nextButton = nextButton;
    this.separatorBinding = separatorBinding;
    this.switchText = switchText;
    // These aliases read fields set above, so they must stay after those assignments.
    this.travelRecommendationNearestStationSpinner = this.nearestStationSpinner;
    this.travelRecommendationSwitch = this.switchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent next only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_travel_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelRecommendationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in the order shown, so when several are missing only the first appears in
    // the exception; for example, bottom_button_layout is reported ahead of
    // travel_recommendation_switch.
    missingId: {
      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.nearest_station_description;
      TextView nearestStationDescription = ViewBindings.findChildViewById(rootView, id);
      if (nearestStationDescription == null) {
        break missingId;
      }

      id = R.id.travel_recommendation_description;
      TextView travelRecommendationDescription = ViewBindings.findChildViewById(rootView, id);
      if (travelRecommendationDescription == null) {
        break missingId;
      }

      id = R.id.travel_recommendation_nearest_station_spinner;
      SeparatedSpinnerView nearestStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nearestStationSpinner == null) {
        break missingId;
      }

      id = R.id.travel_recommendation_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.travel_recommendation_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      // The separator binding is built before the switch is looked up, so if the switch is then
      // missing, this binding is dropped and the exception names travel_recommendation_switch.
      ContentHorizontalSeparatorBinding separatorBinding = ContentHorizontalSeparatorBinding.bind(separatorView);

      id = R.id.travel_recommendation_switch;
      SwitchableTextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a tree whose root is of that
      // type.
      return new FragmentTravelRecommendationBinding((ConstraintLayout) rootView, bottomButtonLayout,
          nearestStationDescription, travelRecommendationDescription, nearestStationSpinner,
          nextButton, separatorBinding, switchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
