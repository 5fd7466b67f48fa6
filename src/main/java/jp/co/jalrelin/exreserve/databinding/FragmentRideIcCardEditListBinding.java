/*
 * Binds the IC card edit-list screen, whose root is a ConstraintLayout, to final typed fields.
 * inflate builds the tree and calls bind. bind checks eight child IDs in order and throws on the
 * first missing one. It exposes the root a second time as container, which needs no lookup because
 * it is the root itself.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRideIcCardEditListBinding implements ViewBinding {
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final TextView addIcCard;

 @NonNull public final LinearLayout addItemLayout;

 @NonNull public final LinearLayout bottomLayout;

 /**
  * Typed as plain View, so any view class carrying this ID satisfies the lookup.
  */
 @NonNull public final View divider;

 @NonNull public final ImageView icAddImage;

 @NonNull public final Button icCardCompleteButton;

 @NonNull public final RecyclerView icCardList;

 @NonNull public final TextView rideIcCardDescription;

 /**
  * コンテナのレイアウト
  */
 @NonNull public final ConstraintLayout container;

 private FragmentRideIcCardEditListBinding(@NonNull ConstraintLayout rootView,
     @NonNull TextView addIcCard, @NonNull LinearLayout addItemLayout,
     @NonNull LinearLayout bottomLayout, @NonNull View divider, @NonNull ImageView icAddImage,
     @NonNull Button icCardCompleteButton, @NonNull RecyclerView icCardList,
     @NonNull TextView rideIcCardDescription, @NonNull ConstraintLayout container) {
   this.rootView = rootView;
   this.addIcCard = addIcCard;
   this.addItemLayout = addItemLayout;
   this.bottomLayout = bottomLayout;
   this.divider = divider;
   this.icAddImage = icAddImage;
   this.icCardCompleteButton = icCardCompleteButton;
   this.icCardList = icCardList;
   this.rideIcCardDescription = rideIcCardDescription;
   // bind passes the same root object for both rootView and container, so getRoot() and container
   // always refer to one view.
   this.container = container;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentRideIcCardEditListBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // When attachToParent is true the root is added to parent explicitly, so parent must then be
   // non-null; otherwise parent only supplies layout parameters.
   View root = inflater.inflate(R.layout.fragment_ride_ic_card_edit_list, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static FragmentRideIcCardEditListBinding bind(@NonNull View rootView) {
   int id;
   missingId: {
     id = R.id.add_ic_card;
     TextView addIcCard = ViewBindings.findChildViewById(rootView, id);
     if (addIcCard == null) {
       break missingId;
     }

     id = R.id.add_item_layout;
     LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
     if (addItemLayout == null) {
       break missingId;
     }

     id = R.id.bottom_layout;
     LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
     if (bottomLayout == null) {
       break missingId;
     }

     id = R.id.divider;
     View divider = ViewBindings.findChildViewById(rootView, id);
     if (divider == null) {
       break missingId;
     }

     id = R.id.ic_add_image;
     ImageView icAddImage = ViewBindings.findChildViewById(rootView, id);
     if (icAddImage == null) {
       break missingId;
     }

     id = R.id.ic_card_complete_button;
     Button icCardCompleteButton = ViewBindings.findChildViewById(rootView, id);
     if (icCardCompleteButton == null) {
       break missingId;
     }

     id = R.id.ic_card_list;
     // The list is returned as found; no adapter or layout manager is set during binding.
     RecyclerView icCardList = ViewBindings.findChildViewById(rootView, id);
     if (icCardList == null) {
       break missingId;
     }

     id = R.id.ride_ic_card_description;
     TextView rideIcCardDescription = ViewBindings.findChildViewById(rootView, id);
     if (rideIcCardDescription == null) {
       break missingId;
     }

     // Never triggers the missing-view exception because it is not looked up; a root that is not a
     // ConstraintLayout throws ClassCastException here.
     ConstraintLayout container = (ConstraintLayout) rootView;

     return new FragmentRideIcCardEditListBinding((ConstraintLayout) rootView, addIcCard,
         addItemLayout, bottomLayout, divider, icAddImage, icCardCompleteButton, icCardList,
         rideIcCardDescription, container);
   }
   // The name reported is the ID that caused the break. With add_ic_card missing, for example, it
   // ends in ":id/add_ic_card" even if later IDs are also absent.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
