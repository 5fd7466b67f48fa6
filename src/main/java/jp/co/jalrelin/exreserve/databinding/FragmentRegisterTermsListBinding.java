/*
 * Gives typed access to the terms-agreement layout: a checkbox, an agree button, the row holding
 * the buttons and a RecyclerView of links. inflate builds the view tree from the layout and hands
 * it to bind. bind resolves each field by id beneath the root and throws as soon as one is absent,
 * so a returned binding always has all four views set. getRoot returns the same ConstraintLayout
 * that bind was given.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRegisterTermsListBinding implements ViewBinding {
  /**
   * This is the root view that bind cast to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeTermsCheckbox;

  @NonNull
  public final Button termsAgreeButton;

  @NonNull
  public final LinearLayout termsButtonLayout;

  @NonNull
  public final RecyclerView termsLinks;

  private FragmentRegisterTermsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeTermsCheckbox, @NonNull Button termsAgreeButton,
      @NonNull LinearLayout termsButtonLayout, @NonNull RecyclerView termsLinks) {
    this.rootView = rootView;
    this.agreeTermsCheckbox = agreeTermsCheckbox;
    this.termsAgreeButton = termsAgreeButton;
    this.termsButtonLayout = termsButtonLayout;
    this.termsLinks = termsLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterTermsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the layout's own root. Passing true would return the parent, and bind would then receive the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_register_terms_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTermsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in field order, so reaching the return means all four views were found. A
    // break leaves id holding the value that was being checked, which the message below uses.
    missingId: {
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

      id = R.id.terms_links;
      RecyclerView termsLinks = ViewBindings.findChildViewById(rootView, id);
      if (termsLinks == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentRegisterTermsListBinding((ConstraintLayout) rootView, agreeTermsCheckbox,
          termsAgreeButton, termsButtonLayout, termsLinks);
    }
    // getResourceName yields the package:type/entry form. For example, if the button is absent,
    // the message ends in id/terms_agree_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
