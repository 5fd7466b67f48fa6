/*
 * Wraps a card-information layout rooted in a LinearLayout, holding one text view and three
 * InfoItemView children. inflate creates the view tree and passes its root to bind. bind looks up
 * the four children by ID in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws an exception naming the first missing ID. The InfoItemView fields are
 * exposed as they are, and their contents are set through that class.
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

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class ViewCreditCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditInfoAuthenticateText;

  @NonNull
  public final InfoItemView creditInfoCompany;

  @NonNull
  public final InfoItemView creditInfoDate;

  @NonNull
  public final InfoItemView creditInfoNumber;

  private ViewCreditCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditInfoAuthenticateText, @NonNull InfoItemView creditInfoCompany,
      @NonNull InfoItemView creditInfoDate, @NonNull InfoItemView creditInfoNumber) {
    this.rootView = rootView;
    this.creditInfoAuthenticateText = creditInfoAuthenticateText;
    this.creditInfoCompany = creditInfoCompany;
    this.creditInfoDate = creditInfoDate;
    this.creditInfoNumber = creditInfoNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Adding to parent happens
    // below, only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_credit_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.credit_info_authenticate_text;
      TextView creditInfoAuthenticateText = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoAuthenticateText == null) {
        break missingId;
      }

      id = R.id.credit_info_company;
      // The view with this ID must be an InfoItemView or a subclass of it. Any other class throws
      // ClassCastException on assignment.
      InfoItemView creditInfoCompany = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoCompany == null) {
        break missingId;
      }

      id = R.id.credit_info_date;
      InfoItemView creditInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoDate == null) {
        break missingId;
      }

      id = R.id.credit_info_number;
      InfoItemView creditInfoNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewCreditCardInfoBinding((LinearLayout) rootView, creditInfoAuthenticateText,
          creditInfoCompany, creditInfoDate, creditInfoNumber);
    }
    // Reached only through a break, with id set to the first lookup that failed. For example, if
    // credit_info_date is missing, it is reported even when credit_info_number is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
