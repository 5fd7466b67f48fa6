/*
 * Binds the views of the fragment_foreign_membership_terms layout, whose root is a
 * ConstraintLayout, including a WebView, to typed fields. inflate builds the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind finds the four required
 * children by id in declaration order and returns an instance holding them. If any is missing, it
 * throws a NullPointerException naming the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentForeignMembershipTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeTermsCheckbox;

  @NonNull
  public final Button termsAgreeButton;

  @NonNull
  public final LinearLayout termsButtonLayout;

  /**
   * bind only finds and stores this WebView. It applies no settings and loads no content, so all
   * of that is left to whoever holds the binding.
   */
  @NonNull
  public final WebView termsWebView;

  private FragmentForeignMembershipTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeTermsCheckbox, @NonNull Button termsAgreeButton,
      @NonNull LinearLayout termsButtonLayout, @NonNull WebView termsWebView) {
    this.rootView = rootView;
    this.agreeTermsCheckbox = agreeTermsCheckbox;
    this.termsAgreeButton = termsAgreeButton;
    this.termsButtonLayout = termsButtonLayout;
    this.termsWebView = termsWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForeignMembershipTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's root rather than the parent. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_foreign_membership_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForeignMembershipTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it pointing at the view that
      // was not found.
      id = R.id.agree_terms_checkbox;
      CheckBox agreeTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsCheckbox == null) {
        break missingId;
      }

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

      // The assignment fixes the expected type, so a view with this id that is not a WebView fails
      // with a ClassCastException rather than the missing-view error.
      id = R.id.terms_web_view;
      WebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentForeignMembershipTermsBinding((ConstraintLayout) rootView,
          agreeTermsCheckbox, termsAgreeButton, termsButtonLayout, termsWebView);
    }
    // Example: a layout lacking both terms_button_layout and terms_web_view reports
    // terms_button_layout, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
