/*
 * Builds the holder for the train search screen, whose root is a CoordinatorLayout. The holder
 * contains a SmartTabLayout tab strip, a ViewPager, a subtitle view and two LinearLayouts. It also
 * contains nested bindings for an included search button layout and a separator layout. inflate
 * creates the tree and passes it to bind. bind resolves all seven children by id and returns the
 * holder, or throws naming the first one it cannot find. Callers display getRoot and wire the
 * tabs, pager and button through the fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView;

public final class FragmentTrainSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding, so the included button layout's views are reached through it.
   */
  @NonNull
  public final ContentTrainSearchButtonBinding contentTrainSearchButton;

  /**
   * Two fields share the LinearLayout type and are told apart only by id, so each must stay paired
   * with its own id in bind.
   */
  @NonNull
  public final LinearLayout trainSearchDaytimeLayout;

  @NonNull
  public final LinearLayout trainSearchLayout;

  @NonNull
  public final ViewPager trainSearchPager;

  @NonNull
  public final SubTitleView trainSearchSubtitleView;

  @NonNull
  public final SmartTabLayout trainSearchTab;

  /**
   * The same separator binding type is also used by the second train list screen.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding trainSearchTabSeparator;

  /**
   * The argument order must match the lookups in bind. The two LinearLayout parameters are the
   * same type, so swapping them would still compile.
   */
  private FragmentTrainSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentTrainSearchButtonBinding contentTrainSearchButton,
      @NonNull LinearLayout trainSearchDaytimeLayout, @NonNull LinearLayout trainSearchLayout,
      @NonNull ViewPager trainSearchPager, @NonNull SubTitleView trainSearchSubtitleView,
      @NonNull SmartTabLayout trainSearchTab,
      @NonNull ContentHorizontalSeparatorBinding trainSearchTabSeparator) {
    this.rootView = rootView;
    this.contentTrainSearchButton = contentTrainSearchButton;
    this.trainSearchDaytimeLayout = trainSearchDaytimeLayout;
    this.trainSearchLayout = trainSearchLayout;
    this.trainSearchPager = trainSearchPager;
    this.trainSearchSubtitleView = trainSearchSubtitleView;
    this.trainSearchTab = trainSearchTab;
    this.trainSearchTabSeparator = trainSearchTabSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent provide layout parameters without attaching the view
    // yet.
    View root = inflater.inflate(R.layout.fragment_train_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the id that was not found for
    // the error below.
    missingId: {
      id = R.id.content_train_search_button;
      View contentTrainSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (contentTrainSearchButton == null) {
        break missingId;
      }
      // The button layout is bound immediately, so its own missing children are reported before
      // the remaining lookups run.
      ContentTrainSearchButtonBinding binding_contentTrainSearchButton = ContentTrainSearchButtonBinding.bind(contentTrainSearchButton);

      id = R.id.train_search_daytime_layout;
      LinearLayout trainSearchDaytimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainSearchDaytimeLayout == null) {
        break missingId;
      }

      id = R.id.train_search_layout;
      LinearLayout trainSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainSearchLayout == null) {
        break missingId;
      }

      id = R.id.train_search_pager;
      ViewPager trainSearchPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (trainSearchPager == null) {
        break missingId;
      }

      id = R.id.train_search_subtitle_view;
      SubTitleView trainSearchSubtitleView = (SubTitleView) ViewBindings.findChildViewById(rootView, id);
      if (trainSearchSubtitleView == null) {
        break missingId;
      }

      id = R.id.train_search_tab;
      // A view of a different class under this id triggers ClassCastException rather than the
      // missing-view message.
      SmartTabLayout trainSearchTab = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (trainSearchTab == null) {
        break missingId;
      }

      id = R.id.train_search_tab_separator;
      View trainSearchTabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trainSearchTabSeparator == null) {
        break missingId;
      }
      // Binds the separator layout that sits under the tab strip.
      ContentHorizontalSeparatorBinding binding_trainSearchTabSeparator = ContentHorizontalSeparatorBinding.bind(trainSearchTabSeparator);

      // Reached only when all seven children are found; the root must also be a CoordinatorLayout.
      return new FragmentTrainSearchBinding((CoordinatorLayout) rootView,
          binding_contentTrainSearchButton, trainSearchDaytimeLayout, trainSearchLayout,
          trainSearchPager, trainSearchSubtitleView, trainSearchTab, binding_trainSearchTabSeparator);
    }
    // For example, a missing pager leaves id as R.id.train_search_pager, and its full resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
