/*
 * Binds the views of the fragment_foreign_application_terms layout, whose root is a LinearLayout,
 * to typed fields, including one nested binding. inflate builds the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind checks five children in a fixed order and
 * returns an instance holding them. If one is absent, it throws with that view's id name. The
 * lookup for content_fix_detail is followed at once by building its ContentFixDetailBinding, and
 * that happens before the remaining views are checked.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentForeignApplicationTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreeTermsCheckbox;

  /**
   * A binding wrapped around the view found under content_fix_detail, not the view itself. Its
   * inner views are reached through that object.
   */
  @NonNull
  public final ContentFixDetailBinding contentFixDetail;

  @NonNull
  public final Button termsAgreeButton;

  @NonNull
  public final LinearLayout termsButtonLayout;

  @NonNull
  public final ScrollView termsScrollView;

  private FragmentForeignApplicationTermsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox agreeTermsCheckbox, @NonNull ContentFixDetailBinding contentFixDetail,
      @NonNull Button termsAgreeButton, @NonNull LinearLayout termsButtonLayout,
      @NonNull ScrollView termsScrollView) {
    this.rootView = rootView;
    this.agreeTermsCheckbox = agreeTermsCheckbox;
    this.contentFixDetail = contentFixDetail;
    this.termsAgreeButton = termsAgreeButton;
    this.termsButtonLayout = termsButtonLayout;
    this.termsScrollView = termsScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForeignApplicationTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root, not the parent. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_foreign_application_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForeignApplicationTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // These id constants are shared by name across layouts, and findChildViewById searches only
      // beneath rootView. The same id used in another layout does not interfere.
      id = R.id.agree_terms_checkbox;
      CheckBox agreeTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.content_fix_detail;
      View contentFixDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentFixDetail == null) {
        break missingId;
      }
      // The nested binding is built before terms_agree_button, terms_button_layout and
      // terms_scroll_view are checked. Anything thrown inside this call surfaces before those
      // three lookups run.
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

      id = R.id.terms_scroll_view;
      ScrollView termsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollView == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's declared type. A root of another type fails
      // here.
      return new FragmentForeignApplicationTermsBinding((LinearLayout) rootView, agreeTermsCheckbox,
          binding_contentFixDetail, termsAgreeButton, termsButtonLayout, termsScrollView);
    }
    // id still holds the failed lookup. For example, if only terms_scroll_view is missing, all
    // earlier checks pass and the message names terms_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
