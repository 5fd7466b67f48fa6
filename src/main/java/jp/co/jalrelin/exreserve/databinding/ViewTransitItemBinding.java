/*
 * Holds typed references to the views of the view_transit_item layout, so callers can reach them
 * without their own ID lookups. Callers get an instance from inflate, which builds the layout and
 * hands it to bind, or from bind directly on a view tree that already exists. bind resolves all
 * nineteen child views by ID in a fixed order and passes them, with the root LinearLayout, to the
 * private constructor, so every public field is set once and stays final. A missing view ends
 * binding with an exception naming its ID rather than returning a partly filled object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainListTicketAvailabilityView;

/**
 * Each field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the one view tree it was built from.
 */
public final class ViewTransitItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout equipmentIcons;

  @NonNull
  public final ImageView icBusiness;

  @NonNull
  public final ImageView icFamily;

  @NonNull
  public final ImageView icNonreservedJp;

  @NonNull
  public final ImageView icNonreservedOr;

  @NonNull
  public final ImageView icSwifi;

  @NonNull
  public final ImageView icSwork;

  @NonNull
  public final TextView stNameFromTo;

  @NonNull
  public final LinearLayout stNameLayout;

  @NonNull
  public final Space trainListItemNameSpace;

  /**
   * Typed as TrainListTicketAvailabilityView, so the layout must use that class for this ID, or
   * the assignment inside bind throws a ClassCastException.
   */
  @NonNull
  public final TrainListTicketAvailabilityView trainListItemTicketAvailability;

  @NonNull
  public final ImageButton transitChangePoss;

  @NonNull
  public final TextView transitItemLabelHorizontal;

  @NonNull
  public final ImageView transitItemLabelImageHorizontal;

  @NonNull
  public final LinearLayout transitItemLabelLayoutHorizontal;

  @NonNull
  public final TextView transitItemLabelVertical;

  @NonNull
  public final LinearLayout transitItemLayout;

  @NonNull
  public final TextView transitItemName;

  @NonNull
  public final TextView transitItemStation;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null here.
   */
  private ViewTransitItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout equipmentIcons, @NonNull ImageView icBusiness,
      @NonNull ImageView icFamily, @NonNull ImageView icNonreservedJp,
      @NonNull ImageView icNonreservedOr, @NonNull ImageView icSwifi, @NonNull ImageView icSwork,
      @NonNull TextView stNameFromTo, @NonNull LinearLayout stNameLayout,
      @NonNull Space trainListItemNameSpace,
      @NonNull TrainListTicketAvailabilityView trainListItemTicketAvailability,
      @NonNull ImageButton transitChangePoss, @NonNull TextView transitItemLabelHorizontal,
      @NonNull ImageView transitItemLabelImageHorizontal,
      @NonNull LinearLayout transitItemLabelLayoutHorizontal,
      @NonNull TextView transitItemLabelVertical, @NonNull LinearLayout transitItemLayout,
      @NonNull TextView transitItemName, @NonNull TextView transitItemStation) {
    this.rootView = rootView;
    this.equipmentIcons = equipmentIcons;
    this.icBusiness = icBusiness;
    this.icFamily = icFamily;
    this.icNonreservedJp = icNonreservedJp;
    this.icNonreservedOr = icNonreservedOr;
    this.icSwifi = icSwifi;
    this.icSwork = icSwork;
    this.stNameFromTo = stNameFromTo;
    this.stNameLayout = stNameLayout;
    this.trainListItemNameSpace = trainListItemNameSpace;
    this.trainListItemTicketAvailability = trainListItemTicketAvailability;
    this.transitChangePoss = transitChangePoss;
    this.transitItemLabelHorizontal = transitItemLabelHorizontal;
    this.transitItemLabelImageHorizontal = transitItemLabelImageHorizontal;
    this.transitItemLabelLayoutHorizontal = transitItemLabelLayoutHorizontal;
    this.transitItemLabelVertical = transitItemLabelVertical;
    this.transitItemLayout = transitItemLayout;
    this.transitItemName = transitItemName;
    this.transitItemStation = transitItemStation;
  }

  /**
   * Narrows the return type to LinearLayout, so callers get the concrete root class without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching; a non-null parent then only supplies
    // layout parameters for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.view_transit_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same lookups as any other, so a layout lacking a required ID
    // fails here as well.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout that holds every ID listed below, or a lookup or
   * the final cast fails.
   */
  @NonNull
  public static ViewTransitItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, with its ID still in id.
    int id;
    // Lookups run in field order and the first missing one wins. For example, if both ic_family
    // and ic_swifi are absent, id still holds R.id.ic_family when the break happens, and the
    // message names only that view.
    missingId: {
      id = R.id.equipment_icons;
      ConstraintLayout equipmentIcons = ViewBindings.findChildViewById(rootView, id);
      if (equipmentIcons == null) {
        break missingId;
      }

      id = R.id.ic_business;
      ImageView icBusiness = ViewBindings.findChildViewById(rootView, id);
      if (icBusiness == null) {
        break missingId;
      }

      id = R.id.ic_family;
      ImageView icFamily = ViewBindings.findChildViewById(rootView, id);
      if (icFamily == null) {
        break missingId;
      }

      id = R.id.ic_nonreserved_jp;
      ImageView icNonreservedJp = ViewBindings.findChildViewById(rootView, id);
      if (icNonreservedJp == null) {
        break missingId;
      }

      id = R.id.ic_nonreserved_or;
      ImageView icNonreservedOr = ViewBindings.findChildViewById(rootView, id);
      if (icNonreservedOr == null) {
        break missingId;
      }

      id = R.id.ic_swifi;
      ImageView icSwifi = ViewBindings.findChildViewById(rootView, id);
      if (icSwifi == null) {
        break missingId;
      }

      id = R.id.ic_swork;
      ImageView icSwork = ViewBindings.findChildViewById(rootView, id);
      if (icSwork == null) {
        break missingId;
      }

      id = R.id.st_name_from_to;
      TextView stNameFromTo = ViewBindings.findChildViewById(rootView, id);
      if (stNameFromTo == null) {
        break missingId;
      }

      id = R.id.st_name_layout;
      LinearLayout stNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stNameLayout == null) {
        break missingId;
      }

      id = R.id.train_list_item_name_space;
      Space trainListItemNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemNameSpace == null) {
        break missingId;
      }

      id = R.id.train_list_item_ticket_availability;
      TrainListTicketAvailabilityView trainListItemTicketAvailability = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTicketAvailability == null) {
        break missingId;
      }

      id = R.id.transit_change_poss;
      ImageButton transitChangePoss = ViewBindings.findChildViewById(rootView, id);
      if (transitChangePoss == null) {
        break missingId;
      }

      id = R.id.transit_item_label_horizontal;
      TextView transitItemLabelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (transitItemLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.transit_item_label_image_horizontal;
      ImageView transitItemLabelImageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (transitItemLabelImageHorizontal == null) {
        break missingId;
      }

      id = R.id.transit_item_label_layout_horizontal;
      LinearLayout transitItemLabelLayoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (transitItemLabelLayoutHorizontal == null) {
        break missingId;
      }

      id = R.id.transit_item_label_vertical;
      TextView transitItemLabelVertical = ViewBindings.findChildViewById(rootView, id);
      if (transitItemLabelVertical == null) {
        break missingId;
      }

      id = R.id.transit_item_layout;
      LinearLayout transitItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitItemLayout == null) {
        break missingId;
      }

      id = R.id.transit_item_name;
      TextView transitItemName = ViewBindings.findChildViewById(rootView, id);
      if (transitItemName == null) {
        break missingId;
      }

      id = R.id.transit_item_station;
      TextView transitItemStation = ViewBindings.findChildViewById(rootView, id);
      if (transitItemStation == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast throws
      // ClassCastException if the root is some other view type.
      return new ViewTransitItemBinding((LinearLayout) rootView, equipmentIcons, icBusiness,
          icFamily, icNonreservedJp, icNonreservedOr, icSwifi, icSwork, stNameFromTo, stNameLayout,
          trainListItemNameSpace, trainListItemTicketAvailability, transitChangePoss,
          transitItemLabelHorizontal, transitItemLabelImageHorizontal,
          transitItemLabelLayoutHorizontal, transitItemLabelVertical, transitItemLayout,
          transitItemName, transitItemStation);
    }
    // Runs only after a break, and turns the numeric ID left in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding always ends in this exception; bind never returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
