/*
 * Builds the holder for the train search condition dialog, a ConstraintLayout holding four
 * checkboxes and three ConstraintLayout sections. bind looks each of the seven children up by id
 * and either returns a holder or throws naming the first missing id. The constructor also fills
 * two extra fields that point to the same section objects as two of the others. inflate is offered
 * with a one-argument form for building the view without a parent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentTrainSearchConditionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through R.id.search_other_e_express_ticket; the field name and the id name differ.
   */
  @NonNull
  public final AppCompatCheckBox searchOtherExpressTicket;

  @NonNull
  public final AppCompatCheckBox searchOtherKodamaTubameFree;

  @NonNull
  public final AppCompatCheckBox searchOtherNoTransit;

  @NonNull
  public final AppCompatCheckBox searchOtherSmokingSeat;

  /**
   * facilityLayout and vewFacility refer to the same object, so a change made through one is seen
   * through the other.
   */
  @NonNull
  public final ConstraintLayout facilityLayout;

  /**
   * productLayout and vewProduct refer to the same object; transitLayout has no such second field.
   */
  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final ConstraintLayout transitLayout;

  @NonNull
  public final ConstraintLayout vewFacility;

  @NonNull
  public final ConstraintLayout vewProduct;

  /**
   * Takes seven children; the two alias fields are not parameters and are derived from
   * facilityLayout and productLayout.
   */
  private FragmentTrainSearchConditionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox searchOtherExpressTicket,
      @NonNull AppCompatCheckBox searchOtherKodamaTubameFree,
      @NonNull AppCompatCheckBox searchOtherNoTransit,
      @NonNull AppCompatCheckBox searchOtherSmokingSeat,
      @NonNull ConstraintLayout facilityLayout, @NonNull ConstraintLayout productLayout,
      @NonNull ConstraintLayout transitLayout) {
    this.rootView = rootView;
    this.searchOtherExpressTicket = searchOtherExpressTicket;
    this.searchOtherKodamaTubameFree = searchOtherKodamaTubameFree;
    this.searchOtherNoTransit = searchOtherNoTransit;
    this.searchOtherSmokingSeat = searchOtherSmokingSeat;
    this.facilityLayout = facilityLayout;
    this.productLayout = productLayout;
    this.transitLayout = transitLayout;
    // Both assignments must come after facilityLayout and productLayout are set, or the final
    // alias fields would receive the unset values.
    this.vewFacility = this.facilityLayout;
    this.vewProduct = this.productLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainSearchConditionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainSearchConditionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true in the three-argument form, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_train_search_condition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainSearchConditionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the error path, with id still naming the view that was missing.
    missingId: {
      id = R.id.search_other_e_express_ticket;
      // A view of another class under this id raises ClassCastException rather than the
      // missing-view error.
      AppCompatCheckBox searchOtherExpressTicket = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (searchOtherExpressTicket == null) {
        break missingId;
      }

      id = R.id.search_other_kodama_tubame_free;
      AppCompatCheckBox searchOtherKodamaTubameFree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (searchOtherKodamaTubameFree == null) {
        break missingId;
      }

      id = R.id.search_other_no_transit;
      AppCompatCheckBox searchOtherNoTransit = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (searchOtherNoTransit == null) {
        break missingId;
      }

      id = R.id.search_other_smoking_seat;
      AppCompatCheckBox searchOtherSmokingSeat = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (searchOtherSmokingSeat == null) {
        break missingId;
      }

      // The section fields are looked up by the vew_ ids, so facilityLayout corresponds to
      // R.id.vew_facility and productLayout to R.id.vew_product.
      id = R.id.vew_facility;
      ConstraintLayout facilityLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (facilityLayout == null) {
        break missingId;
      }

      id = R.id.vew_product;
      ConstraintLayout productLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      // transitLayout comes from R.id.vew_transit and, unlike the other two sections, has no alias
      // field.
      id = R.id.vew_transit;
      ConstraintLayout transitLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (transitLayout == null) {
        break missingId;
      }

      // The root cast requires the dialog layout's top view to be a ConstraintLayout.
      return new FragmentTrainSearchConditionDialogBinding((ConstraintLayout) rootView,
          searchOtherExpressTicket, searchOtherKodamaTubameFree, searchOtherNoTransit,
          searchOtherSmokingSeat, facilityLayout, productLayout, transitLayout);
    }
    // For example, if only the transit section is absent, id is R.id.vew_transit, and its full
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
