/*
 * Gives the reserve-conflict confirmation screen typed references to all of its required child
 * views, found once from a LinearLayout root. inflate builds the view tree and passes its root to
 * bind. bind looks up each child by resource ID in a fixed order and wraps the six separator views
 * in ContentHorizontalSeparatorBinding. Only after every lookup succeeds does it call the private
 * constructor. A missing ID stops bind at the first failure with an exception naming that ID, so a
 * returned binding never holds a null field.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoView;

public final class FragmentReserveConflictConfirmationBinding implements ViewBinding {
 /**
  * Kept private and exposed only through getRoot; bind stores the same view object it was given,
  * cast to LinearLayout.
  */
 @NonNull private final LinearLayout rootView;

 @NonNull public final LinearLayout conflictLayout;

 @NonNull public final NoticeMessageView messageView;

 /**
  * Separators are stored as nested ContentHorizontalSeparatorBinding objects rather than raw
  * Views, so callers reach a separator's inner views through that binding; the other five
  * separator fields follow the same pattern.
  */
 @NonNull public final ContentHorizontalSeparatorBinding messageViewSeparator;

 @NonNull public final TextView reservationSectionTitle;

 @NonNull public final ContentHorizontalSeparatorBinding reservationSectionTitleSeparator;

 @NonNull public final ContentHorizontalSeparatorBinding reserveConflictConflictSectionTitleSeparator;

 @NonNull public final LinearLayout reserveConflictContentsListContainer;

 @NonNull public final LinearLayout reserveConflictContentsListContainerRoundTrip;

 @NonNull public final Button reserveConflictContinueReservation;

 @NonNull public final ProductInfoView reserveConflictProductInfo;

 @NonNull public final ContentHorizontalSeparatorBinding reserveConflictProductInfoSeparator;

 @NonNull public final ContentHorizontalSeparatorBinding reserveConflictRoundtripTitleSeparator;

 @NonNull public final LinearLayout roundtripConflictLayout;

 @NonNull public final ContentHorizontalSeparatorBinding roundtripConflictSeparator;

 /**
  * Private, so an instance can only come from bind, directly or through inflate, and bind checks
  * each argument before it gets here.
  */
 private FragmentReserveConflictConfirmationBinding(@NonNull LinearLayout rootView,
     @NonNull LinearLayout conflictLayout, @NonNull NoticeMessageView messageView,
     @NonNull ContentHorizontalSeparatorBinding messageViewSeparator,
     @NonNull TextView reservationSectionTitle,
     @NonNull ContentHorizontalSeparatorBinding reservationSectionTitleSeparator,
     @NonNull ContentHorizontalSeparatorBinding reserveConflictConflictSectionTitleSeparator,
     @NonNull LinearLayout reserveConflictContentsListContainer,
     @NonNull LinearLayout reserveConflictContentsListContainerRoundTrip,
     @NonNull Button reserveConflictContinueReservation,
     @NonNull ProductInfoView reserveConflictProductInfo,
     @NonNull ContentHorizontalSeparatorBinding reserveConflictProductInfoSeparator,
     @NonNull ContentHorizontalSeparatorBinding reserveConflictRoundtripTitleSeparator,
     @NonNull LinearLayout roundtripConflictLayout,
     @NonNull ContentHorizontalSeparatorBinding roundtripConflictSeparator) {
   this.rootView = rootView;
   this.conflictLayout = conflictLayout;
   this.messageView = messageView;
   this.messageViewSeparator = messageViewSeparator;
   this.reservationSectionTitle = reservationSectionTitle;
   this.reservationSectionTitleSeparator = reservationSectionTitleSeparator;
   this.reserveConflictConflictSectionTitleSeparator = reserveConflictConflictSectionTitleSeparator;
   this.reserveConflictContentsListContainer = reserveConflictContentsListContainer;
   this.reserveConflictContentsListContainerRoundTrip = reserveConflictContentsListContainerRoundTrip;
   this.reserveConflictContinueReservation = reserveConflictContinueReservation;
   this.reserveConflictProductInfo = reserveConflictProductInfo;
   this.reserveConflictProductInfoSeparator = reserveConflictProductInfoSeparator;
   this.reserveConflictRoundtripTitleSeparator = reserveConflictRoundtripTitleSeparator;
   this.roundtripConflictLayout = roundtripConflictLayout;
   this.roundtripConflictSeparator = roundtripConflictSeparator;
 }

 @Override
 @NonNull
 public LinearLayout getRoot() {
   return rootView;
 }

 /**
  * Inflation always passes false for attaching, so the parent only supplies layout parameters for
  * the root; the root is then added by hand when requested. Passing true with a null parent fails
  * at addView.
  */
 @NonNull
 public static FragmentReserveConflictConfirmationBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   View root = inflater.inflate(R.layout.fragment_reserve_conflict_confirmation, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static FragmentReserveConflictConfirmationBinding bind(@NonNull View rootView) {
   // Each step assigns id before its lookup, so after a break out of the block it still holds the
   // ID of the view that was not found.
   int id;
   // The labeled block is the single failure exit: a null lookup breaks out to the throw below,
   // while full success returns from inside the block. Code after the block therefore runs only
   // when a view is missing.
   missingId: {
     id = R.id.conflict_layout;
     // findChildViewById searches only rootView's children, and its generic result is cast at this
     // assignment. A view with this ID but a different class throws ClassCastException here
     // instead of producing null.
     LinearLayout conflictLayout = ViewBindings.findChildViewById(rootView, id);
     if (conflictLayout == null) {
       break missingId;
     }

     id = R.id.message_view;
     NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
     if (messageView == null) {
       break missingId;
     }

     id = R.id.message_view_separator;
     View messageViewSeparator = ViewBindings.findChildViewById(rootView, id);
     if (messageViewSeparator == null) {
       break missingId;
     }
     // The separator is first found as a plain View and wrapped only after the null check, so
     // ContentHorizontalSeparatorBinding.bind never receives null.
     ContentHorizontalSeparatorBinding binding_messageViewSeparator = ContentHorizontalSeparatorBinding.bind(messageViewSeparator);

     id = R.id.reservation_section_title;
     TextView reservationSectionTitle = ViewBindings.findChildViewById(rootView, id);
     if (reservationSectionTitle == null) {
       break missingId;
     }

     id = R.id.reservation_section_title_separator;
     View reservationSectionTitleSeparator = ViewBindings.findChildViewById(rootView, id);
     if (reservationSectionTitleSeparator == null) {
       break missingId;
     }
     ContentHorizontalSeparatorBinding binding_reservationSectionTitleSeparator = ContentHorizontalSeparatorBinding.bind(reservationSectionTitleSeparator);

     id = R.id.reserve_conflict_conflict_section_title_separator;
     View reserveConflictConflictSectionTitleSeparator = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictConflictSectionTitleSeparator == null) {
       break missingId;
     }
     ContentHorizontalSeparatorBinding binding_reserveConflictConflictSectionTitleSeparator = ContentHorizontalSeparatorBinding.bind(reserveConflictConflictSectionTitleSeparator);

     id = R.id.reserve_conflict_contents_list_container;
     LinearLayout reserveConflictContentsListContainer = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictContentsListContainer == null) {
       break missingId;
     }

     id = R.id.reserve_conflict_contents_list_container_round_trip;
     LinearLayout reserveConflictContentsListContainerRoundTrip = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictContentsListContainerRoundTrip == null) {
       break missingId;
     }

     id = R.id.reserve_conflict_continue_reservation;
     Button reserveConflictContinueReservation = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictContinueReservation == null) {
       break missingId;
     }

     id = R.id.reserve_conflict_product_info;
     ProductInfoView reserveConflictProductInfo = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictProductInfo == null) {
       break missingId;
     }

     id = R.id.reserve_conflict_product_info_separator;
     View reserveConflictProductInfoSeparator = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictProductInfoSeparator == null) {
       break missingId;
     }
     ContentHorizontalSeparatorBinding binding_reserveConflictProductInfoSeparator = ContentHorizontalSeparatorBinding.bind(reserveConflictProductInfoSeparator);

     id = R.id.reserve_conflict_roundtrip_title_separator;
     View reserveConflictRoundtripTitleSeparator = ViewBindings.findChildViewById(rootView, id);
     if (reserveConflictRoundtripTitleSeparator == null) {
       break missingId;
     }
     ContentHorizontalSeparatorBinding binding_reserveConflictRoundtripTitleSeparator = ContentHorizontalSeparatorBinding.bind(reserveConflictRoundtripTitleSeparator);

     id = R.id.roundtrip_conflict_layout;
     LinearLayout roundtripConflictLayout = ViewBindings.findChildViewById(rootView, id);
     if (roundtripConflictLayout == null) {
       break missingId;
     }

     id = R.id.roundtrip_conflict_separator;
     View roundtripConflictSeparator = ViewBindings.findChildViewById(rootView, id);
     if (roundtripConflictSeparator == null) {
       break missingId;
     }
     ContentHorizontalSeparatorBinding binding_roundtripConflictSeparator = ContentHorizontalSeparatorBinding.bind(roundtripConflictSeparator);

     // The root is cast to LinearLayout only after all lookups pass, so a root of another type
     // throws ClassCastException rather than the missing-view exception.
     return new FragmentReserveConflictConfirmationBinding((LinearLayout) rootView, conflictLayout,
         messageView, binding_messageViewSeparator, reservationSectionTitle,
         binding_reservationSectionTitleSeparator, binding_reserveConflictConflictSectionTitleSeparator,
         reserveConflictContentsListContainer, reserveConflictContentsListContainerRoundTrip,
         reserveConflictContinueReservation, reserveConflictProductInfo,
         binding_reserveConflictProductInfoSeparator, binding_reserveConflictRoundtripTitleSeparator,
         roundtripConflictLayout, binding_roundtripConflictSeparator);
   }
   // getResourceName turns the numeric ID into a full name of the form package:id/entry. A missing
   // message view, for example, yields a message ending in ":id/message_view".
   String missingId = rootView.getResources().getResourceName(id);
   // Only the first missing ID in lookup order is reported. If both conflict_layout and
   // message_view were absent, the message names conflict_layout, because its check runs first.
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
