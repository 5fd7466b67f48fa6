/*
 * Binds an already inflated dashboard information card whose root is a CardView. bind casts the
 * root, then looks up six children by id in a fixed order and builds the binding only if all are
 * found. Several public fields are second names for the same view objects, so a change made
 * through one name is visible through the other.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.widget.Button;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout transitionLayout;

  @NonNull
  public final ImageView reservationIcon;

  @NonNull
  public final RecyclerView informationList;

  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final TextView overviewLabel;

  @NonNull
  public final CardView informationLayout;

  @NonNull
  public final Button informationMoreButton;

  @NonNull
  public final RecyclerView informationRecyclerView;

  @NonNull
  public final TextView informationTitleText;

  private ContentDashboardInformationBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ConstraintLayout transitionLayout, @NonNull ImageView reservationIcon,
      @NonNull RecyclerView informationList, @NonNull TextView informationTitle,
      @NonNull TextView overviewLabel, @NonNull Button informationMoreButton) {
    this.rootView = rootView;
    this.card = card;
    this.transitionLayout = transitionLayout;
    this.reservationIcon = reservationIcon;
    this.informationList = informationList;
    this.informationTitle = informationTitle;
    this.overviewLabel = overviewLabel;
    // informationLayout, card and getRoot() are all the same CardView, the root itself.
    this.informationLayout = this.card;
    this.informationMoreButton = informationMoreButton;
    // These are aliases: informationRecyclerView is informationList and informationTitleText is
    // informationTitle, not separate views.
    this.informationRecyclerView = this.informationList;
    this.informationTitleText = this.informationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The caller inflates the layout itself and passes its root here; this class has no inflate
   * methods.
   */
  @NonNull
  public static ContentDashboardInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView card = (CardView) rootView;

      // Each found view takes the type of the variable it is assigned to. A child with this id but
      // of another type makes the assignment throw ClassCastException.
      id = R.id.dashboard_information_list_transition_layout;
      ConstraintLayout transitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transitionLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_reservation_icon;
      ImageView reservationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reservationIcon == null) {
        break missingId;
      }

      id = R.id.information_list;
      RecyclerView informationList = ViewBindings.findChildViewById(rootView, id);
      if (informationList == null) {
        break missingId;
      }

      id = R.id.information_title;
      TextView informationTitle = ViewBindings.findChildViewById(rootView, id);
      if (informationTitle == null) {
        break missingId;
      }

      id = R.id.overview_label_text;
      TextView overviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (overviewLabel == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one.
      id = jp.co.jalrelin.exreserve.exride.R.id.information_more_button;
      Button informationMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (informationMoreButton == null) {
        break missingId;
      }
      return new ContentDashboardInformationBinding((CardView) rootView, card, transitionLayout,
          reservationIcon, informationList, informationTitle, overviewLabel, informationMoreButton);
    }
    // Reached only through a break, so id names the first absent view in lookup order. For
    // example, it names information_title when the icon and list exist but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
