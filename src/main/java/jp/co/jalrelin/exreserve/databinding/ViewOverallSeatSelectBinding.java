/*
 * Binds the seat selection layout, whose RelativeLayout root holds one ListView. inflate creates
 * the views and calls bind, which finds the list by id and returns the holder; if the list is
 * missing, bind throws NullPointerException naming its resource.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewOverallSeatSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView overallSeatContentList;

  private ViewOverallSeatSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView overallSeatContentList) {
    this.rootView = rootView;
    this.overallSeatContentList = overallSeatContentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only lends layout parameters to the inflate call; addView runs only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ViewOverallSeatSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_overall_seat_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverallSeatSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // With a single lookup, id can only hold overall_seat_content_list when the block is left
    // early.
    missingId: {
      id = R.id.overall_seat_content_list;
      ListView overallSeatContentList = ViewBindings.findChildViewById(rootView, id);
      if (overallSeatContentList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewOverallSeatSelectBinding((RelativeLayout) rootView, overallSeatContentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
