/*
 * Turns the seat selection layout into 27 public typed references plus a private root. inflate
 * builds the tree from fragment_seat_select and passes it to bind. bind looks up each child by ID,
 * wraps the two separator views in ContentHorizontalSeparatorBinding, and hands everything to the
 * private constructor. The lookups run in a fixed order inside one labelled block: the first that
 * returns null ends the block, and the ID it left in id becomes the resource name in the thrown
 * exception. Once built, every field is final and non-null, and the root is returned typed as a
 * ConstraintLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.ScrimInsetsFrameLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.InputDialogSpinnerView;
import jp.co.jalrelin.exreserve.view.OverallSeatContentView;
import jp.co.jalrelin.exreserve.view.reservation.SeatDrawerButton;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoView;

public final class FragmentSeatSelectBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under recycler_view, the only ID in this layout without the seat_select prefix. The
   * lookup returns whichever view with that ID it reaches first beneath the root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button seatSelectBackButton;

  @NonNull
  public final RelativeLayout seatSelectBottomButtonLayout;

  @NonNull
  public final InputDialogSpinnerView seatSelectCarsSpinner;

  @NonNull
  public final LinearLayout seatSelectCarsSpinnerBaseView;

  @NonNull
  public final Button seatSelectContinueReservationButton;

  /**
   * seatSelectDisableButtonLayout and seatSelectEnableButtonLayout are separate views, each with
   * its own continue-reservation button. bind requires both, so code choosing between them always
   * has both available.
   */
  @NonNull
  public final LinearLayout seatSelectDisableButtonLayout;

  @NonNull
  public final Button seatSelectDisableContinueReservationButton;

  @NonNull
  public final TextView seatSelectDisableMessage;

  @NonNull
  public final NestedScrollView seatSelectDisableMessageScrollView;

  @NonNull
  public final DrawerLayout seatSelectDrawer;

  @NonNull
  public final RelativeLayout seatSelectEnableButtonLayout;

  /**
   * Holds a nested binding, not a View. bind builds it from the view found under
   * seat_select_grade_down_divider.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding seatSelectGradeDownDivider;

  @NonNull
  public final ImageView seatSelectGradeDownInfoIcon;

  @NonNull
  public final ConstraintLayout seatSelectGradeDownLayout;

  @NonNull
  public final TextView seatSelectGradeDownText;

  @NonNull
  public final LinearLayout seatSelectHeadInfoLayout;

  /**
   * Like seatSelectGradeDownDivider, this is a ContentHorizontalSeparatorBinding built from the
   * view at seat_select_head_info_layout_divider.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding seatSelectHeadInfoLayoutDivider;

  @NonNull
  public final ScrollView seatSelectHeadInfoScroll;

  @NonNull
  public final ImageView seatSelectNoOtherCarInfoIcon;

  @NonNull
  public final ConstraintLayout seatSelectNoOtherCarLayout;

  /**
   * Filled from R.id.seat_selectno_other_car_text, whose name differs from the other seat_select_
   * IDs. The lookup uses that exact name, so a layout must use it for bind to succeed.
   */
  @NonNull
  public final TextView seatSelectNoOtherCarText;

  @NonNull
  public final OverallSeatContentView seatSelectOverallContent;

  @NonNull
  public final SeatDrawerButton seatSelectSideButton;

  /**
   * Held as the Material library's ScrimInsetsFrameLayout, so the view at
   * seat_select_side_navigation_view must be that class or a subclass.
   */
  @NonNull
  public final ScrimInsetsFrameLayout seatSelectSideNavigationView;

  @NonNull
  public final SubTitleView seatSelectSubTitle;

  @NonNull
  public final TrainInfoView seatSelectTrainInfoView;

  /**
   * Private, so instances come only from bind. The parameters follow the field order, which is not
   * the lookup order in bind: seatSelectNoOtherCarText sits here among the no-other-car views but
   * is looked up last.
   */
  private FragmentSeatSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button seatSelectBackButton,
      @NonNull RelativeLayout seatSelectBottomButtonLayout,
      @NonNull InputDialogSpinnerView seatSelectCarsSpinner,
      @NonNull LinearLayout seatSelectCarsSpinnerBaseView,
      @NonNull Button seatSelectContinueReservationButton,
      @NonNull LinearLayout seatSelectDisableButtonLayout,
      @NonNull Button seatSelectDisableContinueReservationButton,
      @NonNull TextView seatSelectDisableMessage,
      @NonNull NestedScrollView seatSelectDisableMessageScrollView,
      @NonNull DrawerLayout seatSelectDrawer, @NonNull RelativeLayout seatSelectEnableButtonLayout,
      @NonNull ContentHorizontalSeparatorBinding seatSelectGradeDownDivider,
      @NonNull ImageView seatSelectGradeDownInfoIcon,
      @NonNull ConstraintLayout seatSelectGradeDownLayout,
      @NonNull TextView seatSelectGradeDownText, @NonNull LinearLayout seatSelectHeadInfoLayout,
      @NonNull ContentHorizontalSeparatorBinding seatSelectHeadInfoLayoutDivider,
      @NonNull ScrollView seatSelectHeadInfoScroll,
      @NonNull ImageView seatSelectNoOtherCarInfoIcon,
      @NonNull ConstraintLayout seatSelectNoOtherCarLayout,
      @NonNull TextView seatSelectNoOtherCarText,
      @NonNull OverallSeatContentView seatSelectOverallContent,
      @NonNull SeatDrawerButton seatSelectSideButton,
      @NonNull ScrimInsetsFrameLayout seatSelectSideNavigationView,
      @NonNull SubTitleView seatSelectSubTitle, @NonNull TrainInfoView seatSelectTrainInfoView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.seatSelectBackButton = seatSelectBackButton;
    this.seatSelectBottomButtonLayout = seatSelectBottomButtonLayout;
    this.seatSelectCarsSpinner = seatSelectCarsSpinner;
    this.seatSelectCarsSpinnerBaseView = seatSelectCarsSpinnerBaseView;
    this.seatSelectContinueReservationButton = seatSelectContinueReservationButton;
    this.seatSelectDisableButtonLayout = seatSelectDisableButtonLayout;
    this.seatSelectDisableContinueReservationButton = seatSelectDisableContinueReservationButton;
    this.seatSelectDisableMessage = seatSelectDisableMessage;
    this.seatSelectDisableMessageScrollView = seatSelectDisableMessageScrollView;
    this.seatSelectDrawer = seatSelectDrawer;
    this.seatSelectEnableButtonLayout = seatSelectEnableButtonLayout;
    this.seatSelectGradeDownDivider = seatSelectGradeDownDivider;
    this.seatSelectGradeDownInfoIcon = seatSelectGradeDownInfoIcon;
    this.seatSelectGradeDownLayout = seatSelectGradeDownLayout;
    this.seatSelectGradeDownText = seatSelectGradeDownText;
    this.seatSelectHeadInfoLayout = seatSelectHeadInfoLayout;
    this.seatSelectHeadInfoLayoutDivider = seatSelectHeadInfoLayoutDivider;
    this.seatSelectHeadInfoScroll = seatSelectHeadInfoScroll;
    this.seatSelectNoOtherCarInfoIcon = seatSelectNoOtherCarInfoIcon;
    this.seatSelectNoOtherCarLayout = seatSelectNoOtherCarLayout;
    this.seatSelectNoOtherCarText = seatSelectNoOtherCarText;
    this.seatSelectOverallContent = seatSelectOverallContent;
    this.seatSelectSideButton = seatSelectSideButton;
    this.seatSelectSideNavigationView = seatSelectSideNavigationView;
    this.seatSelectSubTitle = seatSelectSubTitle;
    this.seatSelectTrainInfoView = seatSelectTrainInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout
    // parameters without adding the view. The manual addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_seat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatSelectBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Every lookup below follows one pattern: store the ID in id, look it up, and break on null.
    // After a break, id names exactly the view that was missing.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById is generic, so each assignment checks the found view against the
      // declared type. A view of another class at that ID throws ClassCastException here instead
      // of yielding null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seat_select_back_button;
      Button seatSelectBackButton = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectBackButton == null) {
        break missingId;
      }

      id = R.id.seat_select_bottom_button_layout;
      RelativeLayout seatSelectBottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectBottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_cars_spinner;
      InputDialogSpinnerView seatSelectCarsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectCarsSpinner == null) {
        break missingId;
      }

      id = R.id.seat_select_cars_spinner_base_view;
      LinearLayout seatSelectCarsSpinnerBaseView = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectCarsSpinnerBaseView == null) {
        break missingId;
      }

      id = R.id.seat_select_continue_reservation_button;
      Button seatSelectContinueReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectContinueReservationButton == null) {
        break missingId;
      }

      id = R.id.seat_select_disable_button_layout;
      LinearLayout seatSelectDisableButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectDisableButtonLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_disable_continue_reservation_button;
      Button seatSelectDisableContinueReservationButton = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectDisableContinueReservationButton == null) {
        break missingId;
      }

      id = R.id.seat_select_disable_message;
      TextView seatSelectDisableMessage = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectDisableMessage == null) {
        break missingId;
      }

      id = R.id.seat_select_disable_message_scroll_view;
      NestedScrollView seatSelectDisableMessageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectDisableMessageScrollView == null) {
        break missingId;
      }

      id = R.id.seat_select_drawer;
      DrawerLayout seatSelectDrawer = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectDrawer == null) {
        break missingId;
      }

      id = R.id.seat_select_enable_button_layout;
      RelativeLayout seatSelectEnableButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectEnableButtonLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_grade_down_divider;
      // Found as a plain View and wrapped at the next step. The null check comes first, so a
      // missing divider is reported under its own ID before the nested bind runs.
      View seatSelectGradeDownDivider = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectGradeDownDivider == null) {
        break missingId;
      }
      // The nested bind works on the divider's own subtree, so the field exposes the separator's
      // binding rather than the raw view.
      ContentHorizontalSeparatorBinding binding_seatSelectGradeDownDivider = ContentHorizontalSeparatorBinding.bind(seatSelectGradeDownDivider);

      id = R.id.seat_select_grade_down_info_icon;
      ImageView seatSelectGradeDownInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectGradeDownInfoIcon == null) {
        break missingId;
      }

      id = R.id.seat_select_grade_down_layout;
      ConstraintLayout seatSelectGradeDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectGradeDownLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_grade_down_text;
      TextView seatSelectGradeDownText = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectGradeDownText == null) {
        break missingId;
      }

      id = R.id.seat_select_head_info_layout;
      LinearLayout seatSelectHeadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectHeadInfoLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_head_info_layout_divider;
      // Same two-step handling as the grade-down divider: null check on the outer view, then the
      // wrap.
      View seatSelectHeadInfoLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectHeadInfoLayoutDivider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_seatSelectHeadInfoLayoutDivider = ContentHorizontalSeparatorBinding.bind(seatSelectHeadInfoLayoutDivider);

      id = R.id.seat_select_head_info_scroll;
      ScrollView seatSelectHeadInfoScroll = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectHeadInfoScroll == null) {
        break missingId;
      }

      id = R.id.seat_select_no_other_car_info_icon;
      ImageView seatSelectNoOtherCarInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectNoOtherCarInfoIcon == null) {
        break missingId;
      }

      id = R.id.seat_select_no_other_car_layout;
      ConstraintLayout seatSelectNoOtherCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectNoOtherCarLayout == null) {
        break missingId;
      }

      id = R.id.seat_select_overall_content;
      OverallSeatContentView seatSelectOverallContent = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectOverallContent == null) {
        break missingId;
      }

      id = R.id.seat_select_side_button;
      SeatDrawerButton seatSelectSideButton = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectSideButton == null) {
        break missingId;
      }

      id = R.id.seat_select_side_navigation_view;
      ScrimInsetsFrameLayout seatSelectSideNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectSideNavigationView == null) {
        break missingId;
      }

      id = R.id.seat_select_sub_title;
      SubTitleView seatSelectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectSubTitle == null) {
        break missingId;
      }

      id = R.id.seat_select_train_info_view;
      TrainInfoView seatSelectTrainInfoView = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectTrainInfoView == null) {
        break missingId;
      }

      // Looked up last, after the train info view. When several views are missing, the exception
      // names whichever comes first in this lookup order, not in field order.
      id = R.id.seat_selectno_other_car_text;
      TextView seatSelectNoOtherCarText = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectNoOtherCarText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSeatSelectBinding((ConstraintLayout) rootView, recyclerView,
          seatSelectBackButton, seatSelectBottomButtonLayout, seatSelectCarsSpinner,
          seatSelectCarsSpinnerBaseView, seatSelectContinueReservationButton,
          seatSelectDisableButtonLayout, seatSelectDisableContinueReservationButton,
          seatSelectDisableMessage, seatSelectDisableMessageScrollView, seatSelectDrawer,
          seatSelectEnableButtonLayout, binding_seatSelectGradeDownDivider,
          seatSelectGradeDownInfoIcon, seatSelectGradeDownLayout, seatSelectGradeDownText,
          seatSelectHeadInfoLayout, binding_seatSelectHeadInfoLayoutDivider, seatSelectHeadInfoScroll,
          seatSelectNoOtherCarInfoIcon, seatSelectNoOtherCarLayout, seatSelectNoOtherCarText,
          seatSelectOverallContent, seatSelectSideButton, seatSelectSideNavigationView,
          seatSelectSubTitle, seatSelectTrainInfoView);
    }
    // Reached only through a break. getResourceName turns the int in id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
