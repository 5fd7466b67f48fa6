/*
 * Holds typed references to the walk-through page layout: one image, a title and four message
 * texts under a ConstraintLayout root. inflate builds R.layout.fragment_walk_through and passes
 * the root to bind, which finds the six views by id in a fixed order. bind then either constructs
 * the binding or throws an exception naming the first id it did not find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentWalkThroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView walkThroughImage;

  @NonNull
  public final TextView walkThroughMessage1;

  @NonNull
  public final TextView walkThroughMessage2;

  @NonNull
  public final TextView walkThroughMessage3;

  /**
   * Bound to walk_through_message_between_1_and_2; bind looks it up after walkThroughMessage3,
   * even though its name places it between the first two messages.
   */
  @NonNull
  public final TextView walkThroughMessageBetween1And2;

  @NonNull
  public final TextView walkThroughTitle;

  /**
   * Private, so instances come only from bind, which supplies every view non-null.
   */
  private FragmentWalkThroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView walkThroughImage, @NonNull TextView walkThroughMessage1,
      @NonNull TextView walkThroughMessage2, @NonNull TextView walkThroughMessage3,
      @NonNull TextView walkThroughMessageBetween1And2, @NonNull TextView walkThroughTitle) {
    this.rootLayout = rootView;
    this.walkThroughImage = walkThroughImage;
    this.walkThroughMessage1 = walkThroughMessage1;
    this.walkThroughMessage2 = walkThroughMessage2;
    this.walkThroughMessage3 = walkThroughMessage3;
    this.walkThroughMessageBetween1And2 = walkThroughMessageBetween1And2;
    this.walkThroughTitle = walkThroughTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without attaching and adds the root afterwards when asked, so bind receives the
   * inflated root rather than the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentWalkThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_walk_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkThroughBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to that lookup; only a full set of six found views
    // reaches the return.
    missingId: {
      id = R.id.walk_through_image;
      ImageView walkThroughImage = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughImage == null) {
        break missingId;
      }

      id = R.id.walk_through_message1;
      TextView walkThroughMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughMessage1 == null) {
        break missingId;
      }

      id = R.id.walk_through_message2;
      TextView walkThroughMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughMessage2 == null) {
        break missingId;
      }

      id = R.id.walk_through_message3;
      TextView walkThroughMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughMessage3 == null) {
        break missingId;
      }

      id = R.id.walk_through_message_between_1_and_2;
      TextView walkThroughMessageBetween1And2 = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughMessageBetween1And2 == null) {
        break missingId;
      }

      id = R.id.walk_through_title;
      TextView walkThroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new FragmentWalkThroughBinding((ConstraintLayout) rootView, walkThroughImage,
          walkThroughMessage1, walkThroughMessage2, walkThroughMessage3,
          walkThroughMessageBetween1And2, walkThroughTitle);
    }
    // Reached only through a break, so a layout without walk_through_title, for example, yields a
    // message ending in id/walk_through_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
