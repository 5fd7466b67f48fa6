/*
 * Binds the fragment_user_info layout, whose root is a ScrollView, to typed fields for a reference
 * button and its description text. inflate builds the tree and hands its root to bind. bind looks
 * up user_info_reference_button and then user_info_reference_description_text, then either builds
 * the binding or throws with the resource name of the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  /**
   * This is the same Button object as button, as assigned in the constructor; both names refer to
   * one view.
   */
  @NonNull
  public final Button userInfoReferenceButton;

  /**
   * This is the same TextView object as description, so the binding holds four fields but only two
   * views.
   */
  @NonNull
  public final TextView userInfoReferenceDescriptionText;

  private FragmentUserInfoBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.userInfoReferenceButton = this.button;
    this.userInfoReferenceDescriptionText = this.description;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.user_info_reference_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.user_info_reference_description_text;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This ScrollView is what getRoot later returns, so the layout's top element must be a
      // ScrollView.
      return new FragmentUserInfoBinding((ScrollView) rootView, button, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
