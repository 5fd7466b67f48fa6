/*
 * Wraps the seat-drawer layout, a RelativeLayout with one ImageView child, in typed fields so
 * callers can reach that button without looking it up themselves. inflate builds
 * R.layout.view_seat_drawer and passes the root to bind. bind finds the button by
 * R.id.seat_drawer_content_button and throws at once if it is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSeatDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentButton;

  @NonNull
  public final ImageView seatDrawerContentButton;

  private ViewSeatDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentButton) {
    this.rootView = rootView;
    this.contentButton = contentButton;
    // Both public fields point to the same ImageView, so a change made through either field is
    // seen through the other.
    this.seatDrawerContentButton = this.contentButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_seat_drawer, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seat_drawer_content_button;
      ImageView contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewSeatDrawerBinding((RelativeLayout) rootView, contentButton);
    }
    // Control reaches this line only through the break, with id still naming the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
