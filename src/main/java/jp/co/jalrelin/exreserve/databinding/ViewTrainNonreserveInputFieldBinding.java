/*
 * Binds a search-input layout: a calendar spinner, an included trip-id section, condition and
 * person spinners, departure and arrival station spinners, and an image toggle button. Callers
 * pass bind an already inflated LinearLayout root. bind looks up each child by id in a fixed order
 * and wraps the included section in its own binding. It throws on the first absent id. Otherwise
 * the private constructor stores the views and copies six of them into second fields, so each of
 * those views can be reached under two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.ConditionsSpinnerView;
import jp.co.jalrelin.exreserve.view.PersonSpinnerView;
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView;
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView;

public final class ViewTrainNonreserveInputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecentlyUsedStationSpinnerView arrivalStationSpinner;

  @NonNull
  public final CalendarSpinnerView calendarSpinner;

  @NonNull
  public final ConditionsSpinnerView conditionsSpinner;

  @NonNull
  public final RecentlyUsedStationSpinnerView departureStationSpinner;

  @NonNull
  public final PersonSpinnerView personSpinner;

  /**
   * A nested binding rather than a View; bind builds it by passing the included section's root to
   * ContentTrainSearchTripidLayoutBinding.bind.
   */
  @NonNull
  public final ContentTrainSearchTripidLayoutBinding tripidLayout;

  @NonNull
  public final ImageButton toggleButton;

  /**
   * This field and the five below are second names for references held above; for example,
   * searchDetailSpinner and conditionsSpinner are the same ConditionsSpinnerView, because the
   * constructor copies one into the other.
   */
  @NonNull
  public final ConditionsSpinnerView searchDetailSpinner;

  @NonNull
  public final PersonSpinnerView searchPersonSpinner;

  @NonNull
  public final ContentTrainSearchTripidLayoutBinding searchTripIdInclude;

  @NonNull
  public final RecentlyUsedStationSpinnerView trainNonArrivalStationSpinner;

  @NonNull
  public final RecentlyUsedStationSpinnerView trainNonDepartureStationSpinner;

  @NonNull
  public final ImageButton trainNonSearchStationToggleButton;

  /**
   * Parameter order follows the lookup order in bind, not the field order; only bind calls it,
   * once every lookup has succeeded.
   */
  private ViewTrainNonreserveInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSpinnerView calendarSpinner,
      @NonNull ContentTrainSearchTripidLayoutBinding tripidLayout,
      @NonNull ConditionsSpinnerView conditionsSpinner,
      @NonNull PersonSpinnerView personSpinner,
      @NonNull RecentlyUsedStationSpinnerView arrivalStationSpinner,
      @NonNull RecentlyUsedStationSpinnerView departureStationSpinner,
      @NonNull ImageButton toggleButton) {
    this.rootView = rootView;
    this.arrivalStationSpinner = arrivalStationSpinner;
    this.calendarSpinner = calendarSpinner;
    this.conditionsSpinner = conditionsSpinner;
    this.departureStationSpinner = departureStationSpinner;
    this.personSpinner = personSpinner;
    this.tripidLayout = tripidLayout;
    this.toggleButton = toggleButton;
    // These copies read fields assigned just above, so they must stay after those assignments.
    this.searchDetailSpinner = this.conditionsSpinner;
    this.searchPersonSpinner = this.personSpinner;
    this.searchTripIdInclude = this.tripidLayout;
    this.trainNonArrivalStationSpinner = this.arrivalStationSpinner;
    this.trainNonDepartureStationSpinner = this.departureStationSpinner;
    this.trainNonSearchStationToggleButton = this.toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks seven ids in order and stops at the first absent one, leaving id on it for the error
   * message.
   */
  @NonNull
  public static ViewTrainNonreserveInputFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_spinner;
      CalendarSpinnerView calendarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (calendarSpinner == null) {
        break missingId;
      }

      // The included section is first found as a plain View and only then passed to its own
      // binding's bind; the null check must come first because that bind takes a non-null root.
      id = R.id.content_train_search_tripid_layout;
      View viewtripidLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewtripidLayout == null) {
        break missingId;
      }
      ContentTrainSearchTripidLayoutBinding tripidLayout = ContentTrainSearchTripidLayoutBinding.bind(viewtripidLayout);

      id = R.id.search_detail_spinner;
      ConditionsSpinnerView conditionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (conditionsSpinner == null) {
        break missingId;
      }

      id = R.id.search_person_spinner;
      PersonSpinnerView personSpinner = ViewBindings.findChildViewById(rootView, id);
      if (personSpinner == null) {
        break missingId;
      }

      id = R.id.train_non_arrival_station_spinner;
      RecentlyUsedStationSpinnerView arrivalStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationSpinner == null) {
        break missingId;
      }

      id = R.id.train_non_departure_station_spinner;
      RecentlyUsedStationSpinnerView departureStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (departureStationSpinner == null) {
        break missingId;
      }

      id = R.id.train_non_search_station_toggle_button;
      ImageButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ViewTrainNonreserveInputFieldBinding((LinearLayout) rootView, calendarSpinner,
          tripidLayout, conditionsSpinner, personSpinner, arrivalStationSpinner,
          departureStationSpinner, toggleButton);
    }
    // If only the departure spinner is absent, id is R.id.train_non_departure_station_spinner
    // here, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
