/*
 * Gives typed access to the single text view in the content_reservation_list_caption_item layout.
 * inflate creates the layout and hands its root to bind, which finds the text view by id and
 * stores it with the root. A missing text view ends binding with a NullPointerException naming the
 * id, and the root must be a LinearLayout.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentReservationListCaptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reservationListCaptionItemText;

  private ContentReservationListCaptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reservationListCaptionItemText) {
    this.rootView = rootView;
    this.reservationListCaptionItemText = reservationListCaptionItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReservationListCaptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_reservation_list_caption_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReservationListCaptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reservation_list_caption_item_text;
      TextView reservationListCaptionItemText = ViewBindings.findChildViewById(rootView, id);
      if (reservationListCaptionItemText == null) {
        break missingId;
      }

      return new ContentReservationListCaptionItemBinding((LinearLayout) rootView,
          reservationListCaptionItemText);
    }
    // Reached only through the break above, so id is always reservation_list_caption_item_text
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
