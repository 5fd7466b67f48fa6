/*
 * Binds the IC card list screen's ConstraintLayout root to typed fields, including one nested
 * binding for the add-item row. inflate produces the tree and hands it to bind. bind checks five
 * IDs in order, wraps the add-item view, and throws on the first missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRideIcCardListBinding implements ViewBinding {
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final LinearLayout addItemLayout;

 @NonNull public final View divider;

 @NonNull public final RecyclerView icCardList;

 @NonNull public final TextView rideIcCardDescription;

 /**
  * Held as a ViewIcCardAddItemBinding so callers reach that row's own child views through it
  * rather than through this class.
  */
 @NonNull public final ViewIcCardAddItemBinding viewIcCardAddItem;

 private FragmentRideIcCardListBinding(@NonNull ConstraintLayout rootView,
     @NonNull LinearLayout addItemLayout, @NonNull View divider,
     @NonNull RecyclerView icCardList, @NonNull TextView rideIcCardDescription,
     @NonNull ViewIcCardAddItemBinding viewIcCardAddItem) {
   this.rootView = rootView;
   this.addItemLayout = addItemLayout;
   this.divider = divider;
   this.icCardList = icCardList;
   this.rideIcCardDescription = rideIcCardDescription;
   this.viewIcCardAddItem = viewIcCardAddItem;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentRideIcCardListBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Attaching is done by hand after inflation, so true with a null parent fails at addView.
   View root = inflater.inflate(R.layout.fragment_ride_ic_card_list, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static FragmentRideIcCardListBinding bind(@NonNull View rootView) {
   int id;
   missingId: {
     id = R.id.add_item_layout;
     LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
     if (addItemLayout == null) {
       break missingId;
     }

     id = R.id.divider;
     View divider = ViewBindings.findChildViewById(rootView, id);
     if (divider == null) {
       break missingId;
     }

     id = R.id.ic_card_list;
     RecyclerView icCardList = ViewBindings.findChildViewById(rootView, id);
     if (icCardList == null) {
       break missingId;
     }

     id = R.id.ride_ic_card_description;
     TextView rideIcCardDescription = ViewBindings.findChildViewById(rootView, id);
     if (rideIcCardDescription == null) {
       break missingId;
     }

     id = R.id.view_ic_card_add_item;
     View viewIcCardAddItem = ViewBindings.findChildViewById(rootView, id);
     if (viewIcCardAddItem == null) {
       break missingId;
     }
     // Wrapping follows the null check, so ViewIcCardAddItemBinding.bind only ever gets a found
     // view.
     ViewIcCardAddItemBinding binding_viewIcCardAddItem = ViewIcCardAddItemBinding.bind(viewIcCardAddItem);

     return new FragmentRideIcCardListBinding((ConstraintLayout) rootView, addItemLayout, divider,
         icCardList, rideIcCardDescription, binding_viewIcCardAddItem);
   }
   // For a layout lacking only view_ic_card_add_item, all four earlier checks pass and the message
   // ends in ":id/view_ic_card_add_item".
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
