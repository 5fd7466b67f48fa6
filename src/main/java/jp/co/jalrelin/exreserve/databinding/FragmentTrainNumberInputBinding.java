/*
 * Builds the holder for the train number input layout: a FrameLayout root holding a scroll view
 * and a nested search field binding. inflate creates the tree and passes it to bind. bind resolves
 * both children, or throws naming the first missing id.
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

public final class FragmentTrainNumberInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView trainNumberInputScroll;

  /**
   * Nested binding, through which the search field's own views are reached.
   */
  @NonNull
  public final ViewTrainNumberInputSearchFieldBinding viewTrainNumberInputSearchField;

  private FragmentTrainNumberInputBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView trainNumberInputScroll,
      @NonNull ViewTrainNumberInputSearchFieldBinding viewTrainNumberInputSearchField) {
    this.rootView = rootView;
    this.trainNumberInputScroll = trainNumberInputScroll;
    this.viewTrainNumberInputSearchField = viewTrainNumberInputSearchField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_train_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainNumberInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Failed lookups break to the error path with id still set to the id that was missing.
    missingId: {
      id = R.id.train_number_input_scroll;
      ScrollView trainNumberInputScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (trainNumberInputScroll == null) {
        break missingId;
      }

      id = R.id.view_train_number_input_search_field;
      View viewTrainNumberInputSearchField = ViewBindings.findChildViewById(rootView, id);
      if (viewTrainNumberInputSearchField == null) {
        break missingId;
      }
      // Binding the included field here fails at once if one of its own children is absent.
      ViewTrainNumberInputSearchFieldBinding binding_viewTrainNumberInputSearchField = ViewTrainNumberInputSearchFieldBinding.bind(viewTrainNumberInputSearchField);

      // The cast requires the layout's top view to be a FrameLayout.
      return new FragmentTrainNumberInputBinding((FrameLayout) rootView, trainNumberInputScroll,
          binding_viewTrainNumberInputSearchField);
    }
    // For example, if the search field is missing, id is R.id.view_train_number_input_search_field
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
