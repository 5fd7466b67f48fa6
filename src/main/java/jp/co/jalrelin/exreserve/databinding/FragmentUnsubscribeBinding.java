/*
 * Binds the fragment_unsubscribe layout to typed fields for its button and its description text.
 * The root is a ConstraintLayout, which getRoot returns and bind casts to. inflate creates the
 * tree and passes its root to bind. bind resolves the unsubscribe_reference button and then the
 * description text by id, and throws with the name of the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  private FragmentUnsubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the inflated root rather than the parent.
    // Attaching is then done explicitly, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnsubscribeBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.unsubscribe_reference_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.unsubscribe_reference_description_text;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentUnsubscribeBinding((ConstraintLayout) rootView, button, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
