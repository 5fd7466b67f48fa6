/*
 * Binds the train-number search form. It holds a calendar spinner and its date row, an included
 * trip-id section and a round-trip check box. It also holds condition, person and seat-type
 * spinners, an arrival station spinner, three train-number input views and a description text.
 * bind looks up twelve ids in a fixed order, turns the included section into a nested binding, and
 * throws on the first absent id. The private constructor stores the views and gives five of them a
 * second field name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.ConditionsSpinnerView;
import jp.co.jalrelin.exreserve.view.PersonSpinnerView;
import jp.co.jalrelin.exreserve.view.SeatTypesSpinnerView;
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView;
import jp.co.jalrelin.exreserve.view.reservation.TrainNumberInputView;
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView;

public final class ViewTrainNumberInputSearchFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecentlyUsedStationSpinnerView arrivalStationSpinner;

  @NonNull
  public final CalendarSpinnerView calendarSpinner;

  @NonNull
  public final ConditionsSpinnerView conditionsSpinner;

  /**
   * Looked up by R.id.train_number_input_date_laout, so the id and this field name differ;
   * searching resources by the field name will not find it.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView foreignDescription;

  @NonNull
  public final PersonSpinnerView personSpinner;

  @NonNull
  public final CheckBox roundTripCheckBox;

  @NonNull
  public final SeatTypesSpinnerView seatTypesSpinner;

  /**
   * A nested binding, built by ContentTrainSearchTripidLayoutBinding.bind from the included
   * section's root view.
   */
  @NonNull
  public final ContentTrainSearchTripidLayoutBinding tripidLayout;

  /**
   * The three train-number inputs are separate views with separate ids; bind checks them in the
   * order 1, 2, 3, so if inputs 2 and 3 are both absent the error names input 2.
   */
  @NonNull
  public final TrainNumberInputView trainNumberInput1;

  @NonNull
  public final TrainNumberInputView trainNumberInput2;

  @NonNull
  public final TrainNumberInputView trainNumberInput3;

  /**
   * This field and the four below alias views stored above: the arrival spinner, the description
   * text, and the condition, seat-type and person spinners, each copied from its partner in the
   * constructor.
   */
  @NonNull
  public final RecentlyUsedStationSpinnerView trainNumberArrivalStationSpinner;

  @NonNull
  public final TextView trainNumberSearchForeignDescription;

  @NonNull
  public final ConditionsSpinnerView searchDetailSpinner;

  @NonNull
  public final SeatTypesSpinnerView searchSeatTypes;

  @NonNull
  public final PersonSpinnerView searchPersonSpinner;

  /**
   * Parameter order matches the lookup order in bind; only bind calls it, after all twelve lookups
   * have returned non-null.
   */
  private ViewTrainNumberInputSearchFieldBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarSpinnerView calendarSpinner,
      @NonNull ContentTrainSearchTripidLayoutBinding tripidLayout,
      @NonNull CheckBox roundTripCheckBox, @NonNull ConditionsSpinnerView conditionsSpinner,
      @NonNull PersonSpinnerView personSpinner, @NonNull SeatTypesSpinnerView seatTypesSpinner,
      @NonNull RecentlyUsedStationSpinnerView arrivalStationSpinner,
      @NonNull TrainNumberInputView trainNumberInput1,
      @NonNull TrainNumberInputView trainNumberInput2,
      @NonNull TrainNumberInputView trainNumberInput3, @NonNull LinearLayout dateLayout,
      @NonNull TextView foreignDescription) {
    this.rootView = rootView;
    this.arrivalStationSpinner = arrivalStationSpinner;
    this.calendarSpinner = calendarSpinner;
    this.conditionsSpinner = conditionsSpinner;
    this.dateLayout = dateLayout;
    this.foreignDescription = foreignDescription;
    this.personSpinner = personSpinner;
    this.roundTripCheckBox = roundTripCheckBox;
    this.seatTypesSpinner = seatTypesSpinner;
    this.tripidLayout = tripidLayout;
    this.trainNumberInput1 = trainNumberInput1;
    this.trainNumberInput2 = trainNumberInput2;
    this.trainNumberInput3 = trainNumberInput3;
    // The alias copies read the fields just assigned, so they must follow those assignments.
    this.trainNumberArrivalStationSpinner = this.arrivalStationSpinner;
    this.trainNumberSearchForeignDescription = this.foreignDescription;
    this.searchDetailSpinner = this.conditionsSpinner;
    this.searchSeatTypes = this.seatTypesSpinner;
    this.searchPersonSpinner = this.personSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so a break leaves id on the first child that could
   * not be found and skips all later lookups.
   */
  @NonNull
  public static ViewTrainNumberInputSearchFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_spinner;
      CalendarSpinnerView calendarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (calendarSpinner == null) {
        break missingId;
      }

      // The included section must be present before it is wrapped, because
      // ContentTrainSearchTripidLayoutBinding.bind takes a non-null root.
      id = R.id.content_train_search_tripid_layout;
      View viewtripidLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewtripidLayout == null) {
        break missingId;
      }
      ContentTrainSearchTripidLayoutBinding tripidLayout = ContentTrainSearchTripidLayoutBinding.bind(viewtripidLayout);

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

      id = R.id.train_number_arrival_station_spinner;
      RecentlyUsedStationSpinnerView arrivalStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationSpinner == null) {
        break missingId;
      }

      id = R.id.train_number_input_1;
      TrainNumberInputView trainNumberInput1 = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInput1 == null) {
        break missingId;
      }

      id = R.id.train_number_input_2;
      TrainNumberInputView trainNumberInput2 = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInput2 == null) {
        break missingId;
      }

      id = R.id.train_number_input_3;
      TrainNumberInputView trainNumberInput3 = ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInput3 == null) {
        break missingId;
      }

      // The date row is checked after the three train-number inputs, so an absent input is
      // reported ahead of an absent date row.
      id = R.id.train_number_input_date_laout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.train_number_search_foreign_description;
      TextView foreignDescription = ViewBindings.findChildViewById(rootView, id);
      if (foreignDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException even
      // though every child was found.
      return new ViewTrainNumberInputSearchFieldBinding((LinearLayout) rootView, calendarSpinner,
          tripidLayout, roundTripCheckBox, conditionsSpinner, personSpinner, seatTypesSpinner,
          arrivalStationSpinner, trainNumberInput1, trainNumberInput2, trainNumberInput3, dateLayout,
          foreignDescription);
    }
    // For example, if only the seat-type spinner is absent, id is R.id.search_seat_types and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
