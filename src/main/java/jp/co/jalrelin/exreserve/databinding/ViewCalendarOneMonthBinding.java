/*
 * Wraps a single-month calendar layout and gives typed access to its views. These are two grid
 * layouts (a day-of-week header and the days grid), seven weekday text views and a year-and-month
 * text view. inflate builds the view tree and passes the root to bind. bind casts the root and
 * then looks up each remaining view by ID, checking them in alphabetical order of their ID names.
 * The object is built only when every lookup succeeds. Otherwise an exception names the first ID
 * in that order whose view is missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewCalendarOneMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GridLayout dayOfWeekHeader;

  @NonNull
  public final GridLayout daysGridLayout;

  @NonNull
  public final AppCompatTextView friday;

  @NonNull
  public final AppCompatTextView monday;

  @NonNull
  public final AppCompatTextView saturday;

  @NonNull
  public final AppCompatTextView sunday;

  @NonNull
  public final AppCompatTextView thursday;

  @NonNull
  public final AppCompatTextView tuesday;

  @NonNull
  public final AppCompatTextView wednesday;

  @NonNull
  public final AppCompatTextView yearAndMonth;

  private ViewCalendarOneMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull GridLayout dayOfWeekHeader,
      @NonNull GridLayout daysGridLayout, @NonNull AppCompatTextView friday,
      @NonNull AppCompatTextView monday, @NonNull AppCompatTextView saturday,
      @NonNull AppCompatTextView sunday, @NonNull AppCompatTextView thursday,
      @NonNull AppCompatTextView tuesday, @NonNull AppCompatTextView wednesday,
      @NonNull AppCompatTextView yearAndMonth) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dayOfWeekHeader = dayOfWeekHeader;
    this.daysGridLayout = daysGridLayout;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.yearAndMonth = yearAndMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarOneMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_calendar_one_month, parent, false);
    // A null parent together with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarOneMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child, so it needs no lookup and can never be
      // reported as missing. The cast runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any ID is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.day_of_week_header;
      GridLayout dayOfWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekHeader == null) {
        break missingId;
      }

      id = R.id.days_grid_layout;
      GridLayout daysGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysGridLayout == null) {
        break missingId;
      }

      // Weekdays are checked in alphabetical order of their IDs, not in calendar order. If both
      // monday and sunday are missing, the exception names monday, because its check comes first.
      id = R.id.friday;
      AppCompatTextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      AppCompatTextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      AppCompatTextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      AppCompatTextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      AppCompatTextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      AppCompatTextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      AppCompatTextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.year_and_month;
      AppCompatTextView yearAndMonth = ViewBindings.findChildViewById(rootView, id);
      if (yearAndMonth == null) {
        break missingId;
      }

      // rootView is passed twice, so the root field and contentLayout hold the same object.
      // getRoot and contentLayout therefore return the same view.
      return new ViewCalendarOneMonthBinding((ConstraintLayout) rootView, contentLayout,
          dayOfWeekHeader, daysGridLayout, friday, monday, saturday, sunday, thursday, tuesday,
          wednesday, yearAndMonth);
    }
    // id still holds the ID that failed. getResourceName turns it into its full resource name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
