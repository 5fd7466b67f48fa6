/*
 * Binds the fragment_error layout. inflate builds the view tree, and bind finds each named child
 * by id; the private constructor then stores each one in a final field for typed access. Every
 * child is held as the view itself, with no nested binding classes. Lookups run in a fixed order
 * and stop at the first absent view, making bind throw a NullPointerException that names that id
 * instead of returning a partly filled binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;

public final class FragmentErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout debugErrorMessageLayout;

  @NonNull
  public final TextView debugErrorMessageText;

  /**
   * The three dividers are plain Views, so bind checks only that a view with each id exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final RelativeLayout errorMessageLayout;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final TextView expressLinkItem;

  @NonNull
  public final TextView linkItem;

  /**
   * NoticeMessageView is an app class found directly by id with no wrapper.
   */
  @NonNull
  public final NoticeMessageView messageView;

  @NonNull
  public final TextView smartexLinkItem;

  @NonNull
  public final LinearLayout viewLink;

  @NonNull
  public final LinearLayout viewLink2;

  /**
   * Private, so only bind builds instances. Several TextView parameters sit side by side, and a
   * swap in bind's argument list would compile but store views in the wrong fields.
   */
  private FragmentErrorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout debugErrorMessageLayout, @NonNull TextView debugErrorMessageText,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull Button errorButton, @NonNull RelativeLayout errorMessageLayout,
      @NonNull TextView errorMessageText, @NonNull TextView expressLinkItem,
      @NonNull TextView linkItem, @NonNull NoticeMessageView messageView,
      @NonNull TextView smartexLinkItem, @NonNull LinearLayout viewLink,
      @NonNull LinearLayout viewLink2) {
    this.rootView = rootView;
    this.debugErrorMessageLayout = debugErrorMessageLayout;
    this.debugErrorMessageText = debugErrorMessageText;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.errorButton = errorButton;
    this.errorMessageLayout = errorMessageLayout;
    this.errorMessageText = errorMessageText;
    this.expressLinkItem = expressLinkItem;
    this.linkItem = linkItem;
    this.messageView = messageView;
    this.smartexLinkItem = smartexLinkItem;
    this.viewLink = viewLink;
    this.viewLink2 = viewLink2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false, then adds the root to parent only when attachToParent is true,
   * which requires a non-null parent. bind runs afterwards, so a missing child throws after the
   * root has been added.
   */
  @NonNull
  public static FragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.debug_error_message_layout;
      RelativeLayout debugErrorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugErrorMessageLayout == null) {
        break missingId;
      }

      id = R.id.debug_error_message_text;
      TextView debugErrorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (debugErrorMessageText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      RelativeLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.error_message_text;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.express_link_item;
      TextView expressLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (expressLinkItem == null) {
        break missingId;
      }

      id = R.id.link_item;
      TextView linkItem = ViewBindings.findChildViewById(rootView, id);
      if (linkItem == null) {
        break missingId;
      }

      id = R.id.message_view;
      // The typed generic lookup means a view of another class with this id throws a
      // ClassCastException here rather than failing the null check.
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.smartex_link_item;
      TextView smartexLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (smartexLinkItem == null) {
        break missingId;
      }

      id = R.id.view_link;
      LinearLayout viewLink = ViewBindings.findChildViewById(rootView, id);
      if (viewLink == null) {
        break missingId;
      }

      // Last check: if only view_link2 is missing, every earlier lookup passes, and the message
      // names view_link2.
      id = R.id.view_link2;
      LinearLayout viewLink2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLink2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and it runs only once all
      // children are found.
      return new FragmentErrorBinding((LinearLayout) rootView, debugErrorMessageLayout,
          debugErrorMessageText, divider, divider2, divider3, errorButton, errorMessageLayout,
          errorMessageText, expressLinkItem, linkItem, messageView, smartexLinkItem, viewLink,
          viewLink2);
    }
    // Reached only through break missingId, and it reports the single id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
