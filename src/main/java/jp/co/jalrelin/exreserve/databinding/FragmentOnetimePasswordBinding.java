/*
 * Binds the fragment_onetime_password layout: an input field, a button, a message text, a second
 * TextView named as a link, and a ScrollView. inflate creates the tree, attaches it when asked,
 * and hands the root to bind. bind looks up the five children in order and throws, naming the
 * first one absent. Instances keep only final references into that tree.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentOnetimePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button onetimePasswordButton;

  @NonNull
  public final TextInputEditText onetimePasswordInputText;

  @NonNull
  public final TextView onetimePasswordMessage;

  @NonNull
  public final TextView onetimePasswordNonDeliveryReliefLink;

  @NonNull
  public final ScrollView onetimePasswordScrollView;

  /**
   * Parameters are positional, and two of them are TextViews. Swapping onetimePasswordMessage and
   * onetimePasswordNonDeliveryReliefLink in the call from bind would still compile, but each field
   * would hold the other view.
   */
  private FragmentOnetimePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button onetimePasswordButton,
      @NonNull TextInputEditText onetimePasswordInputText,
      @NonNull TextView onetimePasswordMessage,
      @NonNull TextView onetimePasswordNonDeliveryReliefLink,
      @NonNull ScrollView onetimePasswordScrollView) {
    this.rootView = rootView;
    this.onetimePasswordButton = onetimePasswordButton;
    this.onetimePasswordInputText = onetimePasswordInputText;
    this.onetimePasswordMessage = onetimePasswordMessage;
    this.onetimePasswordNonDeliveryReliefLink = onetimePasswordNonDeliveryReliefLink;
    this.onetimePasswordScrollView = onetimePasswordScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnetimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens in the
    // check below.
    View root = inflater.inflate(R.layout.fragment_onetime_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnetimePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first, so a break out of this block reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.onetime_password_button;
      Button onetimePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordButton == null) {
        break missingId;
      }

      id = R.id.onetime_password_input_text;
      TextInputEditText onetimePasswordInputText = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordInputText == null) {
        break missingId;
      }

      id = R.id.onetime_password_message;
      TextView onetimePasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordMessage == null) {
        break missingId;
      }

      id = R.id.onetime_password_non_delivery_relief_link;
      TextView onetimePasswordNonDeliveryReliefLink = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordNonDeliveryReliefLink == null) {
        break missingId;
      }

      id = R.id.onetime_password_scroll_view;
      ScrollView onetimePasswordScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onetimePasswordScrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentOnetimePasswordBinding((LinearLayout) rootView, onetimePasswordButton,
          onetimePasswordInputText, onetimePasswordMessage, onetimePasswordNonDeliveryReliefLink,
          onetimePasswordScrollView);
    }
    // For example, with onetime_password_message missing, the break leaves id as
    // R.id.onetime_password_message, and the exception text ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
