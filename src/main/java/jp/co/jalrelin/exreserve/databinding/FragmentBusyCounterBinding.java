/*
 * Binds the fragment_busy_counter layout to five typed views: a Lottie animation view, back and
 * next buttons, and two text views. inflate creates the tree from the layout and passes it to
 * bind. bind looks up each view by ID in declaration order and quits at the first one missing.
 * Otherwise it hands all of them, with the LinearLayout root, to the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentBusyCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library. The lookup result is cast to it, so a
   * layout that declares another view class under this ID throws ClassCastException during bind.
   */
  @NonNull
  public final LottieAnimationView busyCounterAnimationView;

  @NonNull
  public final Button busyCounterBackButton;

  @NonNull
  public final TextView busyCounterCountText;

  @NonNull
  public final TextView busyCounterDescription;

  @NonNull
  public final Button busyCounterNextButton;

  /**
   * Private, so instances come only from bind, which checks each view before calling it.
   */
  private FragmentBusyCounterBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView busyCounterAnimationView,
      @NonNull Button busyCounterBackButton, @NonNull TextView busyCounterCountText,
      @NonNull TextView busyCounterDescription, @NonNull Button busyCounterNextButton) {
    this.rootView = rootView;
    this.busyCounterAnimationView = busyCounterAnimationView;
    this.busyCounterBackButton = busyCounterBackButton;
    this.busyCounterCountText = busyCounterCountText;
    this.busyCounterDescription = busyCounterDescription;
    this.busyCounterNextButton = busyCounterNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentBusyCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only provides layout parameters; attaching happens next, if it
    // was requested.
    View root = inflater.inflate(R.layout.fragment_busy_counter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusyCounterBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found. For
    // example, if busy_counter_count_text is missing, the animation view and back button are found
    // first, and the exception names the count text ID.
    missingId: {
      id = R.id.busy_counter_animation_view;
      LottieAnimationView busyCounterAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (busyCounterAnimationView == null) {
        break missingId;
      }

      id = R.id.busy_counter_back_button;
      Button busyCounterBackButton = ViewBindings.findChildViewById(rootView, id);
      if (busyCounterBackButton == null) {
        break missingId;
      }

      id = R.id.busy_counter_count_text;
      TextView busyCounterCountText = ViewBindings.findChildViewById(rootView, id);
      if (busyCounterCountText == null) {
        break missingId;
      }

      id = R.id.busy_counter_description;
      TextView busyCounterDescription = ViewBindings.findChildViewById(rootView, id);
      if (busyCounterDescription == null) {
        break missingId;
      }

      id = R.id.busy_counter_next_button;
      Button busyCounterNextButton = ViewBindings.findChildViewById(rootView, id);
      if (busyCounterNextButton == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root to be a
      // LinearLayout.
      return new FragmentBusyCounterBinding((LinearLayout) rootView, busyCounterAnimationView,
          busyCounterBackButton, busyCounterCountText, busyCounterDescription,
          busyCounterNextButton);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
