/*
 * Binds the credit-card input layout, a LinearLayout from view_input_credit_card holding a
 * Material TextInputLayout and the TextInputEditText for the card number. inflate creates the view
 * unattached, adds it to parent only on request, and then calls bind. bind resolves the input
 * layout first and the edit text second, throwing a NullPointerException with the resource name of
 * the first child it fails to find.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewInputCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout creditCardInputLayout;

  @NonNull
  public final TextInputEditText creditCardNumber;

  private ViewInputCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout creditCardInputLayout,
      @NonNull TextInputEditText creditCardNumber) {
    this.rootView = rootView;
    this.creditCardInputLayout = creditCardInputLayout;
    this.creditCardNumber = creditCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params here; attachToParent alone decides whether
    // the view is added.
    View root = inflater.inflate(R.layout.view_input_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputCreditCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The layout id has a double underscore, credit_card__input_layout, which the field name
      // creditCardInputLayout does not carry.
      id = R.id.credit_card__input_layout;
      TextInputLayout creditCardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInputLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      TextInputEditText creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      // Both lookups passed; the cast needs the root to be a LinearLayout.
      return new ViewInputCreditCardBinding((LinearLayout) rootView, creditCardInputLayout,
          creditCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
