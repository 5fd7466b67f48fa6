/*
 * Wraps a LinearLayout from view_ic_info whose only bound child is an InfoItemView found under
 * ic_number. inflate creates the layout unattached, adds it to parent when asked, and then runs
 * bind. bind throws a NullPointerException with the resource name when ic_number is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class ViewIcInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoItemView icNumber;

  private ViewIcInfoBinding(@NonNull LinearLayout rootView, @NonNull InfoItemView icNumber) {
    this.rootView = rootView;
    this.icNumber = icNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params while attachment stays under
    // attachToParent's control.
    View root = inflater.inflate(R.layout.view_ic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ic_number;
      InfoItemView icNumber = ViewBindings.findChildViewById(rootView, id);
      if (icNumber == null) {
        break missingId;
      }

      // The single lookup succeeded, so the root is cast to LinearLayout and stored beside the
      // item view.
      return new ViewIcInfoBinding((LinearLayout) rootView, icNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
