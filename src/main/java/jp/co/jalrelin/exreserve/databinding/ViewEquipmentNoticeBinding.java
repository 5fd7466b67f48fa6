/*
 * Binds the equipment notice layout, which holds a help image button, a notice image and a message
 * text. inflate builds R.layout.view_equipment_notice and passes it to bind. bind finds all three
 * children in order and throws, naming the first missing ID, if any of them is absent.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewEquipmentNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton helpImageButton;
    @NonNull
    public final AppCompatImageView noticeImageView;
    @NonNull
    public final TextView noticeMessageTextView;

    private ViewEquipmentNoticeBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageButton helpImageButton,
            @NonNull AppCompatImageView noticeImageView,
            @NonNull TextView noticeMessageTextView
    ) {
        this.rootView = constraintLayout;
        this.helpImageButton = helpImageButton;
        this.noticeImageView = noticeImageView;
        this.noticeMessageTextView = noticeMessageTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEquipmentNoticeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean addToParent) {
        // The view is inflated without attaching it and is added to the parent only when
        // addToParent is true, so a true flag with a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_equipment_notice, parent, false);
        if (addToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewEquipmentNoticeBinding bind(@NonNull View view) {
        // Each step sets id before its lookup, so after a null result id still names the view that
        // was missing.
        int id = R.id.help_image_button;
        AppCompatImageButton helpImageButton = ViewBindings.findChildViewById(view, R.id.help_image_button);
        if (helpImageButton != null) {
            id = R.id.notice_image_view;
            AppCompatImageView noticeImageView = ViewBindings.findChildViewById(view, R.id.notice_image_view);
            if (noticeImageView != null) {
                id = R.id.notice_message_text_view;
                TextView noticeMessageTextView = ViewBindings.findChildViewById(view, R.id.notice_message_text_view);
                if (noticeMessageTextView != null) {
                    // The cast requires the root to be a ConstraintLayout, which is also the type
                    // getRoot returns.
                    return new ViewEquipmentNoticeBinding((ConstraintLayout) view, helpImageButton, noticeImageView, noticeMessageTextView);
                }
            }
        }
        // The resource name in the message comes from the Resources of the view passed in.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
