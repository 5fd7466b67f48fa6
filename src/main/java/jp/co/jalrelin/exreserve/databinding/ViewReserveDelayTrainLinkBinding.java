/*
 * Binds the delay-train link row, a LinearLayout with an alert icon and one included separator.
 * inflate creates the tree, and bind looks up the two children by ID. The root itself is exposed a
 * second time as container.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewReserveDelayTrainLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView delayAlertIcon;

  @NonNull
  public final ContentHorizontalSeparatorBinding viewReserveDelayTrainLinkSeparator;

  /**
   * delayAlertIcon comes before container here, unlike the field order. Callers must follow this
   * argument order.
   */
  private ViewReserveDelayTrainLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delayAlertIcon, @NonNull LinearLayout container,
      @NonNull ContentHorizontalSeparatorBinding viewReserveDelayTrainLinkSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.delayAlertIcon = delayAlertIcon;
    this.viewReserveDelayTrainLinkSeparator = viewReserveDelayTrainLinkSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReserveDelayTrainLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_reserve_delay_train_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReserveDelayTrainLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delay_alert_icon;
      ImageView delayAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (delayAlertIcon == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById never matches the root
      // itself. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.view_reserve_delay_train_link_separator;
      View viewReserveDelayTrainLinkSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewReserveDelayTrainLinkSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_viewReserveDelayTrainLinkSeparator = ContentHorizontalSeparatorBinding.bind(viewReserveDelayTrainLinkSeparator);

      // rootView is cast a second time for the rootView field. Both casts give the same object, so
      // getRoot and container are identical.
      return new ViewReserveDelayTrainLinkBinding((LinearLayout) rootView, delayAlertIcon, container,
          binding_viewReserveDelayTrainLinkSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
