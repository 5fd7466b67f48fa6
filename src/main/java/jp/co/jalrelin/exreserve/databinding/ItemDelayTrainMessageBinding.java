/*
 * Binds a delayed-train message item: a ConstraintLayout root with an inner content layout, a
 * message text and a help button. inflate builds R.layout.item_delay_train_message and passes the
 * root to bind. bind looks up content, the text and the button by id, and throws naming the first
 * one missing. container gets no lookup: bind fills it with the root itself, so container and
 * getRoot() return the same object.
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

/**
 * Binds item_delay_train_message.
 */
public final class ItemDelayTrainMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Same object as rootLayout, made public; bind sets it from the root view rather than by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView delayedMessageText;

  @NonNull
  public final ImageButton helpButton;

  private ItemDelayTrainMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout container,
      @NonNull TextView delayedMessageText, @NonNull ImageButton helpButton) {
    this.rootLayout = rootView;
    this.content = content;
    this.container = container;
    this.delayedMessageText = delayedMessageText;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates unattached and adds the root afterwards when asked, so bind gets the item root rather
   * than the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDelayTrainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delay_train_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayTrainMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing and leaves id at
      // R.id.content; a root that is not a ConstraintLayout throws ClassCastException here, before
      // the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delayed_message_text;
      TextView delayedMessageText = ViewBindings.findChildViewById(rootView, id);
      if (delayedMessageText == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      return new ItemDelayTrainMessageBinding((ConstraintLayout) rootView, content, container,
          delayedMessageText, helpButton);
    }
    // Reached only through a break, with id set to whichever of content, delayed_message_text or
    // help_button failed first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
