/*
 * Ties the activity_ride_ic_card_list layout to typed fields: a FrameLayout container, a Toolbar
 * and a TextView with id toolbar_edit_label, plus the LinearLayout root. Both inflate overloads
 * inflate the layout and forward the root to bind, which finds the three children by id in that
 * order and throws at the first one that is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds the views of the activity_ride_ic_card_list layout, with a LinearLayout root.
 */
public final class ActivityRideIcCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Final and public, like container and toolbar, so callers read it directly after binding.
   */
  @NonNull
  public final TextView toolbarEditLabel;

  private ActivityRideIcCardListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull Toolbar toolbar, @NonNull TextView toolbarEditLabel) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarEditLabel = toolbarEditLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideIcCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideIcCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: with parent set and attachToParent false, the root gets layout params from parent
    // but is returned without being added to it.
    View root = inflater.inflate(R.layout.activity_ride_ic_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideIcCardListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the exception path below always knows which
    // view was absent.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_edit_label;
      TextView toolbarEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditLabel == null) {
        break missingId;
      }

      return new ActivityRideIcCardListBinding((LinearLayout) rootView, container, toolbar, toolbarEditLabel);
    }
    // If only the label is missing, the message ends with the name of the toolbar_edit_label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
