/*
 * Binds the view_product_ticket_trains layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up three ProductTicketTrainItemView children and a separator
 * view, then passes them to the private constructor. Instances are made only through bind, so each
 * ProductTicketTrainItemView field holds a view that was actually found. The root must be a
 * LinearLayout or the cast in bind fails.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.ProductTicketTrainItemView;

public final class ViewProductTicketTrainsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductTicketTrainItemView productListItemTicket1View;

  @NonNull
  public final ProductTicketTrainItemView productListItemTicket2View;

  @NonNull
  public final ProductTicketTrainItemView productListItemTicket3View;

  /**
   * Held as the separator's own binding rather than a bare View, so its inner views are reached
   * through that nested object.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding viewProductTicketTrainsSeparator;

  private ViewProductTicketTrainsBinding(@NonNull LinearLayout rootView,
      @NonNull ProductTicketTrainItemView productListItemTicket1View,
      @NonNull ProductTicketTrainItemView productListItemTicket2View,
      @NonNull ProductTicketTrainItemView productListItemTicket3View,
      @NonNull ContentHorizontalSeparatorBinding viewProductTicketTrainsSeparator) {
    this.rootView = rootView;
    this.productListItemTicket1View = productListItemTicket1View;
    this.productListItemTicket2View = productListItemTicket2View;
    this.productListItemTicket3View = productListItemTicket3View;
    this.viewProductTicketTrainsSeparator = viewProductTicketTrainsSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductTicketTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters for the root. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_product_ticket_trains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductTicketTrainsBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, and breaking out of the labelled block keeps it, so the
    // error below names the first view not found. For example, if the ticket1 and ticket2 views
    // exist but ticket3 does not, id ends as R.id.product_list_item_ticket3_view and the separator
    // is never searched.
    int id;
    missingId: {
      id = R.id.product_list_item_ticket1_view;
      ProductTicketTrainItemView productListItemTicket1View = ViewBindings.findChildViewById(rootView, id);
      if (productListItemTicket1View == null) {
        break missingId;
      }

      id = R.id.product_list_item_ticket2_view;
      ProductTicketTrainItemView productListItemTicket2View = ViewBindings.findChildViewById(rootView, id);
      if (productListItemTicket2View == null) {
        break missingId;
      }

      id = R.id.product_list_item_ticket3_view;
      ProductTicketTrainItemView productListItemTicket3View = ViewBindings.findChildViewById(rootView, id);
      if (productListItemTicket3View == null) {
        break missingId;
      }

      id = R.id.view_product_ticket_trains_separator;
      View viewProductTicketTrainsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewProductTicketTrainsSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_viewProductTicketTrainsSeparator = ContentHorizontalSeparatorBinding.bind(viewProductTicketTrainsSeparator);

      return new ViewProductTicketTrainsBinding((LinearLayout) rootView, productListItemTicket1View,
          productListItemTicket2View, productListItemTicket3View,
          binding_viewProductTicketTrainsSeparator);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/view_product_ticket_trains_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
