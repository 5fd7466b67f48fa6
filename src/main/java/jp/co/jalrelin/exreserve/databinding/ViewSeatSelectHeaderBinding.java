/*
 * Gives typed access to the seat-selection header, a LinearLayout holding a separator, the top
 * next-list controls, a forward equipment text and a smoking-room text. Like the footer binding,
 * it offers only bind, and it looks up the same content_horizontal_separator id, which each
 * binding resolves under its own root. bind fills the fields in a fixed order and either returns a
 * complete binding or throws for the first child it cannot find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSeatSelectHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapped in its own binding, which is produced from the separator's root view during bind.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding contentHorizontalSeparator;

  @NonNull
  public final LinearLayout seatListNextTop;

  @NonNull
  public final LinearLayout seatListNextTopContainer;

  @NonNull
  public final TextView seatListNextTopText;

  @NonNull
  public final TextView seatSelectForwardEquipmentText;

  @NonNull
  public final TextView smokingRoomTextView;

  private ViewSeatSelectHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding contentHorizontalSeparator,
      @NonNull LinearLayout seatListNextTop, @NonNull LinearLayout seatListNextTopContainer,
      @NonNull TextView seatListNextTopText, @NonNull TextView seatSelectForwardEquipmentText,
      @NonNull TextView smokingRoomTextView) {
    this.rootView = rootView;
    this.contentHorizontalSeparator = contentHorizontalSeparator;
    this.seatListNextTop = seatListNextTop;
    this.seatListNextTopContainer = seatListNextTopContainer;
    this.seatListNextTopText = seatListNextTopText;
    this.seatSelectForwardEquipmentText = seatSelectForwardEquipmentText;
    this.smokingRoomTextView = smokingRoomTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatSelectHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed null check leaves this labelled block with id set to the failed lookup; success
    // returns from inside and never reaches the throw.
    missingId: {
      id = R.id.content_horizontal_separator;
      View contentHorizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contentHorizontalSeparator == null) {
        break missingId;
      }
      // Made right after the separator is found, so any problem within it is raised before the
      // later children are looked up.
      ContentHorizontalSeparatorBinding binding_contentHorizontalSeparator = ContentHorizontalSeparatorBinding.bind(contentHorizontalSeparator);

      id = R.id.seat_list_next_top;
      LinearLayout seatListNextTop = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextTop == null) {
        break missingId;
      }

      id = R.id.seat_list_next_top_container;
      LinearLayout seatListNextTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextTopContainer == null) {
        break missingId;
      }

      id = R.id.seat_list_next_top_text;
      TextView seatListNextTopText = ViewBindings.findChildViewById(rootView, id);
      if (seatListNextTopText == null) {
        break missingId;
      }

      id = R.id.seat_select_forward_equipment_text;
      TextView seatSelectForwardEquipmentText = ViewBindings.findChildViewById(rootView, id);
      if (seatSelectForwardEquipmentText == null) {
        break missingId;
      }

      id = R.id.smoking_room_text_view;
      TextView smokingRoomTextView = ViewBindings.findChildViewById(rootView, id);
      if (smokingRoomTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewSeatSelectHeaderBinding((LinearLayout) rootView,
          binding_contentHorizontalSeparator, seatListNextTop, seatListNextTopContainer,
          seatListNextTopText, seatSelectForwardEquipmentText, smokingRoomTextView);
    }
    // Example: a header that lacks smoking_room_text_view passes five checks and breaks at the
    // sixth, then throws with the resource name of R.id.smoking_room_text_view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
