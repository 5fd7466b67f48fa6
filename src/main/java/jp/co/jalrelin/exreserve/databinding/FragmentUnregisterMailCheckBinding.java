/*
 * Binds the views of the fragment_unregister_mail_check layout to typed fields, so callers reach
 * its two text views and its button without repeated lookups. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding or throws with the name of the first id not found. The root is
 * cast to LinearLayout, so the layout's top element must be one.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentUnregisterMailCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appendCaution;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView caution;

  private FragmentUnregisterMailCheckBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appendCaution, @NonNull Button button, @NonNull TextView caution) {
    this.rootView = rootView;
    this.appendCaution = appendCaution;
    this.button = button;
    this.caution = caution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisterMailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Attaching is
    // done by hand afterwards, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_unregister_mail_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisterMailCheckBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so a break leaves id holding exactly the one
      // that failed.
      id = R.id.unregister_mail_check_append_caution;
      TextView appendCaution = ViewBindings.findChildViewById(rootView, id);
      if (appendCaution == null) {
        break missingId;
      }

      id = R.id.unregister_mail_check_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.unregister_mail_check_caution;
      TextView caution = ViewBindings.findChildViewById(rootView, id);
      if (caution == null) {
        break missingId;
      }

      return new FragmentUnregisterMailCheckBinding((LinearLayout) rootView, appendCaution, button,
          caution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
