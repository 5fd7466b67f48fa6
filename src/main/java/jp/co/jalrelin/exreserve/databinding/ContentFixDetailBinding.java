/*
 * Binds a FrameLayout root holding one detail TextView, found by fix_detail_text and exposed under
 * three field names that refer to that one view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentFixDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView fixDetailText;

  /**
   * detailTextView and fixDetailText are copied from detailText, so setting text through any of
   * them changes the same TextView.
   */
  private ContentFixDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.detailTextView = this.detailText;
    this.fixDetailText = this.detailText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFixDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the looked-up ID so that the throw after the labeled block can name it.
      id = R.id.fix_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found; a root of another type
      // fails with ClassCastException.
      return new ContentFixDetailBinding((FrameLayout) rootView, detailText);
    }
    // Reached only by the break; the ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
