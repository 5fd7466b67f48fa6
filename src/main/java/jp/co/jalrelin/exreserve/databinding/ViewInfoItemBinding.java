/*
 * Wraps a LinearLayout from view_info_item that pairs a title TextView with a text TextView.
 * inflate creates the layout and calls bind. bind finds info_item_text and then info_item_title by
 * id and throws a NullPointerException naming the first one missing. itemLayout is not a child:
 * bind sets it to the root itself, so getRoot() and itemLayout return the same view.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoItemText;

  @NonNull
  public final TextView infoItemTitle;

  @NonNull
  public final LinearLayout itemLayout;

  private ViewInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView infoItemText,
      @NonNull TextView infoItemTitle, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.infoItemText = infoItemText;
    this.infoItemTitle = infoItemTitle;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view parent's layout params without adding it; the
    // branch below decides attachment.
    View root = inflater.inflate(R.layout.view_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.info_item_text;
      TextView infoItemText = ViewBindings.findChildViewById(rootView, id);
      if (infoItemText == null) {
        break missingId;
      }

      id = R.id.info_item_title;
      TextView infoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoItemTitle == null) {
        break missingId;
      }

      // No lookup is done for itemLayout, since the root is cast and reused; this field can't be
      // missing, and only a root that is not a LinearLayout fails, with ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new ViewInfoItemBinding((LinearLayout) rootView, infoItemText, infoItemTitle,
          itemLayout);
    }
    // id holds the failed lookup, so a missing title reports info_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
