/*
 * Gives typed access to the views of the fragment_delay_information layout: a description text,
 * three dividers and two link texts under a ConstraintLayout root. inflate builds the tree from
 * the layout and hands its root to bind. bind looks up each child by id and either throws on the
 * first one absent or passes all of them to the private constructor, so an instance exists only
 * with every field set.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDelayInformationBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout whose root is another type fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View divider2View;

  @NonNull
  public final View divider3View;

  /**
   * Filled from the view with id jalrelin_and_jr_west_link_item.
   */
  @NonNull
  public final TextView jrCentralAndJrWestLinkItem;

  @NonNull
  public final TextView jrKyushuLinkItem;

  private FragmentDelayInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull View dividerView, @NonNull View divider2View,
      @NonNull View divider3View, @NonNull TextView jrCentralAndJrWestLinkItem,
      @NonNull TextView jrKyushuLinkItem) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.dividerView = dividerView;
    this.divider2View = divider2View;
    this.divider3View = divider3View;
    this.jrCentralAndJrWestLinkItem = jrCentralAndJrWestLinkItem;
    this.jrKyushuLinkItem = jrKyushuLinkItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelayInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_delay_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelayInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still naming it. Lookups run in the order
    // below, so with divider2 and divider3 both absent the message names divider2.
    missingId: {
      id = R.id.delay_information_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2View = ViewBindings.findChildViewById(rootView, id);
      if (divider2View == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3View = ViewBindings.findChildViewById(rootView, id);
      if (divider3View == null) {
        break missingId;
      }

      id = R.id.jalrelin_and_jr_west_link_item;
      TextView jrCentralAndJrWestLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (jrCentralAndJrWestLinkItem == null) {
        break missingId;
      }

      id = R.id.jr_kyushu_link_item;
      TextView jrKyushuLinkItem = ViewBindings.findChildViewById(rootView, id);
      if (jrKyushuLinkItem == null) {
        break missingId;
      }

      return new FragmentDelayInformationBinding((ConstraintLayout) rootView, descriptionView,
          dividerView, divider2View, divider3View, jrCentralAndJrWestLinkItem, jrKyushuLinkItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
