/*
 * Connects the reservation confirmation layout to typed, final references to its required child
 * views. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each required child by ID, wraps the included sub-layouts in their own binding objects,
 * and hands all of them to the private constructor. The lookups run in a fixed order, and the
 * first view that is absent ends the search with an exception naming that ID. A binding therefore
 * describes exactly one view tree, and the fields never change after construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView;
import jp.co.jalrelin.exreserve.view.NoticeMessageView;
import jp.co.jalrelin.exreserve.view.ReserveLinkItemView;
import jp.co.jalrelin.exreserve.view.reservation.AgtInquiryNumberItemView;
import jp.co.jalrelin.exreserve.view.reservation.BusinessNumberInfoItemView;
import jp.co.jalrelin.exreserve.view.reservation.ProductInfoDelayTrainView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveConfirmPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPointView;
import jp.co.jalrelin.exreserve.view.reservation.ReserveTotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.SecurityCodeInputView;
import jp.co.jalrelin.exreserve.view.reservation.SubtotalPriceView;
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoListView;

/**
 * Holds one public final reference per required view, so callers reach views without calling
 * findViewById. Implementing ViewBinding lets generic code get the root through getRoot. Several
 * views come as outward and return pairs, with the return one carrying a Return suffix or return
 * prefix, and both members of a pair share one type.
 */
public final class FragmentReserveConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AgtInquiryNumberItemView agtInquiryNumberItemView;

  @NonNull
  public final AppCompatTextView alreadyUsedMessage;

  @NonNull
  public final AppCompatTextView alreadyUsedMessageReturn;

  @NonNull
  public final Button backToSelectProductButton;

  @NonNull
  public final Button backToStartButton;

  @NonNull
  public final BusinessNumberInfoItemView businessNumberInfoItemView;

  @NonNull
  public final ReserveLinkItemView confirmationAgreement;

  @NonNull
  public final ReserveLinkItemView confirmationAgreementReturn;

  @NonNull
  public final RecyclerView latestTrainListRecyclerView;

  @NonNull
  public final NoticeMessageView messageView;

  /**
   * Holds a nested binding rather than a View. bind built it from the view found under
   * notice_message_attention_of_time, so that included layout's own children are reached through
   * this object.
   */
  @NonNull
  public final ViewNoticeMessageAttentionOfTimeBinding noticeMessageAttentionOfTime;

  @NonNull
  public final Button reserveConfirmationContinueReservation;

  /**
   * This field, its Return twin and reserveConfirmationTotalCreditCardItem all have the same type.
   * Only the resource ID each was found under tells them apart.
   */
  @NonNull
  public final CreditCardInfoItemView reserveConfirmationCreditCardItem;

  @NonNull
  public final CreditCardInfoItemView reserveConfirmationCreditCardItemReturn;

  @NonNull
  public final SecurityCodeInputView reserveConfirmationInputSecurityCode;

  @NonNull
  public final LinearLayout reserveConfirmationOutwardHeader;

  @NonNull
  public final ReserveConfirmPointView reserveConfirmationPointView;

  @NonNull
  public final ReserveConfirmPointView reserveConfirmationPointViewReturn;

  @NonNull
  public final ProductInfoDelayTrainView reserveConfirmationProductInfo;

  @NonNull
  public final ProductInfoDelayTrainView reserveConfirmationProductInfoReturn;

  @NonNull
  public final LinearLayout reserveConfirmationReturnHeader;

  @NonNull
  public final NestedScrollView reserveConfirmationScrollView;

  @NonNull
  public final CreditCardInfoItemView reserveConfirmationTotalCreditCardItem;

  @NonNull
  public final ReserveTotalPointView reserveConfirmationTotalPointView;

  @NonNull
  public final ReserveTotalPriceView reserveConfirmationTotalPriceView;

  @NonNull
  public final TrainInfoListView reserveConfirmationTrainInfoList;

  @NonNull
  public final TrainInfoListView reserveConfirmationTrainInfoListReturn;

  @NonNull
  public final AgtInquiryNumberItemView returnAgtInquiryNumberItemView;

  @NonNull
  public final BusinessNumberInfoItemView returnBusinessNumberInfoItemView;

  @NonNull
  public final TextView returnSubtotalPriceHeader;

  /**
   * Each of the four separator fields is a ContentHorizontalSeparatorBinding wrapped around the
   * view found under its ID, not the bare view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding returnSubtotalPriceHeaderSeparator;

  @NonNull
  public final SubtotalPriceView returnSubtotalPriceView;

  @NonNull
  public final ContentHorizontalSeparatorBinding returnSubtotalPriceViewSeparator;

  @NonNull
  public final TextView subtotalPriceHeader;

  @NonNull
  public final ContentHorizontalSeparatorBinding subtotalPriceHeaderSeparator;

  @NonNull
  public final SubtotalPriceView subtotalPriceView;

  @NonNull
  public final ContentHorizontalSeparatorBinding subtotalPriceViewSeparator;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores each argument and does no lookups or validation.
   */
  private FragmentReserveConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AgtInquiryNumberItemView agtInquiryNumberItemView,
      @NonNull AppCompatTextView alreadyUsedMessage,
      @NonNull AppCompatTextView alreadyUsedMessageReturn,
      @NonNull Button backToSelectProductButton, @NonNull Button backToStartButton,
      @NonNull BusinessNumberInfoItemView businessNumberInfoItemView,
      @NonNull ReserveLinkItemView confirmationAgreement,
      @NonNull ReserveLinkItemView confirmationAgreementReturn,
      @NonNull RecyclerView latestTrainListRecyclerView, @NonNull NoticeMessageView messageView,
      @NonNull ViewNoticeMessageAttentionOfTimeBinding noticeMessageAttentionOfTime,
      @NonNull Button reserveConfirmationContinueReservation,
      @NonNull CreditCardInfoItemView reserveConfirmationCreditCardItem,
      @NonNull CreditCardInfoItemView reserveConfirmationCreditCardItemReturn,
      @NonNull SecurityCodeInputView reserveConfirmationInputSecurityCode,
      @NonNull LinearLayout reserveConfirmationOutwardHeader,
      @NonNull ReserveConfirmPointView reserveConfirmationPointView,
      @NonNull ReserveConfirmPointView reserveConfirmationPointViewReturn,
      @NonNull ProductInfoDelayTrainView reserveConfirmationProductInfo,
      @NonNull ProductInfoDelayTrainView reserveConfirmationProductInfoReturn,
      @NonNull LinearLayout reserveConfirmationReturnHeader,
      @NonNull NestedScrollView reserveConfirmationScrollView,
      @NonNull CreditCardInfoItemView reserveConfirmationTotalCreditCardItem,
      @NonNull ReserveTotalPointView reserveConfirmationTotalPointView,
      @NonNull ReserveTotalPriceView reserveConfirmationTotalPriceView,
      @NonNull TrainInfoListView reserveConfirmationTrainInfoList,
      @NonNull TrainInfoListView reserveConfirmationTrainInfoListReturn,
      @NonNull AgtInquiryNumberItemView returnAgtInquiryNumberItemView,
      @NonNull BusinessNumberInfoItemView returnBusinessNumberInfoItemView,
      @NonNull TextView returnSubtotalPriceHeader,
      @NonNull ContentHorizontalSeparatorBinding returnSubtotalPriceHeaderSeparator,
      @NonNull SubtotalPriceView returnSubtotalPriceView,
      @NonNull ContentHorizontalSeparatorBinding returnSubtotalPriceViewSeparator,
      @NonNull TextView subtotalPriceHeader,
      @NonNull ContentHorizontalSeparatorBinding subtotalPriceHeaderSeparator,
      @NonNull SubtotalPriceView subtotalPriceView,
      @NonNull ContentHorizontalSeparatorBinding subtotalPriceViewSeparator) {
    this.rootView = rootView;
    this.agtInquiryNumberItemView = agtInquiryNumberItemView;
    this.alreadyUsedMessage = alreadyUsedMessage;
    this.alreadyUsedMessageReturn = alreadyUsedMessageReturn;
    this.backToSelectProductButton = backToSelectProductButton;
    this.backToStartButton = backToStartButton;
    this.businessNumberInfoItemView = businessNumberInfoItemView;
    this.confirmationAgreement = confirmationAgreement;
    this.confirmationAgreementReturn = confirmationAgreementReturn;
    this.latestTrainListRecyclerView = latestTrainListRecyclerView;
    this.messageView = messageView;
    this.noticeMessageAttentionOfTime = noticeMessageAttentionOfTime;
    this.reserveConfirmationContinueReservation = reserveConfirmationContinueReservation;
    this.reserveConfirmationCreditCardItem = reserveConfirmationCreditCardItem;
    this.reserveConfirmationCreditCardItemReturn = reserveConfirmationCreditCardItemReturn;
    this.reserveConfirmationInputSecurityCode = reserveConfirmationInputSecurityCode;
    this.reserveConfirmationOutwardHeader = reserveConfirmationOutwardHeader;
    this.reserveConfirmationPointView = reserveConfirmationPointView;
    this.reserveConfirmationPointViewReturn = reserveConfirmationPointViewReturn;
    this.reserveConfirmationProductInfo = reserveConfirmationProductInfo;
    this.reserveConfirmationProductInfoReturn = reserveConfirmationProductInfoReturn;
    this.reserveConfirmationReturnHeader = reserveConfirmationReturnHeader;
    this.reserveConfirmationScrollView = reserveConfirmationScrollView;
    this.reserveConfirmationTotalCreditCardItem = reserveConfirmationTotalCreditCardItem;
    this.reserveConfirmationTotalPointView = reserveConfirmationTotalPointView;
    this.reserveConfirmationTotalPriceView = reserveConfirmationTotalPriceView;
    this.reserveConfirmationTrainInfoList = reserveConfirmationTrainInfoList;
    this.reserveConfirmationTrainInfoListReturn = reserveConfirmationTrainInfoListReturn;
    this.returnAgtInquiryNumberItemView = returnAgtInquiryNumberItemView;
    this.returnBusinessNumberInfoItemView = returnBusinessNumberInfoItemView;
    this.returnSubtotalPriceHeader = returnSubtotalPriceHeader;
    this.returnSubtotalPriceHeaderSeparator = returnSubtotalPriceHeaderSeparator;
    this.returnSubtotalPriceView = returnSubtotalPriceView;
    this.returnSubtotalPriceViewSeparator = returnSubtotalPriceViewSeparator;
    this.subtotalPriceHeader = subtotalPriceHeader;
    this.subtotalPriceHeaderSeparator = subtotalPriceHeaderSeparator;
    this.subtotalPriceView = subtotalPriceView;
    this.subtotalPriceViewSeparator = subtotalPriceViewSeparator;
  }

  /**
   * Returns the same LinearLayout that bind received and cast. Every other field is a descendant
   * of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No lookup happens here; the root was fixed when the binding was constructed.
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
   * instead of the layout's own top view, and bind needs that top view. A non-null parent still
   * supplies layout parameters for the new root. Passing attachToParent true requires a non-null
   * parent, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentReserveConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached yet, so root is the layout's top view and its LayoutParams come
    // from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_reserve_confirmation, parent, false);
    // Attaching by hand here matches what inflating with attachToRoot true would do, while keeping
    // the reference to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView call. The lookups search below root, so attaching does not change
    // what bind finds.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView, or throws. For example, if back_to_start_button
   * is absent, the first four lookups succeed, then id is set to R.id.back_to_start_button and the
   * lookup returns null. The break skips the return, and the message ends with that ID's resource
   * name. A view found with an unexpected type fails at the assignment with ClassCastException,
   * because the lookup's generic result is cast to the declared local type.
   */
  @NonNull
  public static FragmentReserveConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID of the failed lookup is still available after
    // the break, where it is used to name the missing view.
    int id;
    // Every break leaves this block and falls through to the throw below. Only a path where all
    // lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.agt_inquiry_number_item_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. Each lookup sets id first, so id always
      // holds the ID being tried.
      AgtInquiryNumberItemView agtInquiryNumberItemView = ViewBindings.findChildViewById(rootView, id);
      if (agtInquiryNumberItemView == null) {
        break missingId;
      }

      id = R.id.already_used_message;
      AppCompatTextView alreadyUsedMessage = ViewBindings.findChildViewById(rootView, id);
      if (alreadyUsedMessage == null) {
        break missingId;
      }

      id = R.id.already_used_message_return;
      AppCompatTextView alreadyUsedMessageReturn = ViewBindings.findChildViewById(rootView, id);
      if (alreadyUsedMessageReturn == null) {
        break missingId;
      }

      id = R.id.back_to_select_product_button;
      Button backToSelectProductButton = ViewBindings.findChildViewById(rootView, id);
      if (backToSelectProductButton == null) {
        break missingId;
      }

      id = R.id.back_to_start_button;
      Button backToStartButton = ViewBindings.findChildViewById(rootView, id);
      if (backToStartButton == null) {
        break missingId;
      }

      id = R.id.business_number_info_item_view;
      BusinessNumberInfoItemView businessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInfoItemView == null) {
        break missingId;
      }

      id = R.id.confirmation_agreement;
      ReserveLinkItemView confirmationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAgreement == null) {
        break missingId;
      }

      id = R.id.confirmation_agreement_return;
      ReserveLinkItemView confirmationAgreementReturn = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAgreementReturn == null) {
        break missingId;
      }

      id = R.id.latest_train_list_recycler_view;
      RecyclerView latestTrainListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (latestTrainListRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_view;
      NoticeMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.notice_message_attention_of_time;
      // Found as a plain View because it is the root of an included layout. It is converted to its
      // own binding just below.
      View noticeMessageAttentionOfTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessageAttentionOfTime == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on this subtree and can throw by itself.
      // It only starts after this view was found here.
      ViewNoticeMessageAttentionOfTimeBinding binding_noticeMessageAttentionOfTime = ViewNoticeMessageAttentionOfTimeBinding.bind(noticeMessageAttentionOfTime);

      // Button lookups like this one return the button itself. Click listeners are left for the
      // caller to attach.
      id = R.id.reserve_confirmation_continue_reservation;
      Button reserveConfirmationContinueReservation = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationContinueReservation == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_credit_card_item;
      CreditCardInfoItemView reserveConfirmationCreditCardItem = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationCreditCardItem == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_credit_card_item_return;
      CreditCardInfoItemView reserveConfirmationCreditCardItemReturn = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationCreditCardItemReturn == null) {
        break missingId;
      }

      // Located like any other view. Any input handling belongs to SecurityCodeInputView and is
      // not touched here.
      id = R.id.reserve_confirmation_input_security_code;
      SecurityCodeInputView reserveConfirmationInputSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationInputSecurityCode == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_outward_header;
      LinearLayout reserveConfirmationOutwardHeader = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationOutwardHeader == null) {
        break missingId;
      }

      // The outward and return point views share a type. Swapping their IDs would still bind
      // without error, only to the wrong views.
      id = R.id.reserve_confirmation_point_view;
      ReserveConfirmPointView reserveConfirmationPointView = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationPointView == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_point_view_return;
      ReserveConfirmPointView reserveConfirmationPointViewReturn = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationPointViewReturn == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_product_info;
      ProductInfoDelayTrainView reserveConfirmationProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationProductInfo == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_product_info_return;
      ProductInfoDelayTrainView reserveConfirmationProductInfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationProductInfoReturn == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_return_header;
      LinearLayout reserveConfirmationReturnHeader = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationReturnHeader == null) {
        break missingId;
      }

      // The scroll container is itself a descendant of rootView, so the root LinearLayout and this
      // NestedScrollView are separate views.
      id = R.id.reserve_confirmation_scroll_view;
      NestedScrollView reserveConfirmationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationScrollView == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_total_credit_card_item;
      CreditCardInfoItemView reserveConfirmationTotalCreditCardItem = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationTotalCreditCardItem == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_total_point_view;
      ReserveTotalPointView reserveConfirmationTotalPointView = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationTotalPointView == null) {
        break missingId;
      }

      // The total price view comes after the per-leg subtotal lookups in field order, but lookup
      // order only decides which missing ID is reported first.
      id = R.id.reserve_confirmation_total_price_view;
      ReserveTotalPriceView reserveConfirmationTotalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationTotalPriceView == null) {
        break missingId;
      }

      id = R.id.reserve_confirmation_train_info_list;
      TrainInfoListView reserveConfirmationTrainInfoList = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationTrainInfoList == null) {
        break missingId;
      }

      // The return train list is required just like the outward one. If the layout lacks it, bind
      // throws even when only one leg is shown.
      id = R.id.reserve_confirmation_train_info_list_return;
      TrainInfoListView reserveConfirmationTrainInfoListReturn = ViewBindings.findChildViewById(rootView, id);
      if (reserveConfirmationTrainInfoListReturn == null) {
        break missingId;
      }

      id = R.id.return_agt_inquiry_number_item_view;
      AgtInquiryNumberItemView returnAgtInquiryNumberItemView = ViewBindings.findChildViewById(rootView, id);
      if (returnAgtInquiryNumberItemView == null) {
        break missingId;
      }

      id = R.id.return_business_number_info_item_view;
      BusinessNumberInfoItemView returnBusinessNumberInfoItemView = ViewBindings.findChildViewById(rootView, id);
      if (returnBusinessNumberInfoItemView == null) {
        break missingId;
      }

      // The header is typed TextView rather than AppCompatTextView like the already-used messages,
      // so only TextView methods are available through this field.
      id = R.id.return_subtotal_price_header;
      TextView returnSubtotalPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (returnSubtotalPriceHeader == null) {
        break missingId;
      }

      id = R.id.return_subtotal_price_header_separator;
      // A separator is found as a plain View and then wrapped, following the same two-step pattern
      // as the notice message include.
      View returnSubtotalPriceHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (returnSubtotalPriceHeaderSeparator == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a nested bind failure surfaces before any
      // later lookup runs.
      ContentHorizontalSeparatorBinding binding_returnSubtotalPriceHeaderSeparator = ContentHorizontalSeparatorBinding.bind(returnSubtotalPriceHeaderSeparator);

      id = R.id.return_subtotal_price_view;
      SubtotalPriceView returnSubtotalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (returnSubtotalPriceView == null) {
        break missingId;
      }

      id = R.id.return_subtotal_price_view_separator;
      View returnSubtotalPriceViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (returnSubtotalPriceViewSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_returnSubtotalPriceViewSeparator = ContentHorizontalSeparatorBinding.bind(returnSubtotalPriceViewSeparator);

      // The outward subtotal group follows the same header, separator, view, separator sequence as
      // the return group above.
      id = R.id.subtotal_price_header;
      TextView subtotalPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceHeader == null) {
        break missingId;
      }

      id = R.id.subtotal_price_header_separator;
      View subtotalPriceHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceHeaderSeparator == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_subtotalPriceHeaderSeparator = ContentHorizontalSeparatorBinding.bind(subtotalPriceHeaderSeparator);

      id = R.id.subtotal_price_view;
      SubtotalPriceView subtotalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceView == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all 37 child lookups succeeded.
      id = R.id.subtotal_price_view_separator;
      View subtotalPriceViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceViewSeparator == null) {
        break missingId;
      }
      // The fourth and final separator binding, passed to the constructor in place of its raw
      // view.
      ContentHorizontalSeparatorBinding binding_subtotalPriceViewSeparator = ContentHorizontalSeparatorBinding.bind(subtotalPriceViewSeparator);

      // The cast requires the layout's top view to be a LinearLayout. Arguments must follow the
      // constructor's parameter order exactly, because several share a type, such as three
      // CreditCardInfoItemView and four ContentHorizontalSeparatorBinding values. Swapping two of
      // those would compile but bind the wrong views.
      return new FragmentReserveConfirmationBinding((LinearLayout) rootView,
          agtInquiryNumberItemView, alreadyUsedMessage, alreadyUsedMessageReturn,
          backToSelectProductButton, backToStartButton, businessNumberInfoItemView,
          confirmationAgreement, confirmationAgreementReturn, latestTrainListRecyclerView,
          messageView, binding_noticeMessageAttentionOfTime, reserveConfirmationContinueReservation,
          reserveConfirmationCreditCardItem, reserveConfirmationCreditCardItemReturn,
          reserveConfirmationInputSecurityCode, reserveConfirmationOutwardHeader,
          reserveConfirmationPointView, reserveConfirmationPointViewReturn,
          reserveConfirmationProductInfo, reserveConfirmationProductInfoReturn,
          reserveConfirmationReturnHeader, reserveConfirmationScrollView,
          reserveConfirmationTotalCreditCardItem, reserveConfirmationTotalPointView,
          reserveConfirmationTotalPriceView, reserveConfirmationTrainInfoList,
          reserveConfirmationTrainInfoListReturn, returnAgtInquiryNumberItemView,
          returnBusinessNumberInfoItemView, returnSubtotalPriceHeader,
          binding_returnSubtotalPriceHeaderSeparator, returnSubtotalPriceView,
          binding_returnSubtotalPriceViewSeparator, subtotalPriceHeader,
          binding_subtotalPriceHeaderSeparator, subtotalPriceView,
          binding_subtotalPriceViewSeparator);
    }
    // Reached only through a break. getResourceName turns the integer ID held in id into its
    // resource name, so the message is readable and does not show a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name, for example
    // ending in back_to_start_button in the case traced at the top of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
