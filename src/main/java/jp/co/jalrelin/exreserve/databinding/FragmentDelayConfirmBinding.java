/*
 * Binds the fragment_delay_confirm layout, a confirmation screen with an agreement checkbox, a
 * confirm button, a scroll view, two link rows, a NoticeMessageView and a message text under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind requires all eight
 * children and throws a NullPointerException naming the first one it cannot find. Callers use the
 * public final fields to read and wire these views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentDelayConfirmBinding implements ViewBinding {
  @NonNull
  public final CheckBox confirmAgree;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmButtonLayout;

  @NonNull
  public final ScrollView confirmScrollView;

  /**
   * This field is filled from the view whose id is R.id.jalrelin_and_jr_west_link_item, so the id
   * and the field name do not match. Searches by id must use the id, not the field name.
   */
  @NonNull
  public final LinearLayout jrCentralAndJrWestLinkItem;

  @NonNull
  public final LinearLayout jrKyushuLinkItem;

  /**
   * This field has an app-specific view type. The lookup only succeeds at runtime if the view with
   * this id is actually a NoticeMessageView or a subclass of it.
   */
  @NonNull
  public final NoticeMessageView trainDelayConfirmMessage;

  @NonNull
  public final TextView unregisterPhoneMessage;

  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDelayConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox confirmAgree, @NonNull Button confirmButton,
      @NonNull LinearLayout confirmButtonLayout, @NonNull ScrollView confirmScrollView,
      @NonNull LinearLayout jrCentralAndJrWestLinkItem, @NonNull LinearLayout jrKyushuLinkItem,
      @NonNull NoticeMessageView trainDelayConfirmMessage,
      @NonNull TextView unregisterPhoneMessage) {
    this.rootView = rootView;
    this.confirmAgree = confirmAgree;
    this.confirmButton = confirmButton;
    this.confirmButtonLayout = confirmButtonLayout;
    this.confirmScrollView = confirmScrollView;
    this.jrCentralAndJrWestLinkItem = jrCentralAndJrWestLinkItem;
    this.jrKyushuLinkItem = jrKyushuLinkItem;
    this.trainDelayConfirmMessage = trainDelayConfirmMessage;
    this.unregisterPhoneMessage = unregisterPhoneMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent so it receives matching layout params, but it is attached
    // only by the explicit addView. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_delay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelayConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The eight lookups run in declaration order. If both the check box and the button are
    // missing, for example, id is still R.id.confirm_agree at the break, so only that id is
    // reported.
    missingId: {
      id = R.id.confirm_agree;
      CheckBox confirmAgree = ViewBindings.findChildViewById(rootView, id);
      if (confirmAgree == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_layout;
      LinearLayout confirmButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonLayout == null) {
        break missingId;
      }

      id = R.id.confirm_scroll_view;
      ScrollView confirmScrollView = ViewBindings.findChildViewById(rootView, id);
      if (confirmScrollView == null) {
        break missingId;
      }

      id = R.id.jalrelin_and_jr_west_link_item;
      LinearLayout jrCentralAndJrWestLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (jrCentralAndJrWestLinkItem == null) {
        break missingId;
      }

      id = R.id.jr_kyushu_link_item;
      LinearLayout jrKyushuLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (jrKyushuLinkItem == null) {
        break missingId;
      }

      id = R.id.train_delay_confirm_message;
      // A view found with this id but of another class would not satisfy the NoticeMessageView
      // type expected here.
      NoticeMessageView trainDelayConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (trainDelayConfirmMessage == null) {
        break missingId;
      }

      id = R.id.unregister_phone_message;
      TextView unregisterPhoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (unregisterPhoneMessage == null) {
        break missingId;
      }

      // The constructor is reached only after all eight lookups are non-null, so none of the
      // fields can be null. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentDelayConfirmBinding((ConstraintLayout) rootView, confirmAgree,
          confirmButton, confirmButtonLayout, confirmScrollView, jrCentralAndJrWestLinkItem,
          jrKyushuLinkItem, trainDelayConfirmMessage, unregisterPhoneMessage);
    }
    // Reached only through a break, with id set to the child that was absent. getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
