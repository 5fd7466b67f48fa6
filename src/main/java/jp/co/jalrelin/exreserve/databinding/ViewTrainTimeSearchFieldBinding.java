/*
 * Binds the time-based train search form. It holds a calendar spinner, an included trip-id
 * section, a time spinner and a round-trip check box. It also holds condition, person and
 * seat-type spinners, departure and arrival station spinners with a toggle button and their
 * container, and a description text. Callers pass bind an already inflated LinearLayout root. bind
 * looks up twelve ids in a fixed order, wraps the included section in its own binding, and throws
 * on the first absent id. The private constructor stores the views and copies nine of them into
 * second fields, so each of those can be reached under two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.ConditionsSpinnerView;
import jp.co.jalrelin.exreserve.view.PersonSpinnerView;
import jp.co.jalrelin.exreserve.view.SeatTypesSpinnerView;
import jp.co.jalrelin.exreserve.view.TimeSpinnerView;
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView;
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView;

public final class ViewTrainTimeSearchFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.content_train_time_search_around_time; contentTrainTimeSearchAroundTime
   * refers to the same TimeSpinnerView under a name matching that id.
   */
  @NonNull
  public final TimeSpinnerView aroundTimeSpinner;

  @NonNull
  public final RecentlyUsedStationSpinnerView arrivalStationSpinner;

  @NonNull
  public final CalendarSpinnerView calendarSpinner;

  @NonNull
  public final ConditionsSpinnerView conditionsSpinner;

  @NonNull
  public final RecentlyUsedStationSpinnerView departureStationSpinner;

  @NonNull
  public final TextView foreignDescription;

  @NonNull
  public final PersonSpinnerView personSpinner;

  @NonNull
  public final CheckBox roundTripCheckBox;

  @NonNull
  public final SeatTypesSpinnerView seatTypesSpinner;

  /**
   * Container found by R.id.train_time_station_layout; it is looked up last, so a layout lacking
   * both this container and an earlier view reports the earlier one.
   */
  @NonNull
  public final LinearLayout stationLayout;

  /**
   * A nested binding, not a View; bind builds it from the included section's root through
   * ContentTrainSearchTripidLayoutBinding.bind, and searchTripId points at the same object.
   */
  @NonNull
  public final ContentTrainSearchTripidLayoutBinding tripidLayout;

  @NonNull
  public final ImageButton toggleButton;

  /**
   * This field and the eight below are second names for references stored above; the constructor
   * copies each from its partner, so updating a view through either name affects the same widget.
   */
  @NonNull
  public final TimeSpinnerView contentTrainTimeSearchAroundTime;

  @NonNull
  public final ConditionsSpinnerView searchDetailSpinner;

  @NonNull
  public final PersonSpinnerView searchPersonSpinner;

  @NonNull
  public final SeatTypesSpinnerView searchSeatTypes;

  @NonNull
  public final ContentTrainSearchTripidLayoutBinding searchTripId;

  @NonNull
  public final RecentlyUsedStationSpinnerView trainTimeArrivalStationSpinner;

  @NonNull
  public final RecentlyUsedStationSpinnerView trainTimeDepartureStationSpinner;

  @NonNull
  public final TextView trainTimeSearchForeignDescription;

  @NonNull
  public final ImageButton trainTimeSearchStationToggleButton;

  /**
   * Parameter order follows the lookup order in bind rather than the field order; only bind calls
   * it, once all twelve lookups have returned non-null.
   */
  private ViewTrainTimeSearchFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSpinnerView calendarSpinner,
      @NonNull ContentTrainSearchTripidLayoutBinding tripidLayout,
      @NonNull TimeSpinnerView aroundTimeSpinner, @NonNull CheckBox roundTripCheckBox,
      @NonNull ConditionsSpinnerView conditionsSpinner, @NonNull PersonSpinnerView personSpinner,
      @NonNull SeatTypesSpinnerView seatTypesSpinner,
      @NonNull RecentlyUsedStationSpinnerView arrivalStationSpinner,
      @NonNull RecentlyUsedStationSpinnerView departureStationSpinner,
      @NonNull TextView foreignDescription, @NonNull ImageButton toggleButton,
      @NonNull LinearLayout stationLayout) {
    this.rootView = rootView;
    this.aroundTimeSpinner = aroundTimeSpinner;
    this.arrivalStationSpinner = arrivalStationSpinner;
    this.calendarSpinner = calendarSpinner;
    this.conditionsSpinner = conditionsSpinner;
    this.departureStationSpinner = departureStationSpinner;
    this.foreignDescription = foreignDescription;
    this.personSpinner = personSpinner;
    this.roundTripCheckBox = roundTripCheckBox;
    this.seatTypesSpinner = seatTypesSpinner;
    this.stationLayout = stationLayout;
    this.tripidLayout = tripidLayout;
    this.toggleButton = toggleButton;
    // The nine alias copies read fields assigned just above, so they must stay after those
    // assignments.
    this.contentTrainTimeSearchAroundTime = this.aroundTimeSpinner;
    this.searchDetailSpinner = this.conditionsSpinner;
    this.searchPersonSpinner = this.personSpinner;
    this.searchSeatTypes = this.seatTypesSpinner;
    this.searchTripId = this.tripidLayout;
    this.trainTimeArrivalStationSpinner = this.arrivalStationSpinner;
    this.trainTimeDepartureStationSpinner = this.departureStationSpinner;
    this.trainTimeSearchForeignDescription = this.foreignDescription;
    this.trainTimeSearchStationToggleButton = this.toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so a break leaves id on the first child that was
   * not found and skips every later lookup.
   */
  @NonNull
  public static ViewTrainTimeSearchFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_spinner;
      CalendarSpinnerView calendarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (calendarSpinner == null) {
        break missingId;
      }

      // The included section is checked for presence before it is wrapped, because
      // ContentTrainSearchTripidLayoutBinding.bind takes a non-null root.
      id = R.id.content_train_search_tripid_layout;
      View viewtripidLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewtripidLayout == null) {
        break missingId;
      }
      ContentTrainSearchTripidLayoutBinding tripidLayout = ContentTrainSearchTripidLayoutBinding.bind(viewtripidLayout);

      id = R.id.content_train_time_search_around_time;
      TimeSpinnerView aroundTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (aroundTimeSpinner == null) {
        break missingId;
      }

      id = R.id.round_trip_check_box;
      CheckBox roundTripCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (roundTripCheckBox == null) {
        break missingId;
      }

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

      id = R.id.search_seat_types;
      SeatTypesSpinnerView seatTypesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seatTypesSpinner == null) {
        break missingId;
      }

      id = R.id.train_time_arrival_station_spinner;
      RecentlyUsedStationSpinnerView arrivalStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationSpinner == null) {
        break missingId;
      }

      id = R.id.train_time_departure_station_spinner;
      RecentlyUsedStationSpinnerView departureStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (departureStationSpinner == null) {
        break missingId;
      }

      id = R.id.train_time_search_foreign_description;
      TextView foreignDescription = ViewBindings.findChildViewById(rootView, id);
      if (foreignDescription == null) {
        break missingId;
      }

      // The toggle button is checked after both station spinners and the description text, so an
      // absent spinner is reported ahead of an absent toggle.
      id = R.id.train_time_search_station_toggle_button;
      ImageButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.train_time_station_layout;
      LinearLayout stationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is the one condition the id lookups do not cover; a root of
      // another type throws ClassCastException.
      return new ViewTrainTimeSearchFieldBinding((LinearLayout) rootView, calendarSpinner,
          tripidLayout, aroundTimeSpinner, roundTripCheckBox, conditionsSpinner, personSpinner,
          seatTypesSpinner, arrivalStationSpinner, departureStationSpinner, foreignDescription,
          toggleButton, stationLayout);
    }
    // For example, if only the departure spinner is absent, id is
    // R.id.train_time_departure_station_spinner, and its resource name is joined to the message
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
