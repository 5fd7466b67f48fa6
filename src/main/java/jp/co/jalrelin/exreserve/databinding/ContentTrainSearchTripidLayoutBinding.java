/*
 * Gives typed access to a LinearLayout root and the trip id text input views inside it. bind finds
 * the edit text and its TextInputLayout by id and uses the root itself as the container. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentTrainSearchTripidLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText searchTripIdEditText;

  /**
   * Refers to the root view, not to a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout tripIdContainer;

  @NonNull
  public final TextInputLayout searchTripIdTextInputLayout;

  /**
   * Alias of searchTripIdTextInputLayout: the constructor points both fields at the same object,
   * so either name reaches the same view.
   */
  @NonNull
  public final TextInputLayout searchTripIdLayout;

  private ContentTrainSearchTripidLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText searchTripIdEditText, @NonNull LinearLayout tripIdContainer,
      @NonNull TextInputLayout searchTripIdTextInputLayout) {
    this.rootView = rootView;
    this.searchTripIdEditText = searchTripIdEditText;
    this.tripIdContainer = tripIdContainer;
    this.searchTripIdTextInputLayout = searchTripIdTextInputLayout;
    this.searchTripIdLayout = this.searchTripIdTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTrainSearchTripidLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_trip_id_edit_text;
      TextInputEditText searchTripIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchTripIdEditText == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, because the container is the root
      // itself and is never searched for by id.
      LinearLayout tripIdContainer = (LinearLayout) rootView;

      id = R.id.search_trip_id_text_input_layout;
      TextInputLayout searchTripIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTripIdTextInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ContentTrainSearchTripidLayoutBinding((LinearLayout) rootView,
          searchTripIdEditText, tripIdContainer, searchTripIdTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
