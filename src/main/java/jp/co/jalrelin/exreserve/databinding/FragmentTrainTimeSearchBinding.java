/*
 * Holds typed references to the train time search layout: its root FrameLayout, its scroll view,
 * and a nested binding for an included field view. inflate builds the view tree and passes its
 * root to bind. bind checks for the scroll view and then the field view by id, throws with the
 * name of the first one that is absent, and wraps the field view in its own binding class before
 * building an instance.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTrainTimeSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewTrainTimeSearchFieldBinding fieldBinding;

  /**
   * The same ScrollView object as scrollView, assigned in the constructor.
   */
  @NonNull
  public final ScrollView trainTimeSearchScroll;

  private FragmentTrainTimeSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ViewTrainTimeSearchFieldBinding fieldBinding) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.fieldBinding = fieldBinding;
    this.trainTimeSearchScroll = this.scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainTimeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens next, only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_train_time_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainTimeSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.train_time_search_scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_train_time_search_field;
      View fieldBinding = ViewBindings.findChildViewById(rootView, id);
      if (fieldBinding == null) {
        break missingId;
      }
      // The found view is handed to ViewTrainTimeSearchFieldBinding.bind, so the field's inner
      // views are reached through fieldBinding and not through this class.
      ViewTrainTimeSearchFieldBinding binding_fieldBinding = ViewTrainTimeSearchFieldBinding.bind(fieldBinding);

      return new FragmentTrainTimeSearchBinding((FrameLayout) rootView, scrollView,
          binding_fieldBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
