/*
 * Wraps a calendar layout that has a month pager, a current year and month-and-day display inside
 * a linear layout, and two image views for moving to the previous and next month. It gives typed
 * access to each of these views. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up all six child views by ID and builds the object only when each
 * one is found, so no field is ever null. A missing view stops the lookup and throws an exception
 * that names its ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewCalendarMultipleMonthsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat currentLayout;

  @NonNull
  public final AppCompatTextView currentMonthAndDay;

  @NonNull
  public final AppCompatTextView currentYear;

  @NonNull
  public final ViewPager monthPager;

  @NonNull
  public final AppCompatImageView toNextMonth;

  @NonNull
  public final AppCompatImageView toPreviousMonth;

  private ViewCalendarMultipleMonthsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat currentLayout, @NonNull AppCompatTextView currentMonthAndDay,
      @NonNull AppCompatTextView currentYear, @NonNull ViewPager monthPager,
      @NonNull AppCompatImageView toNextMonth, @NonNull AppCompatImageView toPreviousMonth) {
    this.rootView = rootView;
    this.currentLayout = currentLayout;
    this.currentMonthAndDay = currentMonthAndDay;
    this.currentYear = currentYear;
    this.monthPager = monthPager;
    this.toNextMonth = toNextMonth;
    this.toPreviousMonth = toPreviousMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarMultipleMonthsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create the root's layout
    // params from parent without adding the root. The root is added below only when the caller
    // asks.
    View root = inflater.inflate(R.layout.view_calendar_multiple_months, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarMultipleMonthsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.current_layout;
      // findChildViewById returns null when no view has the ID. A view with the ID but of another
      // class fails the implicit cast and throws ClassCastException, so it never reaches the null
      // check.
      LinearLayoutCompat currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.current_month_and_day;
      AppCompatTextView currentMonthAndDay = ViewBindings.findChildViewById(rootView, id);
      if (currentMonthAndDay == null) {
        break missingId;
      }

      id = R.id.current_year;
      AppCompatTextView currentYear = ViewBindings.findChildViewById(rootView, id);
      if (currentYear == null) {
        break missingId;
      }

      id = R.id.month_pager;
      ViewPager monthPager = ViewBindings.findChildViewById(rootView, id);
      if (monthPager == null) {
        break missingId;
      }

      id = R.id.to_next_month;
      AppCompatImageView toNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (toNextMonth == null) {
        break missingId;
      }

      id = R.id.to_previous_month;
      AppCompatImageView toPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (toPreviousMonth == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, and only after all six lookups have succeeded.
      return new ViewCalendarMultipleMonthsBinding((ConstraintLayout) rootView, currentLayout,
          currentMonthAndDay, currentYear, monthPager, toNextMonth, toPreviousMonth);
    }
    // Reached only through a break, with id still set to the last ID tried. For example, if
    // current_layout and current_month_and_day are found but current_year is not, the message
    // names current_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
