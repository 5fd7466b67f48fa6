/*
 * Holds typed references to thirty child views of one train info list row whose root is a
 * LinearLayout; two of them are held as nested bindings rather than as views. inflate builds the
 * row from R.layout.list_train_info_delay_item and passes its root to bind. bind looks up every id
 * in a fixed order and wraps the two arrow views with their own binding classes. It then passes
 * all references positionally to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id, so the layout must keep every one of these
 * ids, including those of views a caller only sometimes shows.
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

public final class ListTrainInfoDelayItemBinding implements ViewBinding {
  /**
   * The row itself, which getRoot returns. bind fills it by casting the passed view to
   * LinearLayout only after all thirty children are found, so a root of another type fails late,
   * with ClassCastException.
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

  /**
   * A nested binding, not a view. bind builds it by handing the view found under image_view_arrow
   * to ImageViewArrowBinding.bind, and the arrow's own children are reached through this object.
   */
  @NonNull
  public final ImageViewArrowBinding imageViewArrow;

  /**
   * Built the same way from the view under image_view_arrow_small, using
   * ImageViewArrowSmallBinding.bind.
   */
  @NonNull
  public final ImageViewArrowSmallBinding imageViewArrowSmall;

  @NonNull
  public final LinearLayout normalTimeLayout;

  @NonNull
  public final LinearLayout onTimeLayout;

  @NonNull
  public final TextView onTimeTimeFrom;

  @NonNull
  public final TextView onTimeTimeTo;

  @NonNull
  public final TextView predictionIcon;

  @NonNull
  public final TextView stNameFromTo;

  @NonNull
  public final LinearLayout stNames;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trainListItemLabelHorizontal;

  @NonNull
  public final ImageView trainListItemLabelImageHorizontal;

  @NonNull
  public final LinearLayout trainListItemLabelLayoutHorizontal;

  @NonNull
  public final TextView trainListItemLabelVertical;

  @NonNull
  public final TextView trainListItemName;

  @NonNull
  public final Space trainListItemNameSpace;

  /**
   * The field name does not follow its id: bind fills it from
   * R.id.train_list_item_ticket_availability. When editing the layout, search for that id, not the
   * field name.
   */
  @NonNull
  public final TrainListTicketAvailabilityView trainListTicketAvailability;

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

  @NonNull
  public final ImageButton transitChangePoss;

  /**
   * Only bind calls this, passing thirty-one arguments by position. Many neighbours share a type,
   * so a swapped pair such as onTimeTimeFrom and onTimeTimeTo, or two of the ic_* images, would
   * still compile and silently bind the wrong view. Keep this parameter order and the call at the
   * end of bind in step.
   */
  private ListTrainInfoDelayItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout equipmentIcons, @NonNull ImageView icBusiness,
      @NonNull ImageView icFamily, @NonNull ImageView icNonreservedJp,
      @NonNull ImageView icNonreservedOr, @NonNull ImageView icSwifi,
      @NonNull ImageView icSwork, @NonNull ImageViewArrowBinding imageViewArrow,
      @NonNull ImageViewArrowSmallBinding imageViewArrowSmall,
      @NonNull LinearLayout normalTimeLayout, @NonNull LinearLayout onTimeLayout,
      @NonNull TextView onTimeTimeFrom, @NonNull TextView onTimeTimeTo,
      @NonNull TextView predictionIcon, @NonNull TextView stNameFromTo,
      @NonNull LinearLayout stNames, @NonNull TextView title,
      @NonNull TextView trainListItemLabelHorizontal,
      @NonNull ImageView trainListItemLabelImageHorizontal,
      @NonNull LinearLayout trainListItemLabelLayoutHorizontal,
      @NonNull TextView trainListItemLabelVertical, @NonNull TextView trainListItemName,
      @NonNull Space trainListItemNameSpace,
      @NonNull TrainListTicketAvailabilityView trainListTicketAvailability,
      @NonNull TextView trainListItemTimeFrom,
      @NonNull ImageView trainListItemTimeFromAttentionIcon, @NonNull TextView trainListItemTimeTo,
      @NonNull ImageView trainListItemTimeToAttentionIcon,
      @NonNull LinearLayout trainListTransitsContainer, @NonNull ImageButton transitChangePoss) {
    this.rootView = rootView;
    this.equipmentIcons = equipmentIcons;
    this.icBusiness = icBusiness;
    this.icFamily = icFamily;
    this.icNonreservedJp = icNonreservedJp;
    this.icNonreservedOr = icNonreservedOr;
    this.icSwifi = icSwifi;
    this.icSwork = icSwork;
    this.imageViewArrow = imageViewArrow;
    this.imageViewArrowSmall = imageViewArrowSmall;
    this.normalTimeLayout = normalTimeLayout;
    this.onTimeLayout = onTimeLayout;
    this.onTimeTimeFrom = onTimeTimeFrom;
    this.onTimeTimeTo = onTimeTimeTo;
    this.predictionIcon = predictionIcon;
    this.stNameFromTo = stNameFromTo;
    this.stNames = stNames;
    this.title = title;
    this.trainListItemLabelHorizontal = trainListItemLabelHorizontal;
    this.trainListItemLabelImageHorizontal = trainListItemLabelImageHorizontal;
    this.trainListItemLabelLayoutHorizontal = trainListItemLabelLayoutHorizontal;
    this.trainListItemLabelVertical = trainListItemLabelVertical;
    this.trainListItemName = trainListItemName;
    this.trainListItemNameSpace = trainListItemNameSpace;
    this.trainListTicketAvailability = trainListTicketAvailability;
    this.trainListItemTimeFrom = trainListItemTimeFrom;
    this.trainListItemTimeFromAttentionIcon = trainListItemTimeFromAttentionIcon;
    this.trainListItemTimeTo = trainListItemTimeTo;
    this.trainListItemTimeToAttentionIcon = trainListItemTimeToAttentionIcon;
    this.trainListTransitsContainer = trainListTransitsContainer;
    this.transitChangePoss = transitChangePoss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTrainInfoDelayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the row and not the parent; a non-null
    // parent still provides layout params. addView below attaches the row when requested, so bind
    // always gets the row root.
    View root = inflater.inflate(R.layout.list_train_info_delay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTrainInfoDelayItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the fields and the block is left at the first miss. For example,
    // with both ic_family and title absent, the message names only ic_family, and fixing it
    // reveals title on the next run.
    missingId: {
      id = R.id.equipment_icons;
      // The result is cast to the declared local type on assignment. A view with the right id but
      // a different class therefore fails with ClassCastException rather than the missing-view
      // message.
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
      // Fetched as a plain View because it is not stored directly: it is passed on so its own
      // binding can resolve the arrow's children.
      View imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it raises surfaces before
      // the ids after image_view_arrow are checked.
      ImageViewArrowBinding binding_imageViewArrow = ImageViewArrowBinding.bind(imageViewArrow);

      id = R.id.image_view_arrow_small;
      View imageViewArrowSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowSmall == null) {
        break missingId;
      }
      // Same wrapping for the small arrow. It also runs before normal_time_layout and every later
      // id are looked up.
      ImageViewArrowSmallBinding binding_imageViewArrowSmall = ImageViewArrowSmallBinding
          .bind(imageViewArrowSmall);

      id = R.id.normal_time_layout;
      LinearLayout normalTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalTimeLayout == null) {
        break missingId;
      }

      id = R.id.on_time_layout;
      LinearLayout onTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onTimeLayout == null) {
        break missingId;
      }

      id = R.id.on_time_time_from;
      TextView onTimeTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (onTimeTimeFrom == null) {
        break missingId;
      }

      id = R.id.on_time_time_to;
      TextView onTimeTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (onTimeTimeTo == null) {
        break missingId;
      }

      id = R.id.prediction_icon;
      TextView predictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictionIcon == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.train_list_item_label_layout_horizontal;
      LinearLayout trainListItemLabelLayoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemLabelLayoutHorizontal == null) {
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

      id = R.id.train_list_item_name_space;
      Space trainListItemNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemNameSpace == null) {
        break missingId;
      }

      id = R.id.train_list_item_ticket_availability;
      // This is the one lookup whose id does not match its field name; the result goes into
      // trainListTicketAvailability.
      TrainListTicketAvailabilityView trainListTicketAvailability = ViewBindings.findChildViewById(rootView, id);
      if (trainListTicketAvailability == null) {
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

      id = R.id.transit_change_poss;
      ImageButton transitChangePoss = ViewBindings.findChildViewById(rootView, id);
      if (transitChangePoss == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast of the root happens here,
      // and the nested bindings, not the raw arrow views, are passed on.
      return new ListTrainInfoDelayItemBinding((LinearLayout) rootView, equipmentIcons, icBusiness,
          icFamily, icNonreservedJp, icNonreservedOr, icSwifi, icSwork, binding_imageViewArrow,
          binding_imageViewArrowSmall, normalTimeLayout, onTimeLayout, onTimeTimeFrom, onTimeTimeTo,
          predictionIcon, stNameFromTo, stNames, title, trainListItemLabelHorizontal,
          trainListItemLabelImageHorizontal, trainListItemLabelLayoutHorizontal,
          trainListItemLabelVertical, trainListItemName, trainListItemNameSpace,
          trainListTicketAvailability, trainListItemTimeFrom, trainListItemTimeFromAttentionIcon,
          trainListItemTimeTo, trainListItemTimeToAttentionIcon, trainListTransitsContainer,
          transitChangePoss);
    }
    // Resolves the id held when the block was left into package:id/name form. A missing title, for
    // example, gives a message ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
