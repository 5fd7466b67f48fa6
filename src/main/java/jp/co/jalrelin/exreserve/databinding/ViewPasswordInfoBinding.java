/*
 * Binds the password info layout, a LinearLayout root whose one required child is an InfoItemView.
 * inflate creates the layout and passes its root to bind. bind finds the child by ID and throws a
 * NullPointerException naming the ID if it is absent; otherwise it wraps root and child together.
 * The child is exposed under two field names that hold the same object.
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

public final class ViewPasswordInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoItemView numberInfo;

  @NonNull
  public final InfoItemView passwordInfoNumber;

  private ViewPasswordInfoBinding(@NonNull LinearLayout rootView,
      @NonNull InfoItemView numberInfo) {
    this.rootView = rootView;
    this.numberInfo = numberInfo;
    // passwordInfoNumber is not a separate view; it is the same InfoItemView as numberInfo under
    // the name that matches the password_info_number ID.
    this.passwordInfoNumber = this.numberInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_password_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.password_info_number;
      InfoItemView numberInfo = ViewBindings.findChildViewById(rootView, id);
      if (numberInfo == null) {
        break missingId;
      }

      // The cast assumes the bound view is this layout's LinearLayout root, so any other root type
      // fails with ClassCastException.
      return new ViewPasswordInfoBinding((LinearLayout) rootView, numberInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
