/*
 * Wraps an already-built empty-state view for the push notification history list, with the caller
 * supplying the root since only bind is offered. bind finds a message TextView and a
 * LottieAnimationView beneath the root and stores them. The root itself doubles as the layout
 * field.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewPushNotificationHistoryListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessageTextView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LottieAnimationView pushNotificationHistoryListEmptyAnimationView;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final LottieAnimationView noDataAnimationView;

  private ViewPushNotificationHistoryListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMessageTextView, @NonNull ConstraintLayout layout,
      @NonNull LottieAnimationView pushNotificationHistoryListEmptyAnimationView) {
    this.rootView = rootView;
    this.emptyMessageTextView = emptyMessageTextView;
    this.layout = layout;
    this.pushNotificationHistoryListEmptyAnimationView = pushNotificationHistoryListEmptyAnimationView;
    // noDataLayout and noDataAnimationView are aliases that hold the same objects as layout and
    // pushNotificationHistoryListEmptyAnimationView. Since layout is the root itself, all three
    // ConstraintLayout fields point at one view.
    this.noDataLayout = this.layout;
    this.noDataAnimationView = this.pushNotificationHistoryListEmptyAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushNotificationHistoryListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_message_text_view;
      TextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before the animation view is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.push_notification_history_list_empty_animation_view;
      LottieAnimationView pushNotificationHistoryListEmptyAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationHistoryListEmptyAnimationView == null) {
        break missingId;
      }

      return new ViewPushNotificationHistoryListEmptyBinding((ConstraintLayout) rootView,
          emptyMessageTextView, layout, pushNotificationHistoryListEmptyAnimationView);
    }
    // id is whichever of the two lookups returned null, and the message names it by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
