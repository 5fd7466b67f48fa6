/*
 * Binds the fragment_unregister_mail_input layout to typed fields, including a nested binding for
 * an included content_edit_user_info_mail_increasing layout. inflate creates the view tree and
 * hands its root to bind, which finds four children by id in a fixed order. The included child is
 * wrapped by ContentEditUserInfoMailIncreasingBinding.bind before the remaining lookups. Its own
 * required views are therefore checked at that point, and a failure there comes from that call
 * rather than from this method's error path. The root must be a LinearLayout for the final cast.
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

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentUnregisterMailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a view; its own fields give access to the views inside the
   * included layout.
   */
  @NonNull
  public final ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView modelCode;

  @NonNull
  public final ScrollView scrollView;

  private FragmentUnregisterMailInputBinding(@NonNull LinearLayout rootView,
      @NonNull ContentEditUserInfoMailIncreasingBinding contentEditUserInfoMailIncreasing,
      @NonNull Button button, @NonNull TextView modelCode, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.contentEditUserInfoMailIncreasing = contentEditUserInfoMailIncreasing;
    this.button = button;
    this.modelCode = modelCode;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisterMailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unregister_mail_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisterMailInputBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.content_edit_user_info_mail_increasing;
      // Found as a plain View, because the nested binding's bind decides what type its root must
      // be.
      View contentEditUserInfoMailIncreasing = ViewBindings.findChildViewById(rootView, id);
      if (contentEditUserInfoMailIncreasing == null) {
        break missingId;
      }
      ContentEditUserInfoMailIncreasingBinding binding_contentEditUserInfoMailIncreasing = ContentEditUserInfoMailIncreasingBinding.bind(contentEditUserInfoMailIncreasing);

      id = R.id.unregister_mail_input_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.unregister_mail_input_model_code;
      TextView modelCode = ViewBindings.findChildViewById(rootView, id);
      if (modelCode == null) {
        break missingId;
      }

      id = R.id.unregister_mail_input_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded, and the nested binding's own checks
      // passed as well.
      return new FragmentUnregisterMailInputBinding((LinearLayout) rootView,
          binding_contentEditUserInfoMailIncreasing, button, modelCode, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
