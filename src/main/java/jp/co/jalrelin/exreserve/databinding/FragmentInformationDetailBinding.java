/*
 * Binds the three text views of the fragment_information_detail layout under a FrameLayout root.
 * bind looks up the date, body and title texts in that order and throws with the first missing
 * ID's resource name. The constructor stores each view under two field names, a short one and one
 * prefixed with informationDetail, so both spellings reach the same widget.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentInformationDetailBinding implements ViewBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleText;

  /**
   * Declared among the view fields but still private; getRoot is the only way to reach it.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Not a separate view: it holds the same reference as dateText, so changes made through either
   * field act on one TextView.
   */
  @NonNull
  public final TextView informationDetailDateText;

  @NonNull
  public final TextView informationDetailText;

  @NonNull
  public final TextView informationDetailTitleText;

  /**
   * Only three views are passed in; the three informationDetail fields are filled from them, not
   * from further lookups.
   */
  private FragmentInformationDetailBinding(@NonNull FrameLayout root, @NonNull TextView dateText,
      @NonNull TextView text, @NonNull TextView titleText) {
    this.root = root;
    this.dateText = dateText;
    this.text = text;
    this.titleText = titleText;
    // These reads of this.dateText, this.text and this.titleText must come after those fields are
    // assigned, because Java rejects reading a blank final field before it is definitely assigned.
    this.informationDetailDateText = this.dateText;
    this.informationDetailText = this.text;
    this.informationDetailTitleText = this.titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is date, body, title, and only the first missing view is reported.
      id = R.id.information_detail_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.information_detail_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.information_detail_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentInformationDetailBinding((FrameLayout) rootView, dateText, text,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
