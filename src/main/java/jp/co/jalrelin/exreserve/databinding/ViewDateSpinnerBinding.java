/*
 * Binds the date spinner layout. inflate builds R.layout.view_date_spinner and passes it to bind,
 * which finds the button, the title and a guideline view, then builds the binding.
 * dateSpinnerButton and dateSpinnerTitle are second names for the same two text views.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewDateSpinnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView spinnerButton;
    @NonNull
    public final TextView spinnerTitle;
    @NonNull
    public final View titleCenterGuideline;

    /**
     * These fields alias spinnerButton and spinnerTitle; both names refer to one view each.
     */
    @NonNull
    public final TextView dateSpinnerButton;

    @NonNull
    public final TextView dateSpinnerTitle;

    private ViewDateSpinnerBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView spinnerButton,
            @NonNull TextView spinnerTitle,
            @NonNull View titleCenterGuideline
    ) {
        this.rootView = constraintLayout;
        this.spinnerButton = spinnerButton;
        this.spinnerTitle = spinnerTitle;
        this.titleCenterGuideline = titleCenterGuideline;
      this.dateSpinnerButton = this.spinnerButton;
      this.dateSpinnerTitle = this.spinnerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDateSpinnerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean addToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_date_spinner, parent, false);
        if (addToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewDateSpinnerBinding bind(@NonNull View view) {
        // The lookups run in order, and id is updated before each one. If date_spinner_title is
        // missing, the error names date_spinner_title, not date_spinner_button.
        int id = R.id.date_spinner_button;
        TextView spinnerButton = ViewBindings.findChildViewById(view, R.id.date_spinner_button);
        if (spinnerButton != null) {
            id = R.id.date_spinner_title;
            TextView spinnerTitle = ViewBindings.findChildViewById(view, R.id.date_spinner_title);
            if (spinnerTitle != null) {
                id = R.id.title_center_guideline_view;
                View titleCenterGuideline = ViewBindings.findChildViewById(view, R.id.title_center_guideline_view);
                if (titleCenterGuideline != null) {
                    // The root must be a ConstraintLayout or the cast throws ClassCastException.
                    return new ViewDateSpinnerBinding((ConstraintLayout) view, spinnerButton, spinnerTitle, titleCenterGuideline);
                }
            }
        }
        // Control reaches this only after a failed lookup, so id names the child that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
