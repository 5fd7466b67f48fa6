/*
 * Binds the view_switchabel_text layout: its LinearLayout root, which is also exposed as
 * container, plus a switch and a title label. inflate builds the layout and calls bind. bind looks
 * up the two child views and throws an exception naming the first id it cannot find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewSwitchabelTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleText;

  private ViewSwitchabelTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull SwitchCompat switchView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.switchView = switchView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it with
    // addView on the next lines.
    View root = inflater.inflate(R.layout.view_switchabel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchabelTextBinding bind(@NonNull View rootView) {
    // Tracks the id of the last lookup, so the error path can name the view that was missing.
    int id;
    missingId: {
      // container is the root view itself, taken by a cast rather than a lookup, so it can never
      // be missing, and container and getRoot() return the same object. A root that is not a
      // LinearLayout fails here with ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewSwitchabelTextBinding((LinearLayout) rootView, container, switchView,
          titleText);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
