/*
 * Binds the top information detail layout: a title text, a message text, a divider, and two link
 * rows, each with its own title text. inflate builds the tree and hands it to bind. bind resolves
 * the seven children in a fixed order and passes them to the private constructor, or throws naming
 * the first id it could not find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTopInformationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView infoMessageText;

  @NonNull
  public final TextView infoTitleText;

  /**
   * Row container for the first link; its title text is linkTitle1Text.
   */
  @NonNull
  public final LinearLayout link1Item;

  /**
   * Row container for the second link; its title text is linkTitle2Text.
   */
  @NonNull
  public final LinearLayout link2Item;

  @NonNull
  public final TextView linkTitle1Text;

  @NonNull
  public final TextView linkTitle2Text;

  /**
   * Private; only bind calls it, after all seven views are found.
   */
  private FragmentTopInformationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView infoMessageText, @NonNull TextView infoTitleText,
      @NonNull LinearLayout link1Item, @NonNull LinearLayout link2Item,
      @NonNull TextView linkTitle1Text, @NonNull TextView linkTitle2Text) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoMessageText = infoMessageText;
    this.infoTitleText = infoTitleText;
    this.link1Item = link1Item;
    this.link2Item = link2Item;
    this.linkTitle1Text = linkTitle1Text;
    this.linkTitle2Text = linkTitle2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentTopInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopInformationDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Declared as View, so the generic lookup adds no narrowing cast here, unlike the typed
      // lookups below.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_message_text;
      TextView infoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageText == null) {
        break missingId;
      }

      id = R.id.info_title_text;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = R.id.link_1_item;
      // A view with this id that is not a LinearLayout fails with ClassCastException at this
      // assignment, before the null check.
      LinearLayout link1Item = ViewBindings.findChildViewById(rootView, id);
      if (link1Item == null) {
        break missingId;
      }

      id = R.id.link_2_item;
      LinearLayout link2Item = ViewBindings.findChildViewById(rootView, id);
      if (link2Item == null) {
        break missingId;
      }

      id = R.id.link_title_1_text;
      TextView linkTitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle1Text == null) {
        break missingId;
      }

      id = R.id.link_title_2_text;
      TextView linkTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle2Text == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new FragmentTopInformationDetailBinding((ConstraintLayout) rootView, divider,
          infoMessageText, infoTitleText, link1Item, link2Item, linkTitle1Text, linkTitle2Text);
    }
    // Turns the failing integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
