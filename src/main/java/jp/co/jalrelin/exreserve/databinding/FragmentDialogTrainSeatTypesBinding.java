/*
 * Gives typed access to the fragment_dialog_train_seat_types layout, whose LinearLayoutCompat root
 * holds a scroll view and a title text. It also holds four groups named family vehicle, large
 * luggage, sWork and wheelchair, plus one item named unspecified. Each group has a
 * LinearLayoutCompat, a separator, a title and one to three seat-type items. Separators, titles
 * and items are included sub-layouts, so bind finds each one as a plain View and wraps it with its
 * own binding class, while the layouts, the scroll view and the title text are stored directly.
 * inflate builds the tree and calls bind, which throws on the first view absent, so every field of
 * a returned binding is set.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDialogTrainSeatTypesBinding implements ViewBinding {
  /**
   * Stored only for getRoot. bind casts the given root to LinearLayoutCompat, so a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Stored as the view itself, unlike the separator, title and item fields of the same group,
   * which are bindings over included sub-layouts.
   */
  @NonNull
  public final LinearLayoutCompat familyVehicleLayout;

  /**
   * A nested binding made by ContentHorizontalSeparatorBinding.bind on the view found under
   * family_vehicle_separator.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding familyVehicleSeparator;

  /**
   * Nested title binding over the view found under family_vehicle_title_view; each of the other
   * three groups has the same kind of title field.
   */
  @NonNull
  public final ItemTitleTrainSeatTypesDialogBinding familyVehicleTitleView;

  /**
   * The family vehicle group has this one item; large luggage and sWork have two each, and
   * wheelchair has three.
   */
  @NonNull
  public final ItemTrainSeatTypesDialogBinding familyVehicleView;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding largeLuggageCornerView;

  @NonNull
  public final LinearLayoutCompat largeLuggageLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding largeLuggageSeparator;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding largeLuggageSpaceView;

  @NonNull
  public final ItemTitleTrainSeatTypesDialogBinding largeLuggageTitleView;

  /**
   * sWork group layout, found under id s_work_layout; its items are sWorkView and sWorkPSeatView.
   */
  @NonNull
  public final LinearLayoutCompat sWorkLayout;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding sWorkPSeatView;

  @NonNull
  public final ContentHorizontalSeparatorBinding sWorkSeparator;

  @NonNull
  public final ItemTitleTrainSeatTypesDialogBinding sWorkTitleView;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding sWorkView;

  /**
   * NestedScrollView found under scroll_view; it is stored as the view, not wrapped in a binding.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView seatTypeTitle;

  /**
   * Item binding over unspecified_view; it has no layout, separator or title fields of its own.
   */
  @NonNull
  public final ItemTrainSeatTypesDialogBinding unspecifiedView;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding wheelchairAccessibleSeatsView;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding wheelchairAttendantSeatView;

  /**
   * Wheelchair group layout; its three items are the accessible seats, attendant seat and
   * space-no-transfer-seat bindings.
   */
  @NonNull
  public final LinearLayoutCompat wheelchairLayout;

  @NonNull
  public final ContentHorizontalSeparatorBinding wheelchairSeparator;

  @NonNull
  public final ItemTrainSeatTypesDialogBinding wheelchairSpaceNoTransferSeatView;

  @NonNull
  public final ItemTitleTrainSeatTypesDialogBinding wheelchairTitleView;

  /**
   * Private, so instances come only from bind, which passes every argument non-null after its
   * lookups succeed.
   */
  private FragmentDialogTrainSeatTypesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat familyVehicleLayout,
      @NonNull ContentHorizontalSeparatorBinding familyVehicleSeparator,
      @NonNull ItemTitleTrainSeatTypesDialogBinding familyVehicleTitleView,
      @NonNull ItemTrainSeatTypesDialogBinding familyVehicleView,
      @NonNull ItemTrainSeatTypesDialogBinding largeLuggageCornerView,
      @NonNull LinearLayoutCompat largeLuggageLayout,
      @NonNull ContentHorizontalSeparatorBinding largeLuggageSeparator,
      @NonNull ItemTrainSeatTypesDialogBinding largeLuggageSpaceView,
      @NonNull ItemTitleTrainSeatTypesDialogBinding largeLuggageTitleView,
      @NonNull LinearLayoutCompat sWorkLayout,
      @NonNull ItemTrainSeatTypesDialogBinding sWorkPSeatView,
      @NonNull ContentHorizontalSeparatorBinding sWorkSeparator,
      @NonNull ItemTitleTrainSeatTypesDialogBinding sWorkTitleView,
      @NonNull ItemTrainSeatTypesDialogBinding sWorkView, @NonNull NestedScrollView scrollView,
      @NonNull TextView seatTypeTitle, @NonNull ItemTrainSeatTypesDialogBinding unspecifiedView,
      @NonNull ItemTrainSeatTypesDialogBinding wheelchairAccessibleSeatsView,
      @NonNull ItemTrainSeatTypesDialogBinding wheelchairAttendantSeatView,
      @NonNull LinearLayoutCompat wheelchairLayout,
      @NonNull ContentHorizontalSeparatorBinding wheelchairSeparator,
      @NonNull ItemTrainSeatTypesDialogBinding wheelchairSpaceNoTransferSeatView,
      @NonNull ItemTitleTrainSeatTypesDialogBinding wheelchairTitleView) {
    // Arguments map one to one onto the final fields. The order must match the call at the end of
    // bind, because many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.familyVehicleLayout = familyVehicleLayout;
    this.familyVehicleSeparator = familyVehicleSeparator;
    this.familyVehicleTitleView = familyVehicleTitleView;
    this.familyVehicleView = familyVehicleView;
    this.largeLuggageCornerView = largeLuggageCornerView;
    this.largeLuggageLayout = largeLuggageLayout;
    this.largeLuggageSeparator = largeLuggageSeparator;
    this.largeLuggageSpaceView = largeLuggageSpaceView;
    this.largeLuggageTitleView = largeLuggageTitleView;
    this.sWorkLayout = sWorkLayout;
    this.sWorkPSeatView = sWorkPSeatView;
    this.sWorkSeparator = sWorkSeparator;
    this.sWorkTitleView = sWorkTitleView;
    this.sWorkView = sWorkView;
    this.scrollView = scrollView;
    this.seatTypeTitle = seatTypeTitle;
    this.unspecifiedView = unspecifiedView;
    this.wheelchairAccessibleSeatsView = wheelchairAccessibleSeatsView;
    this.wheelchairAttendantSeatView = wheelchairAttendantSeatView;
    this.wheelchairLayout = wheelchairLayout;
    this.wheelchairSeparator = wheelchairSeparator;
    this.wheelchairSpaceNoTransferSeatView = wheelchairSpaceNoTransferSeatView;
    this.wheelchairTitleView = wheelchairTitleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root that bind received, cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static FragmentDialogTrainSeatTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTrainSeatTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. addView below attaches the root, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_train_seat_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the freshly inflated root, so a layout that lacks any required id fails here
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTrainSeatTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding it, and the code after the
    // block names that id. Lookups run in the order below, which is alphabetical by id. For
    // example, with large_luggage_layout and wheelchair_layout both absent, the message names
    // large_luggage_layout.
    missingId: {
      id = R.id.family_vehicle_layout;
      LinearLayoutCompat familyVehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyVehicleLayout == null) {
        break missingId;
      }

      id = R.id.family_vehicle_separator;
      // Included sub-layouts are looked up as a plain View first, so a missing one reports its own
      // id before any nested binding is attempted.
      View familyVehicleSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (familyVehicleSeparatorView == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so such an exception leaves this method
      // at once, before any later id such as scroll_view is checked.
      ContentHorizontalSeparatorBinding familyVehicleSeparator = ContentHorizontalSeparatorBinding.bind(familyVehicleSeparatorView);

      id = R.id.family_vehicle_title_view;
      View familyVehicleTitleViewView = ViewBindings.findChildViewById(rootView, id);
      if (familyVehicleTitleViewView == null) {
        break missingId;
      }
      // Title sub-layout wrapped with ItemTitleTrainSeatTypesDialogBinding; the same
      // find-then-bind pair repeats for each group title.
      ItemTitleTrainSeatTypesDialogBinding familyVehicleTitleView = ItemTitleTrainSeatTypesDialogBinding.bind(familyVehicleTitleViewView);

      id = R.id.family_vehicle_view;
      View familyVehicleViewView = ViewBindings.findChildViewById(rootView, id);
      if (familyVehicleViewView == null) {
        break missingId;
      }
      // Item sub-layout wrapped with ItemTrainSeatTypesDialogBinding; all nine item fields are
      // built this way.
      ItemTrainSeatTypesDialogBinding familyVehicleView = ItemTrainSeatTypesDialogBinding.bind(familyVehicleViewView);

      id = R.id.large_luggage_corner_view;
      View largeLuggageCornerViewView = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageCornerViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding largeLuggageCornerView = ItemTrainSeatTypesDialogBinding.bind(largeLuggageCornerViewView);

      id = R.id.large_luggage_layout;
      // Group layouts are stored directly, so this lookup alone decides whether the layout is
      // present.
      LinearLayoutCompat largeLuggageLayout = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageLayout == null) {
        break missingId;
      }

      id = R.id.large_luggage_separator;
      View largeLuggageSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageSeparatorView == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding largeLuggageSeparator = ContentHorizontalSeparatorBinding.bind(largeLuggageSeparatorView);

      id = R.id.large_luggage_space_view;
      View largeLuggageSpaceViewView = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageSpaceViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding largeLuggageSpaceView = ItemTrainSeatTypesDialogBinding.bind(largeLuggageSpaceViewView);

      id = R.id.large_luggage_title_view;
      View largeLuggageTitleViewView = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageTitleViewView == null) {
        break missingId;
      }
      ItemTitleTrainSeatTypesDialogBinding largeLuggageTitleView = ItemTitleTrainSeatTypesDialogBinding.bind(largeLuggageTitleViewView);

      id = R.id.s_work_layout;
      LinearLayoutCompat sWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (sWorkLayout == null) {
        break missingId;
      }

      id = R.id.s_work_p_seat_view;
      View sWorkPSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (sWorkPSeatViewView == null) {
        break missingId;
      }
      // Item found under s_work_p_seat_view, one of the two sWork items.
      ItemTrainSeatTypesDialogBinding sWorkPSeatView = ItemTrainSeatTypesDialogBinding.bind(sWorkPSeatViewView);

      id = R.id.s_work_separator;
      View sWorkSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sWorkSeparatorView == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding sWorkSeparator = ContentHorizontalSeparatorBinding.bind(sWorkSeparatorView);

      id = R.id.s_work_title_view;
      View sWorkTitleViewView = ViewBindings.findChildViewById(rootView, id);
      if (sWorkTitleViewView == null) {
        break missingId;
      }
      ItemTitleTrainSeatTypesDialogBinding sWorkTitleView = ItemTitleTrainSeatTypesDialogBinding.bind(sWorkTitleViewView);

      id = R.id.s_work_view;
      View sWorkViewView = ViewBindings.findChildViewById(rootView, id);
      if (sWorkViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding sWorkView = ItemTrainSeatTypesDialogBinding.bind(sWorkViewView);

      id = R.id.scroll_view;
      // Stored directly; it is a plain NestedScrollView, not an included layout.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seat_type_title;
      // seat_type_title is a plain TextView and needs no nested binding.
      TextView seatTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (seatTypeTitle == null) {
        break missingId;
      }

      id = R.id.unspecified_view;
      View unspecifiedViewView = ViewBindings.findChildViewById(rootView, id);
      if (unspecifiedViewView == null) {
        break missingId;
      }
      // Item bound from unspecified_view, which has no group layout among these fields.
      ItemTrainSeatTypesDialogBinding unspecifiedView = ItemTrainSeatTypesDialogBinding.bind(unspecifiedViewView);

      id = R.id.wheelchair_accessible_seats_view;
      View wheelchairAccessibleSeatsViewView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairAccessibleSeatsViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding wheelchairAccessibleSeatsView = ItemTrainSeatTypesDialogBinding.bind(wheelchairAccessibleSeatsViewView);

      id = R.id.wheelchair_attendant_seat_view;
      View wheelchairAttendantSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairAttendantSeatViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding wheelchairAttendantSeatView = ItemTrainSeatTypesDialogBinding.bind(wheelchairAttendantSeatViewView);

      id = R.id.wheelchair_layout;
      LinearLayoutCompat wheelchairLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairLayout == null) {
        break missingId;
      }

      id = R.id.wheelchair_separator;
      View wheelchairSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairSeparatorView == null) {
        break missingId;
      }
      // Last of the four separator bindings, built the same find-then-bind way as
      // family_vehicle_separator.
      ContentHorizontalSeparatorBinding wheelchairSeparator = ContentHorizontalSeparatorBinding.bind(wheelchairSeparatorView);

      id = R.id.wheelchair_space_no_transfer_seat_view;
      View wheelchairSpaceNoTransferSeatViewView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairSpaceNoTransferSeatViewView == null) {
        break missingId;
      }
      ItemTrainSeatTypesDialogBinding wheelchairSpaceNoTransferSeatView = ItemTrainSeatTypesDialogBinding.bind(wheelchairSpaceNoTransferSeatViewView);

      id = R.id.wheelchair_title_view;
      View wheelchairTitleViewView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairTitleViewView == null) {
        break missingId;
      }
      // This is the final lookup. Reaching the line below means all twenty-three views were found
      // and every nested bind returned.
      ItemTitleTrainSeatTypesDialogBinding wheelchairTitleView = ItemTitleTrainSeatTypesDialogBinding.bind(wheelchairTitleViewView);

      // Argument order must follow the constructor's parameters. The cast throws
      // ClassCastException when the root is not a LinearLayoutCompat.
      return new FragmentDialogTrainSeatTypesBinding((LinearLayoutCompat) rootView,
          familyVehicleLayout, familyVehicleSeparator, familyVehicleTitleView, familyVehicleView,
          largeLuggageCornerView, largeLuggageLayout, largeLuggageSeparator, largeLuggageSpaceView,
          largeLuggageTitleView, sWorkLayout, sWorkPSeatView, sWorkSeparator, sWorkTitleView,
          sWorkView, scrollView, seatTypeTitle, unspecifiedView, wheelchairAccessibleSeatsView,
          wheelchairAttendantSeatView, wheelchairLayout, wheelchairSeparator,
          wheelchairSpaceNoTransferSeatView, wheelchairTitleView);
    }
    // Reached only by a break. getResourceName expands the failed int id into its resource name,
    // for example a name ending in id/wheelchair_layout when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
