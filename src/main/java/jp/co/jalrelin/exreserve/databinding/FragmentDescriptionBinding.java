/*
 * Gives typed access to the fragment_description layout, whose RelativeLayout root must contain a
 * LinearLayout with id screen_captions_container. inflate builds the tree and passes it to bind,
 * which throws naming that id when it is absent and otherwise wraps the root and container in a
 * new binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout screenCaptionsContainer;

  private FragmentDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout screenCaptionsContainer) {
    this.rootView = rootView;
    this.screenCaptionsContainer = screenCaptionsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.screen_captions_container;
      LinearLayout screenCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptionsContainer == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout root is not a RelativeLayout.
      return new FragmentDescriptionBinding((RelativeLayout) rootView, screenCaptionsContainer);
    }
    // Reached only through the break above; getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
