/*
 * Builds the holder for the non-reserved seat search input layout, which has a FrameLayout root
 * and four required children. One child is a nested binding for the input field layout. inflate
 * creates the tree and passes it to bind. bind looks up each child by id, binds the nested layout,
 * and either returns a complete holder or throws for the first missing id. Callers show getRoot
 * and reach the text views, the input field and the scroll view through the fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTrainNonreserveSearchInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView forDetailsLinkView;

  @NonNull
  public final TextView messageView;

  /**
   * Nested binding, so the input field layout's own views are accessed through it.
   */
  @NonNull
  public final ViewTrainNonreserveInputFieldBinding trainNonReservedSeatSearchSeat;

  @NonNull
  public final ScrollView trainNonScroll;

  private FragmentTrainNonreserveSearchInputBinding(@NonNull FrameLayout rootView,
      @NonNull TextView forDetailsLinkView, @NonNull TextView messageView,
      @NonNull ViewTrainNonreserveInputFieldBinding trainNonReservedSeatSearchSeat,
      @NonNull ScrollView trainNonScroll) {
    this.rootView = rootView;
    this.forDetailsLinkView = forDetailsLinkView;
    this.messageView = messageView;
    this.trainNonReservedSeatSearchSeat = trainNonReservedSeatSearchSeat;
    this.trainNonScroll = trainNonScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainNonreserveSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_train_nonreserve_search_input, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainNonreserveSearchInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks here to the shared error path, and id keeps the id that was not
    // found.
    missingId: {
      id = R.id.for_details_link_view;
      // A view of another class under this id raises ClassCastException instead of the
      // missing-view error.
      TextView forDetailsLinkView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forDetailsLinkView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.train_non_reserved_seat_search_seat;
      View trainNonReservedSeatSearchSeat = ViewBindings.findChildViewById(rootView, id);
      if (trainNonReservedSeatSearchSeat == null) {
        break missingId;
      }
      // The included layout is validated immediately, so its missing children are reported before
      // the scroll view is looked up.
      ViewTrainNonreserveInputFieldBinding binding_trainNonReservedSeatSearchSeat = ViewTrainNonreserveInputFieldBinding.bind(trainNonReservedSeatSearchSeat);

      id = R.id.train_non_scroll;
      ScrollView trainNonScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (trainNonScroll == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentTrainNonreserveSearchInputBinding((FrameLayout) rootView,
          forDetailsLinkView, messageView, binding_trainNonReservedSeatSearchSeat, trainNonScroll);
    }
    // For example, a missing scroll view leaves id as R.id.train_non_scroll, and its full resource
    // name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
