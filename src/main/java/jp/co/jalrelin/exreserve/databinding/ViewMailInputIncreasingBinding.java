/*
 * Binds a form for up to three mail addresses: inflate builds the layout and passes it to bind,
 * which finds seventeen children by id and stores them in one immutable holder. Address 1 has an
 * input layout and edit text, a type spinner, a description text and a second confirmation input.
 * Addresses 2 and 3 each have an addition button, an input layout, an edit text and a spinner. The
 * separators above addresses 2 and 3 are wrapped in nested separator bindings, while the bottom
 * divider stays a plain View, and bind either finds every view or throws.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.PasteInvalidTextInputEditText;
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView;

/**
 * Its public fields are final and set only by the private constructor, which bind calls once every
 * view has been found.
 */
public final class ViewMailInputIncreasingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id above_address_2_divider; aboveAddress3Divider below is
   * built the same way from above_address_3_divider.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding aboveAddress2Divider;

  @NonNull
  public final ContentHorizontalSeparatorBinding aboveAddress3Divider;

  @NonNull
  public final TextInputLayout address1ConfirmInputLayout;

  /**
   * Declared with its own edit text class rather than TextInputEditText, so the view at this id
   * must be that class; otherwise the typed lookup in bind fails with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final PasteInvalidTextInputEditText address1ConfirmTextInputEditText;

  @NonNull
  public final TextView address1InputDescriptionText;

  @NonNull
  public final TextInputLayout address1InputLayout;

  @NonNull
  public final SeparatedSpinnerView address1InputTypeSpinner;

  @NonNull
  public final TextInputEditText address1TextInputEditText;

  @NonNull
  public final Button address2AdditionButton;

  @NonNull
  public final TextInputLayout address2InputLayout;

  @NonNull
  public final SeparatedSpinnerView address2InputTypeSpinner;

  @NonNull
  public final TextInputEditText address2TextInputEditText;

  @NonNull
  public final Button address3AdditionButton;

  @NonNull
  public final TextInputLayout address3InputLayout;

  @NonNull
  public final SeparatedSpinnerView address3InputTypeSpinner;

  @NonNull
  public final TextInputEditText address3TextInputEditText;

  /**
   * Kept as a plain View, unlike the two separators above, so callers get no nested binding for
   * it.
   */
  @NonNull
  public final View bottomDivider;

  private ViewMailInputIncreasingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding aboveAddress2Divider,
      @NonNull ContentHorizontalSeparatorBinding aboveAddress3Divider,
      @NonNull TextInputLayout address1ConfirmInputLayout,
      @NonNull PasteInvalidTextInputEditText address1ConfirmTextInputEditText,
      @NonNull TextView address1InputDescriptionText,
      @NonNull TextInputLayout address1InputLayout,
      @NonNull SeparatedSpinnerView address1InputTypeSpinner,
      @NonNull TextInputEditText address1TextInputEditText, @NonNull Button address2AdditionButton,
      @NonNull TextInputLayout address2InputLayout,
      @NonNull SeparatedSpinnerView address2InputTypeSpinner,
      @NonNull TextInputEditText address2TextInputEditText, @NonNull Button address3AdditionButton,
      @NonNull TextInputLayout address3InputLayout,
      @NonNull SeparatedSpinnerView address3InputTypeSpinner,
      @NonNull TextInputEditText address3TextInputEditText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.aboveAddress2Divider = aboveAddress2Divider;
    this.aboveAddress3Divider = aboveAddress3Divider;
    this.address1ConfirmInputLayout = address1ConfirmInputLayout;
    this.address1ConfirmTextInputEditText = address1ConfirmTextInputEditText;
    this.address1InputDescriptionText = address1InputDescriptionText;
    this.address1InputLayout = address1InputLayout;
    this.address1InputTypeSpinner = address1InputTypeSpinner;
    this.address1TextInputEditText = address1TextInputEditText;
    this.address2AdditionButton = address2AdditionButton;
    this.address2InputLayout = address2InputLayout;
    this.address2InputTypeSpinner = address2InputTypeSpinner;
    this.address2TextInputEditText = address2TextInputEditText;
    this.address3AdditionButton = address3AdditionButton;
    this.address3InputLayout = address3InputLayout;
    this.address3InputTypeSpinner = address3InputTypeSpinner;
    this.address3TextInputEditText = address3TextInputEditText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent still supplies layout parameters, then adds the root
   * only when attachToParent is true; that branch calls addView on parent, so a null parent is not
   * allowed there.
   */
  @NonNull
  public static ViewMailInputIncreasingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mail_input_increasing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ViewMailInputIncreasingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // The seventeen lookups below run top to bottom, and each assigns id before searching, so when
    // one returns null and breaks out, id names exactly that view. Example: with
    // address_2_addition_button absent, eight lookups succeed, the ninth breaks out, the exception
    // message carries that button's resource name, and the eight views after it are never
    // searched.
    missingId: {
      id = R.id.above_address_2_divider;
      View aboveAddress2Divider = ViewBindings.findChildViewById(rootView, id);
      if (aboveAddress2Divider == null) {
        break missingId;
      }
      // Each separator is wrapped as soon as it is found, so its nested bind runs before the
      // remaining lookups of this layout.
      ContentHorizontalSeparatorBinding binding_aboveAddress2Divider = ContentHorizontalSeparatorBinding.bind(aboveAddress2Divider);

      id = R.id.above_address_3_divider;
      View aboveAddress3Divider = ViewBindings.findChildViewById(rootView, id);
      if (aboveAddress3Divider == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding binding_aboveAddress3Divider = ContentHorizontalSeparatorBinding.bind(aboveAddress3Divider);

      id = R.id.address_1_confirm_input_layout;
      TextInputLayout address1ConfirmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (address1ConfirmInputLayout == null) {
        break missingId;
      }

      id = R.id.address_1_confirm_text_input_edit_text;
      PasteInvalidTextInputEditText address1ConfirmTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (address1ConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.address_1_input_description_text;
      TextView address1InputDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (address1InputDescriptionText == null) {
        break missingId;
      }

      id = R.id.address_1_input_layout;
      TextInputLayout address1InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (address1InputLayout == null) {
        break missingId;
      }

      id = R.id.address_1_input_type_spinner;
      SeparatedSpinnerView address1InputTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (address1InputTypeSpinner == null) {
        break missingId;
      }

      id = R.id.address_1_text_input_edit_text;
      TextInputEditText address1TextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (address1TextInputEditText == null) {
        break missingId;
      }

      id = R.id.address_2_addition_button;
      Button address2AdditionButton = ViewBindings.findChildViewById(rootView, id);
      if (address2AdditionButton == null) {
        break missingId;
      }

      id = R.id.address_2_input_layout;
      TextInputLayout address2InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (address2InputLayout == null) {
        break missingId;
      }

      id = R.id.address_2_input_type_spinner;
      SeparatedSpinnerView address2InputTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (address2InputTypeSpinner == null) {
        break missingId;
      }

      id = R.id.address_2_text_input_edit_text;
      TextInputEditText address2TextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (address2TextInputEditText == null) {
        break missingId;
      }

      id = R.id.address_3_addition_button;
      Button address3AdditionButton = ViewBindings.findChildViewById(rootView, id);
      if (address3AdditionButton == null) {
        break missingId;
      }

      id = R.id.address_3_input_layout;
      TextInputLayout address3InputLayout = ViewBindings.findChildViewById(rootView, id);
      if (address3InputLayout == null) {
        break missingId;
      }

      id = R.id.address_3_input_type_spinner;
      SeparatedSpinnerView address3InputTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (address3InputTypeSpinner == null) {
        break missingId;
      }

      id = R.id.address_3_text_input_edit_text;
      TextInputEditText address3TextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (address3TextInputEditText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The arguments
      // must stay in the constructor's parameter order, because several share a type and a swap
      // between them would compile without error.
      return new ViewMailInputIncreasingBinding((ConstraintLayout) rootView, binding_aboveAddress2Divider,
          binding_aboveAddress3Divider, address1ConfirmInputLayout, address1ConfirmTextInputEditText,
          address1InputDescriptionText, address1InputLayout, address1InputTypeSpinner,
          address1TextInputEditText, address2AdditionButton, address2InputLayout,
          address2InputTypeSpinner, address2TextInputEditText, address3AdditionButton,
          address3InputLayout, address3InputTypeSpinner, address3TextInputEditText, bottomDivider);
    }
    // Reached only through a break above; getResourceName turns the numeric id into its
    // package:type/name string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
