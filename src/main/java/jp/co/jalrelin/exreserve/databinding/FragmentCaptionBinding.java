/*
 * Binds the fragment_caption layout, a RelativeLayout root holding one required LinearLayout
 * container, so callers get both views without their own lookups. inflate creates the tree and
 * calls bind. bind either finds the container and builds the binding, or throws naming the missing
 * ID.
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

public final class FragmentCaptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout screenCaptionsContainer;

  private FragmentCaptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout screenCaptionsContainer) {
    this.rootView = rootView;
    this.screenCaptionsContainer = screenCaptionsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout parameters. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionBinding bind(@NonNull View rootView) {
    // There is only one lookup, so when the block is left by break, id can only hold the
    // screen_captions_container ID.
    int id;
    missingId: {
      id = R.id.screen_captions_container;
      // The result is cast to LinearLayout on assignment, so a view of another class under this ID
      // throws ClassCastException instead of reaching the missing-ID path.
      LinearLayout screenCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptionsContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentCaptionBinding((RelativeLayout) rootView, screenCaptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing container surfaces as a NullPointerException naming its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
