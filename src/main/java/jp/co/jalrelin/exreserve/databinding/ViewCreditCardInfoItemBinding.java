/*
 * Binds the views of the credit card info item layout into one object. inflate builds the layout
 * from R.layout.view_credit_card_info_item and hands it to bind. bind looks up each required child
 * by ID, wraps both separator views in ContentHorizontalSeparatorBinding, and passes everything to
 * the private constructor. Callers then read the public final fields, or call getRoot for the top
 * ConstraintLayout. The fields are set once and never change, and seven info-prefixed fields are
 * second names for views already held under credit-card names. If any required child is absent,
 * bind throws instead of returning a partial binding.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every instance holds a non-null reference for each field.
 */
public final class ViewCreditCardInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final TextView creditCardBefore;
    @NonNull
    public final Group creditCardChangeGroup;
    @NonNull
    public final TextView creditCardCompany;
    @NonNull
    public final TextView creditCardCompanyAfter;
    @NonNull
    public final TextView creditCardLabel;
    @NonNull
    public final TextView creditCardLabelAfter;
    @NonNull
    public final TextView creditCardNumber;
    @NonNull
    public final TextView creditCardNumberAfter;
    @NonNull
    public final Guideline endGuideline;
    /**
     * The two separators are held as nested bindings rather than raw views, so callers reach the
     * separator's own children through this object.
     */
    @NonNull
    public final ContentHorizontalSeparatorBinding secondSeparator;
    @NonNull
    public final ContentHorizontalSeparatorBinding separator;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;

    /**
     * The info-prefixed fields point at the same view objects as their credit-card counterparts,
     * so a change made through either name shows under both. creditCardLabel has no info-prefixed
     * alias.
     */
    @NonNull
    public final TextView infoCreditCardBefore;

    @NonNull
    public final Group infoCreditCardChangeGroup;

    @NonNull
    public final TextView infoCreditCardCompany;

    @NonNull
    public final TextView infoCreditCardCompanyAfter;

    @NonNull
    public final TextView infoCreditCardLabelAfter;

    @NonNull
    public final TextView infoCreditCardNumber;

    @NonNull
    public final TextView infoCreditCardNumberAfter;

    /**
     * The arguments are positional, and most of them share the type TextView or Guideline.
     * Swapping two of them still compiles but binds the wrong view to a field, so the order must
     * match the call in bind.
     */
    private ViewCreditCardInfoItemBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull Guideline bottomGuideline,
            @NonNull Guideline endGuideline,
            @NonNull Guideline startGuideline,
            @NonNull Guideline topGuideline,
            @NonNull TextView creditCardBefore,
            @NonNull Group creditCardChangeGroup,
            @NonNull TextView creditCardCompany,
            @NonNull TextView creditCardCompanyAfter,
            @NonNull TextView creditCardLabel,
            @NonNull TextView creditCardLabelAfter,
            @NonNull TextView creditCardNumber,
            @NonNull TextView creditCardNumberAfter,
            @NonNull ContentHorizontalSeparatorBinding separator,
            @NonNull ContentHorizontalSeparatorBinding secondSeparator
    ) {
        this.rootView = constraintLayout;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.creditCardBefore = creditCardBefore;
        this.creditCardChangeGroup = creditCardChangeGroup;
        this.creditCardCompany = creditCardCompany;
        this.creditCardCompanyAfter = creditCardCompanyAfter;
        this.creditCardLabel = creditCardLabel;
        this.creditCardLabelAfter = creditCardLabelAfter;
        this.creditCardNumber = creditCardNumber;
        this.creditCardNumberAfter = creditCardNumberAfter;
        this.separator = separator;
        this.secondSeparator = secondSeparator;
      // The aliases are filled from the fields just assigned, so they must come after those
      // assignments or they would copy nothing into final fields.
      this.infoCreditCardBefore = this.creditCardBefore;
      this.infoCreditCardChangeGroup = this.creditCardChangeGroup;
      this.infoCreditCardCompany = this.creditCardCompany;
      this.infoCreditCardCompanyAfter = this.creditCardCompanyAfter;
      this.infoCreditCardLabelAfter = this.creditCardLabelAfter;
      this.infoCreditCardNumber = this.creditCardNumber;
      this.infoCreditCardNumberAfter = this.creditCardNumberAfter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCreditCardInfoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean addToParent) {
        // The view is inflated with attachToRoot false, so the parent only supplies layout
        // parameters. It is attached afterwards by hand only when addToParent is true, and that
        // case needs a non-null parent because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.view_credit_card_info_item, parent, false);
        if (addToParent) {
            parent.addView(inflate);
        }
        // Binding happens after any attachment, so the returned object refers to the same view
        // tree that was added to the parent.
        return bind(inflate);
    }

    @NonNull
    public static ViewCreditCardInfoItemBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so the exception at the end names the
        // first child that was missing. For example, if guideline_bottom is found but
        // guideline_end is not, id is still R.id.guideline_end when control falls through to the
        // throw.
        int id = R.id.guideline_bottom;
        Guideline bottomGuideline = ViewBindings.findChildViewById(view, R.id.guideline_bottom);
        if (bottomGuideline != null) {
            id = R.id.guideline_end;
            Guideline endGuideline = ViewBindings.findChildViewById(view, R.id.guideline_end);
            if (endGuideline != null) {
                id = R.id.guideline_start;
                Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.guideline_start);
                if (startGuideline != null) {
                    id = R.id.guideline_top;
                    Guideline topGuideline = ViewBindings.findChildViewById(view, R.id.guideline_top);
                    if (topGuideline != null) {
                        id = R.id.info_credit_card_before;
                        // The layout IDs carry an info_ prefix while the field names do not, so
                        // the resource name and the field name differ for each text view and
                        // group.
                        TextView creditCardBefore = ViewBindings.findChildViewById(view, R.id.info_credit_card_before);
                        if (creditCardBefore != null) {
                            id = R.id.info_credit_card_change_group;
                            Group creditCardChangeGroup = ViewBindings.findChildViewById(view, R.id.info_credit_card_change_group);
                            if (creditCardChangeGroup != null) {
                                id = R.id.info_credit_card_company;
                                TextView creditCardCompany = ViewBindings.findChildViewById(view, R.id.info_credit_card_company);
                                if (creditCardCompany != null) {
                                    id = R.id.info_credit_card_company_after;
                                    TextView creditCardCompanyAfter = ViewBindings.findChildViewById(view, R.id.info_credit_card_company_after);
                                    if (creditCardCompanyAfter != null) {
                                        id = R.id.info_credit_card_label;
                                        TextView creditCardLabel = ViewBindings.findChildViewById(view, R.id.info_credit_card_label);
                                        if (creditCardLabel != null) {
                                            id = R.id.info_credit_card_label_after;
                                            TextView creditCardLabelAfter = ViewBindings.findChildViewById(view, R.id.info_credit_card_label_after);
                                            if (creditCardLabelAfter != null) {
                                                id = R.id.info_credit_card_number;
                                                TextView creditCardNumber = ViewBindings.findChildViewById(view, R.id.info_credit_card_number);
                                                if (creditCardNumber != null) {
                                                    id = R.id.info_credit_card_number_after;
                                                    TextView creditCardNumberAfter = ViewBindings.findChildViewById(view, R.id.info_credit_card_number_after);
                                                    if (creditCardNumberAfter != null) {
                                                        id = R.id.separator;
                                                        View separator = ViewBindings.findChildViewById(view, R.id.separator);
                                                        if (separator != null) {
                                                            // The first separator's nested binding is built as
                                                            // soon as its view is found, before the second
                                                            // separator is looked up. The second one is wrapped
                                                            // only inside the constructor call.
                                                            ContentHorizontalSeparatorBinding bind = ContentHorizontalSeparatorBinding.bind(separator);
                                                            id = R.id.separator2;
                                                            View secondSeparator = ViewBindings.findChildViewById(view, R.id.separator2);
                                                            if (secondSeparator != null) {
                                                                // The cast needs the root of the bound view to be a
                                                                // ConstraintLayout; any other root type throws
                                                                // ClassCastException here instead of the
                                                                // missing-view error.
                                                                return new ViewCreditCardInfoItemBinding(
                                                                        (ConstraintLayout) view,
                                                                        bottomGuideline,
                                                                        endGuideline,
                                                                        startGuideline,
                                                                        topGuideline,
                                                                        creditCardBefore,
                                                                        creditCardChangeGroup,
                                                                        creditCardCompany,
                                                                        creditCardCompanyAfter,
                                                                        creditCardLabel,
                                                                        creditCardLabelAfter,
                                                                        creditCardNumber,
                                                                        creditCardNumberAfter,
                                                                        bind,
                                                                        ContentHorizontalSeparatorBinding.bind(secondSeparator)
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only when some lookup returned null. The message adds the full
        // resource name of that ID, in the package:id/name form that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
