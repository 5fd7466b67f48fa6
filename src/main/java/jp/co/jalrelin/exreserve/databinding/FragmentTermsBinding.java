/*
 * Binds the terms screen layout, whose root is a LinearLayout holding a scroll view, agree and
 * disagree buttons and an embedded detail section. inflate creates the tree and passes it to bind.
 * bind checks each child in a fixed order, turns the detail section into its own
 * ContentFixDetailBinding, and builds the binding only when every view is present. Otherwise it
 * throws with the missing view's resource name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included detail section; its own views are reached through this
   * field.
   */
  @NonNull
  public final ContentFixDetailBinding contentFixDetail;

  @NonNull
  public final Button termsAgreeButton;

  @NonNull
  public final LinearLayout termsButtonLayout;

  @NonNull
  public final Button termsDisagreeButton;

  @NonNull
  public final ScrollView termsScrollView;

  /**
   * Private; bind has already null-checked every argument before calling.
   */
  private FragmentTermsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFixDetailBinding contentFixDetail, @NonNull Button termsAgreeButton,
      @NonNull LinearLayout termsButtonLayout, @NonNull Button termsDisagreeButton,
      @NonNull ScrollView termsScrollView) {
    this.rootView = rootView;
    this.contentFixDetail = contentFixDetail;
    this.termsAgreeButton = termsAgreeButton;
    this.termsButtonLayout = termsButtonLayout;
    this.termsDisagreeButton = termsDisagreeButton;
    this.termsScrollView = termsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it. The parent
   * is passed to inflate only so it can supply layout params.
   */
  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a missing detail section is reported before any of the buttons are
      // looked up.
      id = R.id.content_fix_detail;
      View contentFixDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentFixDetail == null) {
        break missingId;
      }
      // Wrapped only after the null check above. Whatever ContentFixDetailBinding.bind throws for
      // its own children propagates out of this bind.
      ContentFixDetailBinding binding_contentFixDetail = ContentFixDetailBinding.bind(contentFixDetail);

      id = R.id.terms_agree_button;
      Button termsAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreeButton == null) {
        break missingId;
      }

      id = R.id.terms_button_layout;
      LinearLayout termsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsButtonLayout == null) {
        break missingId;
      }

      id = R.id.terms_disagree_button;
      Button termsDisagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (termsDisagreeButton == null) {
        break missingId;
      }

      id = R.id.terms_scroll_view;
      ScrollView termsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, matching the type getRoot returns; a different root
      // type fails with ClassCastException.
      return new FragmentTermsBinding((LinearLayout) rootView, binding_contentFixDetail,
          termsAgreeButton, termsButtonLayout, termsDisagreeButton, termsScrollView);
    }
    // Converts the numeric id left in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
