/*
 * Binds an inflated saved-search card whose root is a CardView: two search text items, a pull-down
 * image, an icon and a title. bind resolves the five children by id in order and builds the
 * binding when all exist; otherwise it throws, naming the first absent id. The constructor also
 * publishes three of the views under a second name.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardSearchFromSavedConditionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final ImageView pullDownItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final TextView firstSearchText;

  @NonNull
  public final ImageView searchMoreButton;

  @NonNull
  public final TextView secondSearchText;

  private ContentDashboardSearchFromSavedConditionBinding(@NonNull CardView rootView,
      @NonNull TextView firstItem, @NonNull ImageView pullDownItem, @NonNull TextView secondItem,
      @NonNull ImageView icon, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.pullDownItem = pullDownItem;
    this.secondItem = secondItem;
    this.icon = icon;
    this.searchTitle = searchTitle;
    // firstSearchText is firstItem and secondSearchText is secondItem, each the same TextView as
    // its pair.
    this.firstSearchText = this.firstItem;
    // searchMoreButton is typed ImageView and is the view found by custom_search_pull_down_item,
    // not a Button.
    this.searchMoreButton = this.pullDownItem;
    this.secondSearchText = this.secondItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated root; callers inflate the layout themselves.
   */
  @NonNull
  public static ContentDashboardSearchFromSavedConditionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_search_first_item;
      TextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      // If a view exists under this id but is not an ImageView, assigning it throws
      // ClassCastException rather than the missing-view error.
      id = R.id.custom_search_pull_down_item;
      ImageView pullDownItem = ViewBindings.findChildViewById(rootView, id);
      if (pullDownItem == null) {
        break missingId;
      }

      id = R.id.custom_search_second_item;
      TextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.dashboard_search_from_saved_condition_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dashboard_search_from_saved_condition_search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // The CardView cast happens only after all five lookups pass.
      return new ContentDashboardSearchFromSavedConditionBinding((CardView) rootView, firstItem,
          pullDownItem, secondItem, icon, searchTitle);
    }
    // With custom_search_second_item missing, the first two lookups pass and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
