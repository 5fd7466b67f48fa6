/*
 * Binds the fragment_new_installation_tutorial layout: a walk-through pager with a TabLayout
 * indicator inside its own FrameLayout, plus next and skip controls. inflate builds the tree using
 * the parent only for layout params, optionally attaches it, and passes the root to bind. bind
 * finds the five children in order and throws on the first one missing. The resulting object holds
 * only final references into that single tree.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.AdjustHeightViewPager;

public final class FragmentNewInstallationTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout walkThroughIndicator;

  @NonNull
  public final FrameLayout walkThroughIndicatorLayout;

  @NonNull
  public final Button walkThroughNextButton;

  @NonNull
  public final TextView walkThroughSkipButton;

  /**
   * The lookup result is assigned to this type without an explicit cast, so the layout must
   * declare AdjustHeightViewPager for this id. A different widget type fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final AdjustHeightViewPager walkThroughViewPager;

  /**
   * Called only from bind with five non-null children, in the same order as the parameters.
   */
  private FragmentNewInstallationTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout walkThroughIndicator, @NonNull FrameLayout walkThroughIndicatorLayout,
      @NonNull Button walkThroughNextButton, @NonNull TextView walkThroughSkipButton,
      @NonNull AdjustHeightViewPager walkThroughViewPager) {
    this.rootView = rootView;
    this.walkThroughIndicator = walkThroughIndicator;
    this.walkThroughIndicatorLayout = walkThroughIndicatorLayout;
    this.walkThroughNextButton = walkThroughNextButton;
    this.walkThroughSkipButton = walkThroughSkipButton;
    this.walkThroughViewPager = walkThroughViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInstallationTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only lends layout parameters until the check below.
    View root = inflater.inflate(R.layout.fragment_new_installation_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInstallationTutorialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup failure breaks out of this block to the throw, so the constructor never
    // receives a null argument.
    missingId: {
      id = R.id.walk_through_indicator;
      TabLayout walkThroughIndicator = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughIndicator == null) {
        break missingId;
      }

      id = R.id.walk_through_indicator_layout;
      FrameLayout walkThroughIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.walk_through_next_button;
      Button walkThroughNextButton = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughNextButton == null) {
        break missingId;
      }

      id = R.id.walk_through_skip_button;
      TextView walkThroughSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughSkipButton == null) {
        break missingId;
      }

      id = R.id.walk_through_view_pager;
      AdjustHeightViewPager walkThroughViewPager = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentNewInstallationTutorialBinding((ConstraintLayout) rootView,
          walkThroughIndicator, walkThroughIndicatorLayout, walkThroughNextButton,
          walkThroughSkipButton, walkThroughViewPager);
    }
    // For example, with walk_through_next_button missing, the break happens with id equal to
    // R.id.walk_through_next_button, and that id's resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
