/*
 * Resolves the temporary-holding screen's required child views from a LinearLayout root into final
 * typed fields. inflate creates the tree and delegates to bind. bind looks up eleven IDs in
 * alphabetical-by-name order and constructs the binding only when all are present. Otherwise it
 * throws, naming the first absent ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTempHoldingInfoView;

public final class FragmentReserveTempHoldingBinding implements ViewBinding {
 @NonNull private final LinearLayout rootView;

 /**
  * Fields come in forward/backward pairs of matching types (already-used text, header, info view,
  * trains container). The one exception is backwardReservationButton, which has no forward
  * counterpart; cancelButton and nextButton are unpaired.
  */
 @NonNull public final AppCompatTextView backwardAlreadyUsed;

 @NonNull public final AppCompatTextView backwardHeader;

 @NonNull public final ReserveTempHoldingInfoView backwardInfo;

 @NonNull public final Button backwardReservationButton;

 @NonNull public final LinearLayoutCompat backwardTrains;

 @NonNull public final Button cancelButton;

 @NonNull public final AppCompatTextView forwardAlreadyUsed;

 @NonNull public final AppCompatTextView forwardHeader;

 @NonNull public final ReserveTempHoldingInfoView forwardInfo;

 @NonNull public final LinearLayoutCompat forwardTrains;

 @NonNull public final Button nextButton;

 /**
  * Reachable only from bind, which has already null-checked every argument.
  */
 private FragmentReserveTempHoldingBinding(@NonNull LinearLayout rootView,
     @NonNull AppCompatTextView backwardAlreadyUsed, @NonNull AppCompatTextView backwardHeader,
     @NonNull ReserveTempHoldingInfoView backwardInfo, @NonNull Button backwardReservationButton,
     @NonNull LinearLayoutCompat backwardTrains, @NonNull Button cancelButton,
     @NonNull AppCompatTextView forwardAlreadyUsed, @NonNull AppCompatTextView forwardHeader,
     @NonNull ReserveTempHoldingInfoView forwardInfo, @NonNull LinearLayoutCompat forwardTrains,
     @NonNull Button nextButton) {
   this.rootView = rootView;
   this.backwardAlreadyUsed = backwardAlreadyUsed;
   this.backwardHeader = backwardHeader;
   this.backwardInfo = backwardInfo;
   this.backwardReservationButton = backwardReservationButton;
   this.backwardTrains = backwardTrains;
   this.cancelButton = cancelButton;
   this.forwardAlreadyUsed = forwardAlreadyUsed;
   this.forwardHeader = forwardHeader;
   this.forwardInfo = forwardInfo;
   this.forwardTrains = forwardTrains;
   this.nextButton = nextButton;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentReserveTempHoldingBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Inflated without attaching so the parent contributes only layout parameters. The root is then
   // added manually when attachToParent is true, which requires a non-null parent.
   View root = inflater.inflate(R.layout.fragment_reserve_temp_holding, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static FragmentReserveTempHoldingBinding bind(@NonNull View rootView) {
   int id;
   // Any failed lookup breaks out of this block to the throw after it, with id left at the failing
   // resource ID.
   missingId: {
     id = R.id.backward_already_used;
     AppCompatTextView backwardAlreadyUsed = ViewBindings.findChildViewById(rootView, id);
     if (backwardAlreadyUsed == null) {
       break missingId;
     }

     id = R.id.backward_header;
     AppCompatTextView backwardHeader = ViewBindings.findChildViewById(rootView, id);
     if (backwardHeader == null) {
       break missingId;
     }

     id = R.id.backward_info;
     // The assignment casts findChildViewById's generic result, so a view with this ID that is not
     // a ReserveTempHoldingInfoView throws ClassCastException instead of breaking out.
     ReserveTempHoldingInfoView backwardInfo = ViewBindings.findChildViewById(rootView, id);
     if (backwardInfo == null) {
       break missingId;
     }

     id = R.id.backward_reservation_button;
     Button backwardReservationButton = ViewBindings.findChildViewById(rootView, id);
     if (backwardReservationButton == null) {
       break missingId;
     }

     id = R.id.backward_trains;
     LinearLayoutCompat backwardTrains = ViewBindings.findChildViewById(rootView, id);
     if (backwardTrains == null) {
       break missingId;
     }

     id = R.id.cancel_button;
     Button cancelButton = ViewBindings.findChildViewById(rootView, id);
     if (cancelButton == null) {
       break missingId;
     }

     id = R.id.forward_already_used;
     AppCompatTextView forwardAlreadyUsed = ViewBindings.findChildViewById(rootView, id);
     if (forwardAlreadyUsed == null) {
       break missingId;
     }

     id = R.id.forward_header;
     AppCompatTextView forwardHeader = ViewBindings.findChildViewById(rootView, id);
     if (forwardHeader == null) {
       break missingId;
     }

     id = R.id.forward_info;
     ReserveTempHoldingInfoView forwardInfo = ViewBindings.findChildViewById(rootView, id);
     if (forwardInfo == null) {
       break missingId;
     }

     id = R.id.forward_trains;
     LinearLayoutCompat forwardTrains = ViewBindings.findChildViewById(rootView, id);
     if (forwardTrains == null) {
       break missingId;
     }

     id = R.id.next_button;
     Button nextButton = ViewBindings.findChildViewById(rootView, id);
     if (nextButton == null) {
       break missingId;
     }

     // The root cast happens last, so a non-LinearLayout root passes every lookup and then fails
     // with ClassCastException here.
     return new FragmentReserveTempHoldingBinding((LinearLayout) rootView, backwardAlreadyUsed,
         backwardHeader, backwardInfo, backwardReservationButton, backwardTrains, cancelButton,
         forwardAlreadyUsed, forwardHeader, forwardInfo, forwardTrains, nextButton);
   }
   // If cancel_button were the only absent view, the loop of checks would already have passed the
   // five backward IDs before it, and this name would end in ":id/cancel_button".
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
