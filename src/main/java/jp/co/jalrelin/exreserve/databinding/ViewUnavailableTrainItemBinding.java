/*
 * Binds the button row and message text of the view_unavailable_train_item layout to typed fields
 * through a single static bind method. There is no inflate helper, so callers must pass a tree
 * that is already inflated. bind looks up the two children and reuses the root as a third field.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewUnavailableTrainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, so the layout must put this ID on a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout unavailableTrainListButton;

  @NonNull
  public final TextView unavailableTrainListMessage;

  @NonNull
  public final LinearLayout unavailableTrainItemLayout;

  /**
   * Receives the root twice, so getRoot() and unavailableTrainItemLayout return the same object.
   */
  private ViewUnavailableTrainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unavailableTrainListButton,
      @NonNull TextView unavailableTrainListMessage,
      @NonNull LinearLayout unavailableTrainItemLayout) {
    this.rootView = rootView;
    this.unavailableTrainListButton = unavailableTrainListButton;
    this.unavailableTrainListMessage = unavailableTrainListMessage;
    this.unavailableTrainItemLayout = unavailableTrainItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnavailableTrainItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, with its ID still in id.
    int id;
    // The message lookup runs only after the button is found, so when both are missing the error
    // names unavailable_train_list_button.
    missingId: {
      id = R.id.unavailable_train_list_button;
      LinearLayout unavailableTrainListButton = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTrainListButton == null) {
        break missingId;
      }

      id = R.id.unavailable_train_list_message;
      TextView unavailableTrainListMessage = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTrainListMessage == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      LinearLayout unavailableTrainItemLayout = (LinearLayout) rootView;
      // The cast above throws ClassCastException if rootView is not a LinearLayout; no ID lookup
      // checks the root itself.
      return new ViewUnavailableTrainItemBinding(unavailableTrainItemLayout,
          unavailableTrainListButton, unavailableTrainListMessage, unavailableTrainItemLayout);
    }
    // Reached only through a break, when id holds the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
