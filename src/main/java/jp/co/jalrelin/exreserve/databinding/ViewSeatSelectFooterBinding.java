/*
 * Holds typed references to the seat-selection footer, a ConstraintLayout with a shared separator,
 * several icon description texts, next-list controls, equipment and caption texts, a Material chip
 * and a legend layout. There is no inflate method, so the caller must already have the footer view
 * before calling bind. bind checks each required child in a fixed order and builds the nested
 * separator binding along the way. It either returns a binding with every field filled or throws
 * an exception naming the first view it could not find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSeatSelectFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, built from the separator's root by that binding's own
   * bind.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding contentHorizontalSeparator;

  @NonNull
  public final AppCompatTextView largeLuggageIconDescriptionTextView;

  @NonNull
  public final AppCompatTextView nearWheelchairIconDescriptionTextView;

  @NonNull
  public final LinearLayout seatListNextBottom;

  @NonNull
  public final LinearLayout seatListNextBottomContainer;

  @NonNull
  public final TextView seatListNextText;

  @NonNull
  public final TextView seatSelectBackwardEquipmentText;

  @NonNull
  public final TextView seatSelectSeatCaptionText;

  /**
   * Typed as a Material Chip, so bind casts whatever view has this id to Chip, and the layout must
   * declare a Chip there or binding throws ClassCastException.
   */
  @NonNull
  public final Chip seatSelectSeatEquipmentGuideLinkImage;

  @NonNull
  public final LinearLayout sheetLegendLayout;

  @NonNull
  public final AppCompatTextView wheelchairAttendIconDescriptionTextView;

  @NonNull
  public final AppCompatTextView wheelchairIconDescriptionTextView;

  private ViewSeatSelectFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding contentHorizontalSeparator,
      @NonNull AppCompatTextView largeLuggageIconDescriptionTextView,
      @NonNull AppCompatTextView nearWheelchairIconDescriptionTextView,
      @NonNull LinearLayout seatListNextBottom, @NonNull LinearLayout seatListNextBottomContainer,
      @NonNull TextView seatListNextText, @NonNull TextView seatSelectBackwardEquipmentText,
      @NonNull TextView seatSelectSeatCaptionText,
      @NonNull Chip seatSelectSeatEquipmentGuideLinkImage, @NonNull LinearLayout sheetLegendLayout,
      @NonNull AppCompatTextView wheelchairAttendIconDescriptionTextView,
      @NonNull AppCompatTextView wheelchairIconDescriptionTextView) {
    this.rootView = rootView;
    this.contentHorizontalSeparator = contentHorizontalSeparator;
    this.largeLuggageIconDescriptionTextView = largeLuggageIconDescriptionTextView;
    this.nearWheelchairIconDescriptionTextView = nearWheelchairIconDescriptionTextView;
    this.seatListNextBottom = seatListNextBottom;
    this.seatListNextBottomContainer = seatListNextBottomContainer;
    this.seatListNextText = seatListNextText;
    this.seatSelectBackwardEquipmentText = seatSelectBackwardEquipmentText;
    this.seatSelectSeatCaptionText = seatSelectSeatCaptionText;
    this.seatSelectSeatEquipmentGuideLinkImage = seatSelectSeatEquipmentGuideLinkImage;
    this.sheetLegendLayout = sheetLegendLayout;
    this.wheelchairAttendIconDescriptionTextView = wheelchairAttendIconDescriptionTextView;
    this.wheelchairIconDescriptionTextView = wheelchairIconDescriptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatSelectFooterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so whenever control breaks out of the block it names exactly
    // the view that was not found.
    int id;
    // Labelled block: every failed null check breaks out to the shared error path below, while
    // success returns from inside and never reaches the throw.
    missingId: {
      id = R.id.content_horizontal_separator;
      View contentHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator == null) {
        break missingId;
      }
      // The separator's own binding is made as soon as its root is found, so any failure inside
      // that nested bind surfaces before the remaining ids are checked.
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator);

      id = R.id.large_luggage_icon_description_text_view;
      AppCompatTextView largeLuggageIconDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (largeLuggageIconDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.near_wheelchair_icon_description_text_view;
      AppCompatTextView nearWheelchairIconDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nearWheelchairIconDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.seat_list_next_bottom;
      LinearLayout seatListNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextBottom == null) {
        break missingId;
      }

      id = R.id.seat_list_next_bottom_container;
      LinearLayout seatListNextBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextBottomContainer == null) {
        break missingId;
      }

      id = R.id.seat_list_next_text;
      TextView seatListNextText = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextText == null) {
        break missingId;
      }

      id = R.id.seat_select_backward_equipment_text;
      TextView seatSelectBackwardEquipmentText = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectBackwardEquipmentText == null) {
        break missingId;
      }

      id = R.id.seat_select_seat_caption_text;
      TextView seatSelectSeatCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectSeatCaptionText == null) {
        break missingId;
      }

      id = R.id.seat_select_seat_equipment_guide_link_image;
      Chip seatSelectSeatEquipmentGuideLinkImage = ViewBindings.findChildViewById(rootView, id);
      // A missing chip stops binding even though every earlier view was found; no partly filled
      // binding is ever returned.
      if (seatSelectSeatEquipmentGuideLinkImage == null) {
        break missingId;
      }

      id = R.id.sheet_legend_layout;
      LinearLayout sheetLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLegendLayout == null) {
        break missingId;
      }

      id = R.id.wheelchair_attend_icon_description_text_view;
      AppCompatTextView wheelchairAttendIconDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairAttendIconDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.wheelchair_icon_description_text_view;
      AppCompatTextView wheelchairIconDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      // This is the last check, and the binding is built only after it passes, so every field is
      // non-null once the constructor runs.
      if (wheelchairIconDescriptionTextView == null) {
        break missingId;
      }

      // The cast assumes the footer root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all the children were found.
      return new ViewSeatSelectFooterBinding((ConstraintLayout) rootView,
          binding_contentHorizontalSeparator, largeLuggageIconDescriptionTextView,
          nearWheelchairIconDescriptionTextView, seatListNextBottom,
          seatListNextBottomContainer, seatListNextText, seatSelectBackwardEquipmentText,
          seatSelectSeatCaptionText, seatSelectSeatEquipmentGuideLinkImage, sheetLegendLayout,
          wheelchairAttendIconDescriptionTextView, wheelchairIconDescriptionTextView);
    }
    // Example: if the first three lookups succeed but seat_list_next_bottom is absent, id still
    // holds R.id.seat_list_next_bottom. getResourceName returns its full name in
    // package:type/entry form, so the message reads "Missing required view with ID:
    // <package>:id/seat_list_next_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
