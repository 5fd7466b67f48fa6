/*
 * Binds the activity_push_notification layout: bind looks up container, toolbar and
 * toolbar_menu_setting_image in that order below the root and builds the binding only if all three
 * exist, otherwise it throws naming the first one missing. inflate creates the views and always
 * ends in bind, so an inflated binding carries the same guarantee.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Holds the views of the activity_push_notification layout, with a LinearLayout root.
 */
public final class ActivityPushNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the image found by R.id.toolbar_menu_setting_image; like the other fields it is set once
   * in the constructor and is never null there, as bind checks it first.
   */
  @NonNull
  public final ImageView toolbarMenuSettingImage;

  private ActivityPushNotificationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull Toolbar toolbar, @NonNull ImageView toolbarMenuSettingImage) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarMenuSettingImage = toolbarMenuSettingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotificationBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.toolbar_menu_setting_image;
      ImageView toolbarMenuSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuSettingImage == null) {
        break missingId;
      }

      return new ActivityPushNotificationBinding((LinearLayout) rootView, container, toolbar, toolbarMenuSettingImage);
    }
    // id holds the id set just before the failed lookup, for example the image id when container
    // and toolbar were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
