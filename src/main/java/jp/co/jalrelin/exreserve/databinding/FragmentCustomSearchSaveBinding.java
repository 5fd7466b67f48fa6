/*
 * Binds the fragment_custom_search_save layout, a form of station and time texts, checkboxes,
 * passenger counts, a name input and a save button, all children of a ConstraintLayout root.
 * inflate produces the view tree and passes it to bind. bind resolves twenty-one required children
 * one after another and builds the binding only when every lookup succeeds. The first missing
 * child stops the chain and is reported by resource name in a NullPointerException. Callers then
 * read the public final fields directly; the binding holds references only and adds no behaviour
 * of its own.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentCustomSearchSaveBinding implements ViewBinding {
  @NonNull
  public final TextView adultsCount;

  @NonNull
  public final CheckBox arrivalStationCheck;

  @NonNull
  public final TextView arrivalStationText;

  @NonNull
  public final CheckBox captionSeatCheck;

  @NonNull
  public final TextView childrenCount;

  @NonNull
  public final CheckBox departureStationCheck;

  @NonNull
  public final TextView departureStationText;

  @NonNull
  public final TextView isArrivalText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final CheckBox otherEExpressTicketCheck;

  @NonNull
  public final CheckBox otherNoTransitCheck;

  @NonNull
  public final CheckBox otherSmokingSeat;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout saveButtonLayout;

  /**
   * Typed as plain View, so any view class carrying the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CheckBox timeCheck;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleAdults;

  @NonNull
  public final TextView titleChild;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes the root plus one argument per child, in the same order the fields are declared. Callers
   * outside the class cannot build a binding except through inflate or bind, which guarantees that
   * every field is non-null.
   */
  private FragmentCustomSearchSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adultsCount, @NonNull CheckBox arrivalStationCheck,
      @NonNull TextView arrivalStationText, @NonNull CheckBox captionSeatCheck,
      @NonNull TextView childrenCount, @NonNull CheckBox departureStationCheck,
      @NonNull TextView departureStationText, @NonNull TextView isArrivalText,
      @NonNull TextView label, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText nameText, @NonNull CheckBox otherEExpressTicketCheck,
      @NonNull CheckBox otherNoTransitCheck, @NonNull CheckBox otherSmokingSeat,
      @NonNull Button saveButton, @NonNull LinearLayout saveButtonLayout, @NonNull View separator,
      @NonNull CheckBox timeCheck, @NonNull TextView timeText, @NonNull TextView titleAdults,
      @NonNull TextView titleChild) {
    this.rootView = rootView;
    this.adultsCount = adultsCount;
    this.arrivalStationCheck = arrivalStationCheck;
    this.arrivalStationText = arrivalStationText;
    this.captionSeatCheck = captionSeatCheck;
    this.childrenCount = childrenCount;
    this.departureStationCheck = departureStationCheck;
    this.departureStationText = departureStationText;
    this.isArrivalText = isArrivalText;
    this.label = label;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.otherEExpressTicketCheck = otherEExpressTicketCheck;
    this.otherNoTransitCheck = otherNoTransitCheck;
    this.otherSmokingSeat = otherSmokingSeat;
    this.saveButton = saveButton;
    this.saveButtonLayout = saveButtonLayout;
    this.separator = separator;
    this.timeCheck = timeCheck;
    this.timeText = timeText;
    this.titleAdults = titleAdults;
    this.titleChild = titleChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomSearchSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent but without attaching, which gives it parent-derived layout
    // params. The addView below attaches it only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_custom_search_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSearchSaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in a fixed order, and any null breaks out before the return, so only the
    // earliest missing id is reported. For example, if both label and time_text are absent, id
    // still holds R.id.label when the break happens. The throw therefore names label, and
    // time_text is never looked up.
    missingId: {
      id = R.id.adults_count;
      TextView adultsCount = ViewBindings.findChildViewById(rootView, id);
      if (adultsCount == null) {
        break missingId;
      }

      id = R.id.arrival_station_check;
      CheckBox arrivalStationCheck = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationCheck == null) {
        break missingId;
      }

      id = R.id.arrival_station_text;
      TextView arrivalStationText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationText == null) {
        break missingId;
      }

      id = R.id.caption_seat_check;
      CheckBox captionSeatCheck = ViewBindings.findChildViewById(rootView, id);
      if (captionSeatCheck == null) {
        break missingId;
      }

      id = R.id.children_count;
      TextView childrenCount = ViewBindings.findChildViewById(rootView, id);
      if (childrenCount == null) {
        break missingId;
      }

      id = R.id.departure_station_check;
      CheckBox departureStationCheck = ViewBindings.findChildViewById(rootView, id);
      if (departureStationCheck == null) {
        break missingId;
      }

      id = R.id.departure_station_text;
      TextView departureStationText = ViewBindings.findChildViewById(rootView, id);
      if (departureStationText == null) {
        break missingId;
      }

      id = R.id.is_arrival_text;
      TextView isArrivalText = ViewBindings.findChildViewById(rootView, id);
      if (isArrivalText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name_layout;
      // The text input layout and its edit text are each searched for from the root on their own,
      // so each id must be present somewhere under the root. Finding the layout does not imply
      // that the edit text exists.
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.other_e_express_ticket_check;
      CheckBox otherEExpressTicketCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherEExpressTicketCheck == null) {
        break missingId;
      }

      id = R.id.other_no_transit_check;
      CheckBox otherNoTransitCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherNoTransitCheck == null) {
        break missingId;
      }

      id = R.id.other_smoking_seat;
      CheckBox otherSmokingSeat = ViewBindings.findChildViewById(rootView, id);
      if (otherSmokingSeat == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_layout;
      LinearLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      // Any view type is accepted for this id, so only a missing separator can fail this step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.time_check;
      CheckBox timeCheck = ViewBindings.findChildViewById(rootView, id);
      if (timeCheck == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_adults;
      TextView titleAdults = ViewBindings.findChildViewById(rootView, id);
      if (titleAdults == null) {
        break missingId;
      }

      id = R.id.title_child;
      TextView titleChild = ViewBindings.findChildViewById(rootView, id);
      if (titleChild == null) {
        break missingId;
      }

      // Only reached after all twenty-one lookups are non-null. The cast throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout, and the argument order must match
      // the constructor's parameter list.
      return new FragmentCustomSearchSaveBinding((ConstraintLayout) rootView, adultsCount, arrivalStationCheck, arrivalStationText, captionSeatCheck, childrenCount, departureStationCheck, departureStationText, isArrivalText, label, nameLayout, nameText, otherEExpressTicketCheck, otherNoTransitCheck, otherSmokingSeat, saveButton, saveButtonLayout, separator, timeCheck, timeText, titleAdults, titleChild);
    }
    // id holds the id whose lookup returned null, so getResourceName turns it into a readable
    // package:id/name string for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
