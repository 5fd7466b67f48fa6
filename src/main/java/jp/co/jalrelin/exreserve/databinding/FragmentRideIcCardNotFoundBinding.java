/*
 * Binds the screen shown when no IC card is found, resolving a button, an animation view and a
 * description from a ConstraintLayout root. inflate creates the tree and calls bind, which throws
 * on the first of the three IDs that is missing.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentRideIcCardNotFoundBinding implements ViewBinding {
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final Button addIcCardButton;

 /**
  * bind only finds this LottieAnimationView; it neither loads nor starts an animation.
  */
 @NonNull public final LottieAnimationView rideIcCardAnimationView;

 @NonNull public final TextView rideIcCardDescription;

 private FragmentRideIcCardNotFoundBinding(@NonNull ConstraintLayout rootView,
     @NonNull Button addIcCardButton,
     @NonNull LottieAnimationView rideIcCardAnimationView,
     @NonNull TextView rideIcCardDescription) {
   this.rootView = rootView;
   this.addIcCardButton = addIcCardButton;
   this.rideIcCardAnimationView = rideIcCardAnimationView;
   this.rideIcCardDescription = rideIcCardDescription;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentRideIcCardNotFoundBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // A true attachToParent requires a non-null parent, because the root is added with
   // parent.addView after inflation.
   View root = inflater.inflate(R.layout.fragment_ride_ic_card_not_found, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static FragmentRideIcCardNotFoundBinding bind(@NonNull View rootView) {
   int id;
   missingId: {
     id = R.id.add_ic_card_button;
     Button addIcCardButton = ViewBindings.findChildViewById(rootView, id);
     if (addIcCardButton == null) {
       break missingId;
     }

     id = R.id.ride_ic_card_animation_view;
     LottieAnimationView rideIcCardAnimationView = ViewBindings.findChildViewById(rootView, id);
     if (rideIcCardAnimationView == null) {
       break missingId;
     }

     id = R.id.ride_ic_card_description;
     TextView rideIcCardDescription = ViewBindings.findChildViewById(rootView, id);
     if (rideIcCardDescription == null) {
       break missingId;
     }

     // The root is cast after the three lookups, so a wrong root type surfaces as
     // ClassCastException rather than a missing-view message.
     return new FragmentRideIcCardNotFoundBinding((ConstraintLayout) rootView, addIcCardButton,
         rideIcCardAnimationView, rideIcCardDescription);
   }
   // Lookups run button, animation, description, so with the button absent the message names
   // add_ic_card_button regardless of the other two.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
