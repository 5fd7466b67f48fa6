/*
 * Binds an on-time train message item: a ConstraintLayout root with an inner content layout, a
 * help button and a message text. inflate builds R.layout.item_on_time_train_message and hands the
 * root to bind. bind looks up content, help_button and on_time_message_text in that order, and
 * throws naming the first one missing. container is not looked up; it is the root itself, the same
 * object getRoot() returns.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ItemOnTimeTrainMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageButton helpButton;

  /**
   * Refers to the same object as rootLayout; bind sets it from the root view, not by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView onTimeMessageText;

  private ItemOnTimeTrainMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageButton helpButton,
      @NonNull ConstraintLayout container, @NonNull TextView onTimeMessageText) {
    this.rootLayout = rootView;
    this.content = content;
    this.helpButton = helpButton;
    this.container = container;
    this.onTimeMessageText = onTimeMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates unattached, then adds the root when asked, so bind always binds the item root; a null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemOnTimeTrainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_on_time_train_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnTimeTrainMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Cast from the root, so container can never be reported missing; a non-ConstraintLayout
      // root throws ClassCastException here, after content and help_button are found but before
      // the message text lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.on_time_message_text;
      TextView onTimeMessageText = ViewBindings.findChildViewById(rootView, id);
      if (onTimeMessageText == null) {
        break missingId;
      }

      return new ItemOnTimeTrainMessageBinding((ConstraintLayout) rootView, content, helpButton,
          container, onTimeMessageText);
    }
    // Reached only via a break, so id names the first of content, help_button or
    // on_time_message_text that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
