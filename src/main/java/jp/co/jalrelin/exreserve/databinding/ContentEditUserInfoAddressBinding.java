/*
 * Holds typed references to the views of an address-editing layout whose root is a LinearLayout,
 * each found by resource ID under the view passed to bind. The static bind method looks the
 * children up in a fixed order and wraps the two separator-like children in
 * ContentHorizontalSeparatorBinding. It then passes everything to the private constructor. The
 * first lookup that returns null ends the search and raises a NullPointerException naming that ID.
 * The constructor then fills a second set of public fields that point at the same views, so two
 * names reach one object and nothing is looked up twice.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.search.SeparatedSpinnerView;

public final class ContentEditUserInfoAddressBinding implements ViewBinding {
  @NonNull
  public final ContentHorizontalSeparatorBinding bottomSeparator;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText cityText;

  @NonNull
  public final TextView description;

  /**
   * Returned by getRoot; it is the same object as rootLayoutAlias, since bind casts the one passed
   * view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final TextInputLayout lineInputLayout;

  @NonNull
  public final TextInputEditText lineText;

  @NonNull
  public final SeparatedSpinnerView stateSpinner;

  @NonNull
  public final SeparatedSpinnerView nearestStationSpinner;

  @NonNull
  public final TextInputLayout postCodeInputLayout;

  @NonNull
  public final TextInputEditText postCodeText;

  /**
   * Bound as a separator binding over the view with ID address_input_helper_text, so only that
   * view's LinearLayout root is reachable through this field.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding addressInputHelperText;

  /**
   * This field and the eight after it are not looked up; the constructor copies them from the
   * fields above. For example, editUserInfoAddressCityText is the same TextInputEditText as
   * cityText, so text set through one reads back through the other.
   */
  @NonNull
  public final TextInputLayout editUserInfoAddressCityInputLayout;

  @NonNull
  public final TextInputEditText editUserInfoAddressCityText;

  @NonNull
  public final TextView editUserInfoAddressDescription;

  @NonNull
  public final TextInputLayout editUserInfoAddressLineInputLayout;

  @NonNull
  public final TextInputEditText editUserInfoAddressLineText;

  @NonNull
  public final SeparatedSpinnerView editUserInfoAddressStateSpinner;

  @NonNull
  public final SeparatedSpinnerView editUserInfoNearestStationSpinner;

  @NonNull
  public final TextInputLayout editUserInfoPostCodeInputLayout;

  @NonNull
  public final TextInputEditText editUserInfoPostCodeText;

  @NonNull
  public final ContentEditUserInfoAddressBinding addressBlock;

  /**
   * Takes the thirteen objects gathered in bind and stores them before deriving the alias fields.
   */
  private ContentEditUserInfoAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ContentHorizontalSeparatorBinding bottomSeparator,
      @NonNull TextInputLayout cityInputLayout, @NonNull TextInputEditText cityText,
      @NonNull TextView description, @NonNull LinearLayout rootLayoutAlias,
      @NonNull TextInputLayout lineInputLayout, @NonNull TextInputEditText lineText,
      @NonNull SeparatedSpinnerView stateSpinner,
      @NonNull SeparatedSpinnerView nearestStationSpinner,
      @NonNull TextInputLayout postCodeInputLayout, @NonNull TextInputEditText postCodeText, @NonNull ContentHorizontalSeparatorBinding addressInputHelperText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cityInputLayout = cityInputLayout;
    this.cityText = cityText;
    this.description = description;
    this.rootLayoutAlias = rootLayoutAlias;
    this.lineInputLayout = lineInputLayout;
    this.lineText = lineText;
    this.stateSpinner = stateSpinner;
    this.nearestStationSpinner = nearestStationSpinner;
    this.postCodeInputLayout = postCodeInputLayout;
    this.postCodeText = postCodeText;
    this.addressInputHelperText = addressInputHelperText;
    // Each alias reads the field assigned just above, so the alias assignments must come after the
    // direct ones.
    this.editUserInfoAddressCityInputLayout = this.cityInputLayout;
    this.editUserInfoAddressCityText = this.cityText;
    this.editUserInfoAddressDescription = this.description;
    this.editUserInfoAddressLineInputLayout = this.lineInputLayout;
    this.editUserInfoAddressLineText = this.lineText;
    this.editUserInfoAddressStateSpinner = this.stateSpinner;
    this.editUserInfoNearestStationSpinner = this.nearestStationSpinner;
    this.editUserInfoPostCodeInputLayout = this.postCodeInputLayout;
    this.editUserInfoPostCodeText = this.postCodeText;
    // Last step: the binding refers to itself through addressBlock, so callers holding that field
    // get this same instance.
    this.addressBlock = this;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditUserInfoAddressBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break out of the labeled block, it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.edit_user_info_address_bottom_separator;
      // If the bottom separator is absent, control skips the whole if block and falls to the throw
      // with id still set to this separator's ID.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator != null) {
        // Wrapping the separator casts it to LinearLayout, so a separator of another type fails
        // with ClassCastException, not the missing-ID exception.
        ContentHorizontalSeparatorBinding binding_bottomSeparator = ContentHorizontalSeparatorBinding.bind(bottomSeparator);
        id = R.id.edit_user_info_address_city_input_layout;
        TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (cityInputLayout == null) {
          break missingId;
        }

        id = R.id.edit_user_info_address_city_text;
        TextInputEditText cityText = ViewBindings.findChildViewById(rootView, id);
        if (cityText == null) {
          break missingId;
        }

        id = R.id.edit_user_info_address_description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
          break missingId;
        }

        // The root is cast only after three lookups have succeeded; a root that is not a
        // LinearLayout fails here with ClassCastException.
        LinearLayout rootLayoutAlias = (LinearLayout) rootView;

        id = R.id.edit_user_info_address_line_input_layout;
        TextInputLayout lineInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (lineInputLayout == null) {
          break missingId;
        }

        id = R.id.edit_user_info_address_line_text;
        TextInputEditText lineText = ViewBindings.findChildViewById(rootView, id);
        if (lineText == null) {
          break missingId;
        }

        id = R.id.edit_user_info_address_state_spinner;
        SeparatedSpinnerView stateSpinner = ViewBindings.findChildViewById(rootView, id);
        if (stateSpinner == null) {
          break missingId;
        }

        id = R.id.edit_user_info_nearest_station_spinner;
        SeparatedSpinnerView nearestStationSpinner = ViewBindings.findChildViewById(rootView, id);
        if (nearestStationSpinner == null) {
          break missingId;
        }

        id = R.id.edit_user_info_post_code_input_layout;
        TextInputLayout postCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (postCodeInputLayout == null) {
          break missingId;
        }

        id = R.id.edit_user_info_post_code_text;
        TextInputEditText postCodeText = ViewBindings.findChildViewById(rootView, id);
        if (postCodeText == null) {
          break missingId;
        }
      // Final lookup; the helper-text view is wrapped as a separator binding like the bottom
      // separator, and only once it is found does the constructor run.
      id = jp.co.jalrelin.exreserve.exride.R.id.address_input_helper_text;
      View addressInputHelperTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressInputHelperTextView == null) {
        break missingId;
      }
      ContentHorizontalSeparatorBinding addressInputHelperText = ContentHorizontalSeparatorBinding.bind(addressInputHelperTextView);

        return new ContentEditUserInfoAddressBinding((LinearLayout) rootView, binding_bottomSeparator,
            cityInputLayout, cityText, description, rootLayoutAlias, lineInputLayout, lineText,
            stateSpinner, nearestStationSpinner, postCodeInputLayout, postCodeText, addressInputHelperText);
      }
    }
    // Turns the numeric ID into its full resource name for the message. For example, a missing
    // city field gives a message ending in id/edit_user_info_address_city_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
