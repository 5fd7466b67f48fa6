/*
 * Binds the spinner layout used for credit card input. inflate builds
 * R.layout.view_credit_card_input_spinner and passes it to bind, which finds four required
 * children in turn and builds the binding. Missing children cause an exception that names the
 * first absent ID. timeSpinnerButton and timeSpinnerTitle are second names for spinnerButton and
 * spinnerTitle.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewCreditCardInputSpinnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout spinnerLayout;
    @NonNull
    public final TextView spinnerButton;
    @NonNull
    public final TextView spinnerTitle;
    @NonNull
    public final View titleCenterGuideline;

    /**
     * These two fields hold the same view objects as spinnerButton and spinnerTitle, so they are
     * not separate views.
     */
    @NonNull
    public final TextView timeSpinnerButton;

    @NonNull
    public final TextView timeSpinnerTitle;

    private ViewCreditCardInputSpinnerBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout spinnerLayout,
            @NonNull TextView spinnerButton,
            @NonNull TextView spinnerTitle,
            @NonNull View titleCenterGuideline
    ) {
        this.rootView = constraintLayout;
        this.spinnerLayout = spinnerLayout;
        this.spinnerButton = spinnerButton;
        this.spinnerTitle = spinnerTitle;
        this.titleCenterGuideline = titleCenterGuideline;
      // The aliases copy the fields assigned just above, so these lines must stay after them.
      this.timeSpinnerButton = this.spinnerButton;
      this.timeSpinnerTitle = this.spinnerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCreditCardInputSpinnerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean addToParent) {
        // The view is attached only when addToParent is true, and that needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.view_credit_card_input_spinner, parent, false);
        if (addToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCreditCardInputSpinnerBinding bind(@NonNull View view) {
        // The field spinnerLayout is bound from the ID linearLayout, and the spinner fields are
        // bound from time_spinner IDs. The field name and the resource name do not match.
        int id = R.id.linearLayout;
        LinearLayout spinnerLayout = ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (spinnerLayout != null) {
            id = R.id.time_spinner_button;
            TextView spinnerButton = ViewBindings.findChildViewById(view, R.id.time_spinner_button);
            if (spinnerButton != null) {
                id = R.id.time_spinner_title;
                TextView spinnerTitle = ViewBindings.findChildViewById(view, R.id.time_spinner_title);
                if (spinnerTitle != null) {
                    id = R.id.title_center_guideline_view;
                    View titleCenterGuideline = ViewBindings.findChildViewById(view, R.id.title_center_guideline_view);
                    if (titleCenterGuideline != null) {
                        // titleCenterGuideline is typed as a plain View, so only View methods are
                        // available through it.
                        return new ViewCreditCardInputSpinnerBinding((ConstraintLayout) view, spinnerLayout, spinnerButton, spinnerTitle, titleCenterGuideline);
                    }
                }
            }
        }
        // id still holds the ID whose lookup failed, so the message names that child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
