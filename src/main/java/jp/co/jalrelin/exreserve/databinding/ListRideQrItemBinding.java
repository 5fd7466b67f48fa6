/*
 * Holds typed references to the child views of one ride QR list item whose root is a
 * ConstraintLayout. inflate builds the hierarchy from R.layout.list_ride_qr_item and passes its
 * root to bind. bind resolves each child by id and either returns a filled binding or throws,
 * naming the first id it could not find. rootView, layoutRoot and listRideQrItemLayout all end up
 * as the same root object.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListRideQrItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView kosatsuIssueText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView seatCodeText;

  /**
   * Not looked up on its own: the constructor copies layoutRoot into it, so it is another name for
   * the root.
   */
  @NonNull
  public final ConstraintLayout listRideQrItemLayout;

  private ListRideQrItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView childImage,
      @NonNull View divider, @NonNull TextView kosatsuIssueText, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView seatCodeText) {
    this.rootView = rootView;
    this.childImage = childImage;
    this.divider = divider;
    this.kosatsuIssueText = kosatsuIssueText;
    this.layout = layout;
    this.layoutRoot = layoutRoot;
    this.seatCodeText = seatCodeText;
    // Copies layoutRoot, so this assignment has to stay after the one that sets layoutRoot.
    this.listRideQrItemLayout = this.layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRideQrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the item itself and not the parent; a
    // non-null parent still supplies layout params. The manual addView below then attaches it when
    // asked, and bind always receives the item root.
    View root = inflater.inflate(R.layout.list_ride_qr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRideQrItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.child_image;
      TextView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.kosatsu_issue_text;
      TextView kosatsuIssueText = ViewBindings.findChildViewById(rootView, id);
      if (kosatsuIssueText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before seat_code_text is ever checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.seat_code_text;
      TextView seatCodeText = ViewBindings.findChildViewById(rootView, id);
      if (seatCodeText == null) {
        break missingId;
      }

      return new ListRideQrItemBinding((ConstraintLayout) rootView, childImage, divider,
          kosatsuIssueText, layout, layoutRoot, seatCodeText);
    }
    // Turns the id of the failed lookup into its resource name in package:id/name form, so a
    // missing divider gives a message ending in ":id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
