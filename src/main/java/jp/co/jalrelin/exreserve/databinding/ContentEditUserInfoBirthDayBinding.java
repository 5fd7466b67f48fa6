/*
 * Binds a LinearLayout root holding one BirthDayInputView, found by ID in bind and handed to the
 * private constructor, or else reported by a NullPointerException naming the missing ID.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView;

public final class ContentEditUserInfoBirthDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BirthDayInputView birthDayInput;

  private ContentEditUserInfoBirthDayBinding(@NonNull LinearLayout rootView,
      @NonNull BirthDayInputView birthDayInput) {
    this.rootView = rootView;
    this.birthDayInput = birthDayInput;
  }

  /**
   * The root view of the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoBirthDayBinding}.
   */
  @NonNull
  public static ContentEditUserInfoBirthDayBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the code after the labeled block can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.edit_user_info_birth_day_input;
      BirthDayInputView birthDayInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDayInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a root of another type
      // fails here with ClassCastException.
      return new ContentEditUserInfoBirthDayBinding((LinearLayout) rootView, birthDayInput);
    }
    // Converts the missing view's ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
