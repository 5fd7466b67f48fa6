/*
 * Binds the views of the list_train_info_item layout to typed fields. Use `inflate` to build the
 * layout, or `bind` when a LinearLayout from that layout already exists. `bind` looks up twenty
 * child ids in a fixed order and stops at the first one that is absent. The found views go to the
 * private constructor, which only stores them. The arrow id is wrapped in its own
 * `ImageViewArrowBinding`. Callers then read the public final fields, or `getRoot` for the
 * LinearLayout root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.TrainListTicketAvailabilityView;

public final class ListTrainInfoItemBinding implements ViewBinding {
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

  /**
   * Holds a nested binding rather than a view: `bind` passes the view found under
   * `image_view_arrow` to `ImageViewArrowBinding.bind` and stores the result here.
   */
  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  @NonNull
  public final TextView stNameFromTo;

  @NonNull
  public final LinearLayout stNames;

  @NonNull
  public final TextView trainListItemLabelHorizontal;

  @NonNull
  public final ImageView trainListItemLabelImageHorizontal;

  @NonNull
  public final TextView trainListItemLabelVertical;

  @NonNull
  public final TextView trainListItemName;

  @NonNull
  public final TrainListTicketAvailabilityView trainListItemTicketAvailability;

  @NonNull
  public final TextView trainListItemTimeFrom;

  @NonNull
  public final ImageView trainListItemTimeFromAttentionIcon;

  @NonNull
  public final TextView trainListItemTimeTo;

  @NonNull
  public final ImageView trainListItemTimeToAttentionIcon;

  @NonNull
  public final LinearLayout trainListTransitsContainer;

  /**
   * Private, so `bind` is the only way to get an instance. It stores each reference exactly as
   * received, and the fields are final, so a binding always points at the same views for its
   * lifetime.
   */
  private ListTrainInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout equipmentIcons, @NonNull ImageView icBusiness,
      @NonNull ImageView icFamily, @NonNull ImageView icNonreservedJp,
      @NonNull ImageView icNonreservedOr, @NonNull ImageView icSwifi, @NonNull ImageView icSwork,
      @NonNull ImageViewArrowBinding imageViewArrow, @NonNull TextView stNameFromTo,
      @NonNull LinearLayout stNames, @NonNull TextView trainListItemLabelHorizontal,
      @NonNull ImageView trainListItemLabelImageHorizontal,
      @NonNull TextView trainListItemLabelVertical, @NonNull TextView trainListItemName,
      @NonNull TrainListTicketAvailabilityView trainListItemTicketAvailability,
      @NonNull TextView trainListItemTimeFrom, @NonNull ImageView trainListItemTimeFromAttentionIcon,
      @NonNull TextView trainListItemTimeTo, @NonNull ImageView trainListItemTimeToAttentionIcon,
      @NonNull LinearLayout trainListTransitsContainer) {
    this.rootView = rootView;
    this.equipmentIcons = equipmentIcons;
    this.icBusiness = icBusiness;
    this.icFamily = icFamily;
    this.icNonreservedJp = icNonreservedJp;
    this.icNonreservedOr = icNonreservedOr;
    this.icSwifi = icSwifi;
    this.icSwork = icSwork;
    this.imageViewArrow = imageViewArrow;
    this.stNameFromTo = stNameFromTo;
    this.stNames = stNames;
    this.trainListItemLabelHorizontal = trainListItemLabelHorizontal;
    this.trainListItemLabelImageHorizontal = trainListItemLabelImageHorizontal;
    this.trainListItemLabelVertical = trainListItemLabelVertical;
    this.trainListItemName = trainListItemName;
    this.trainListItemTicketAvailability = trainListItemTicketAvailability;
    this.trainListItemTimeFrom = trainListItemTimeFrom;
    this.trainListItemTimeFromAttentionIcon = trainListItemTimeFromAttentionIcon;
    this.trainListItemTimeTo = trainListItemTimeTo;
    this.trainListItemTimeToAttentionIcon = trainListItemTimeToAttentionIcon;
    this.trainListTransitsContainer = trainListTransitsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTrainInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. `LayoutInflater.inflate`
    // with attach true returns the parent instead of the new layout root, and `bind` needs the
    // layout root.
    View root = inflater.inflate(R.layout.list_train_info_item, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes `addView` throw
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTrainInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving this block by `break` skips the `return`, so control reaches the error code below
    // with `id` still holding the id whose lookup failed.
    missingId: {
      // `id` is set before each lookup so that a failed lookup leaves the matching id in place for
      // the error message.
      id = R.id.equipment_icons;
      // `ViewBindings.findChildViewById` searches below rootView, not rootView itself, and returns
      // null when nothing matches. Its result is generic, so a match of another view class throws
      // ClassCastException on this assignment rather than breaking out.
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

      id = R.id.image_view_arrow;
      // Looked up as a plain View because only the nested binding class, not this one, needs its
      // concrete type.
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      // Runs only after the arrow view was found, so the nested `bind` never receives null; any
      // failure inside it propagates out of this method unchanged.
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.st_name_from_to;
      TextView stNameFromTo = ViewBindings.findChildViewById(rootView, id);
      if (stNameFromTo == null) {
        break missingId;
      }

      id = R.id.st_names;
      LinearLayout stNames = ViewBindings.findChildViewById(rootView, id);
      if (stNames == null) {
        break missingId;
      }

      id = R.id.train_list_item_label_horizontal;
      TextView trainListItemLabelHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemLabelHorizontal == null) {
        break missingId;
      }

      id = R.id.train_list_item_label_image_horizontal;
      ImageView trainListItemLabelImageHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemLabelImageHorizontal == null) {
        break missingId;
      }

      id = R.id.train_list_item_label_vertical;
      TextView trainListItemLabelVertical = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemLabelVertical == null) {
        break missingId;
      }

      id = R.id.train_list_item_name;
      TextView trainListItemName = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemName == null) {
        break missingId;
      }

      id = R.id.train_list_item_ticket_availability;
      // Same lookup pattern, but for an app-defined view class: the view under this id must be a
      // `TrainListTicketAvailabilityView` or the assignment throws ClassCastException.
      TrainListTicketAvailabilityView trainListItemTicketAvailability = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTicketAvailability == null) {
        break missingId;
      }

      id = R.id.train_list_item_time_from;
      TextView trainListItemTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTimeFrom == null) {
        break missingId;
      }

      id = R.id.train_list_item_time_from_attention_icon;
      ImageView trainListItemTimeFromAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTimeFromAttentionIcon == null) {
        break missingId;
      }

      id = R.id.train_list_item_time_to;
      TextView trainListItemTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTimeTo == null) {
        break missingId;
      }

      id = R.id.train_list_item_time_to_attention_icon;
      ImageView trainListItemTimeToAttentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemTimeToAttentionIcon == null) {
        break missingId;
      }

      id = R.id.train_list_transits_container;
      LinearLayout trainListTransitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainListTransitsContainer == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root cast to LinearLayout comes last,
      // so a root of another class throws ClassCastException only when every child id is present.
      return new ListTrainInfoItemBinding((LinearLayout) rootView, equipmentIcons, icBusiness,
          icFamily, icNonreservedJp, icNonreservedOr, icSwifi, icSwork, binding_imageViewArrow,
          stNameFromTo, stNames, trainListItemLabelHorizontal, trainListItemLabelImageHorizontal,
          trainListItemLabelVertical, trainListItemName, trainListItemTicketAvailability,
          trainListItemTimeFrom, trainListItemTimeFromAttentionIcon, trainListItemTimeTo,
          trainListItemTimeToAttentionIcon, trainListTransitsContainer);
    }
    // Reached only through a `break`. `getResourceName` turns the numeric id into its full
    // "package:type/entry" resource name; for example, a layout lacking `ic_family` yields that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException that names only the first missing id. Later ids are not
    // checked, so fixing one missing view can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
