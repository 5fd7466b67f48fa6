/*
 * Binds the mail input layout: inflate creates the view tree and hands it to bind. bind finds a
 * description text, an address input layout with its edit text, a type spinner and two separator
 * sections, then builds the immutable holder. The two separators are not held as plain views but
 * wrapped in ContentHorizontalSeparatorBinding, so callers reach their children through those
 * nested bindings.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView;

public final class ViewMailInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view with id divider, built inside bind right after that view is found.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding divider;

  @NonNull
  public final TextInputLayout mailAddressInputLayout;

  @NonNull
  public final TextInputEditText mailAddressInputText;

  @NonNull
  public final TextView mailInputDescriptionText;

  @NonNull
  public final SeparatedSpinnerView mailInputTypeSpinner;

  /**
   * Also a separator binding, made from the view with id mail_input_notice_layout rather than from
   * a raw view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding mailInputNoticeLayout;

  private ViewMailInputBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding divider,
      @NonNull TextInputLayout mailAddressInputLayout,
      @NonNull TextInputEditText mailAddressInputText,
      @NonNull TextView mailInputDescriptionText,
      @NonNull SeparatedSpinnerView mailInputTypeSpinner, @NonNull ContentHorizontalSeparatorBinding mailInputNoticeLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.mailAddressInputLayout = mailAddressInputLayout;
    this.mailAddressInputText = mailAddressInputText;
    this.mailInputDescriptionText = mailInputDescriptionText;
    this.mailInputTypeSpinner = mailInputTypeSpinner;
    this.mailInputNoticeLayout = mailInputNoticeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked; with attachToParent true the parent must not be null, since
   * addView is called on it directly.
   */
  @NonNull
  public static ViewMailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mail_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported even when the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMailInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // Lookups run in the order below; the first null one ends the block and leaves its id for the
    // message, so at most one missing view is named per call.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested bind is made before the later lookups, so whatever it does with the divider's
      // subtree happens before the rest of this layout is checked.
      ContentHorizontalSeparatorBinding binding_divider = ContentHorizontalSeparatorBinding.bind(divider);

      id = R.id.mail_address_input_layout;
      TextInputLayout mailAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressInputLayout == null) {
        break missingId;
      }

      id = R.id.mail_address_input_text;
      TextInputEditText mailAddressInputText = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressInputText == null) {
        break missingId;
      }

      id = R.id.mail_input_description_text;
      TextView mailInputDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mailInputDescriptionText == null) {
        break missingId;
      }

      id = R.id.mail_input_type_spinner;
      SeparatedSpinnerView mailInputTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mailInputTypeSpinner == null) {
        break missingId;
      }

      id = jp.co.jalrelin.exreserve.exride.R.id.mail_input_notice_layout;
      View mailInputNoticeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mailInputNoticeLayoutView == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding mailInputNoticeLayout = ContentHorizontalSeparatorBinding.bind(mailInputNoticeLayoutView);
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewMailInputBinding((LinearLayout) rootView, binding_divider, mailAddressInputLayout,
          mailAddressInputText, mailInputDescriptionText, mailInputTypeSpinner, mailInputNoticeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
