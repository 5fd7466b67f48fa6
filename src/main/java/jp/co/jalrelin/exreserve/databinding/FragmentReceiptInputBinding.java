/*
 * Holds direct references to the views of the receipt input layout: a RelativeLayout root, two
 * TextInputEditText fields, a bottom FrameLayout and an IconButton. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind resolves the four children by id once
 * and hands them to the private constructor, so callers read fields instead of searching the tree.
 * If any child is absent, binding stops with a NullPointerException that names the id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.IconButton;

public final class FragmentReceiptInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final TextInputEditText companyNameEditText;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final IconButton receiptPreviewButton;

  private FragmentReceiptInputBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomButtonLayout, @NonNull TextInputEditText companyNameEditText,
      @NonNull TextInputEditText nameInputEditText, @NonNull IconButton receiptPreviewButton) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.companyNameEditText = companyNameEditText;
    this.nameInputEditText = nameInputEditText;
    this.receiptPreviewButton = receiptPreviewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so parent can still supply layout params
    // while adding it is left to the next step; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_receipt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptInputBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the constructor and lands on the throw below, with id
    // still holding the lookup that failed; if company_name_edit_text and receipt_preview_button
    // are both absent, the message names company_name_edit_text because it is checked first.
    missingId: {
      id = R.id.bottom_button_layout;
      FrameLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.company_name_edit_text;
      TextInputEditText companyNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEditText == null) {
        break missingId;
      }

      id = R.id.name_input_edit_text;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.receipt_preview_button;
      IconButton receiptPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptPreviewButton == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException, even after all four lookups have succeeded.
      return new FragmentReceiptInputBinding((RelativeLayout) rootView, bottomButtonLayout,
          companyNameEditText, nameInputEditText, receiptPreviewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
