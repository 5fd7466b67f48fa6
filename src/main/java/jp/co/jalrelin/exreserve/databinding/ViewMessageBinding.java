/*
 * Binds a message bar whose root LinearLayout holds a dismiss text view, the message text and a
 * separator wrapped in a nested binding. bind finds the children, reuses the root itself as the
 * container, and hands them to the private constructor. inflate creates the views first when the
 * caller has none.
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

public final class ViewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismissMessageButton;

  /**
   * Not a separate child: bind passes the root cast to LinearLayout, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ContentHorizontalSeparatorBinding viewMessageSeparator;

  /**
   * Set in the constructor to container, so messageLayout, container and getRoot all refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout messageLayout;

  private ViewMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView dismissMessageButton,
      @NonNull LinearLayout container, @NonNull TextView messageText,
      @NonNull ContentHorizontalSeparatorBinding viewMessageSeparator) {
    this.rootView = rootView;
    this.dismissMessageButton = dismissMessageButton;
    this.container = container;
    this.messageText = messageText;
    this.viewMessageSeparator = viewMessageSeparator;
    this.messageLayout = this.container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    missingId: {
      id = R.id.dismiss_message_button;
      TextView dismissMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissMessageButton == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the root itself serves as the
      // container; if the root is not a LinearLayout, this cast throws ClassCastException just
      // after the dismiss button lookup succeeds.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.view_message_separator;
      View viewMessageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageSeparator == null) {
        break missingId;
      }
      // The separator view is wrapped in its own binding before the constructor runs, so the field
      // holds that binding rather than the raw view.
      ContentHorizontalSeparatorBinding binding_viewMessageSeparator = ContentHorizontalSeparatorBinding.bind(viewMessageSeparator);

      return new ViewMessageBinding((LinearLayout) rootView, dismissMessageButton, container,
          messageText, binding_viewMessageSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
