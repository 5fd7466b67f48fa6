/*
 * Binds the fragment_caption_train_list layout in the same shape as the caption binding: a
 * RelativeLayout root plus one required LinearLayout looked up under the screen_captions_container
 * ID. inflate builds the tree and hands it to bind. bind returns a binding if the container
 * exists, and otherwise throws naming that ID.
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

public final class FragmentCaptionTrainListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout screenCaptionsContainer;

  private FragmentCaptionTrainListBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCaptionTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only provides layout parameters. A non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_caption_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionTrainListBinding bind(@NonNull View rootView) {
    // Only one ID is searched, so a break always leaves id holding the screen_captions_container
    // ID for the message.
    int id;
    missingId: {
      id = R.id.screen_captions_container;
      // The result is cast to LinearLayout on assignment, so a view of another class under this ID
      // throws ClassCastException rather than reaching the missing-ID path.
      LinearLayout screenCaptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptionsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type fails with a
      // ClassCastException.
      return new FragmentCaptionTrainListBinding((RelativeLayout) rootView, screenCaptionsContainer);
    }
    // Resolves the numeric ID to its resource name, so the exception identifies the missing
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
