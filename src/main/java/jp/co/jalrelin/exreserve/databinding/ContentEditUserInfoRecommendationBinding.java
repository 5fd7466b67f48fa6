/*
 * Binds a LinearLayout root holding a recommendation description, a recommendation switch and an
 * email switch. bind finds the three in that order and throws with the resource name of the first
 * ID not found. recommendInfoSwitch is a second name for the recommendation switch, set in the
 * constructor.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.SwitchableTextView;

public final class ContentEditUserInfoRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchableTextView recommendSwitch;

  /**
   * Found by the email_switch ID, after the description and the recommendation switch.
   */
  @NonNull
  public final SwitchableTextView emailSwitch;

  /**
   * Same SwitchableTextView as recommendSwitch, copied in the constructor and not looked up.
   */
  @NonNull
  public final SwitchableTextView recommendInfoSwitch;

  private ContentEditUserInfoRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull SwitchableTextView recommendSwitch, @NonNull SwitchableTextView emailSwitch) {
    this.rootView = rootView;
    this.description = description;
    this.recommendSwitch = recommendSwitch;
    this.emailSwitch = emailSwitch;
    this.recommendInfoSwitch = this.recommendSwitch;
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
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoRecommendationBinding}.
   */
  @NonNull
  public static ContentEditUserInfoRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the ID being looked up so that, after a break, the throw names the missing view.
      id = R.id.recommend_info_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The recommendation switch is found by recommend_info_switch, which matches the name of the
      // alias field rather than recommendSwitch.
      id = R.id.recommend_info_switch;
      SwitchableTextView recommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendSwitch == null) {
        break missingId;
      }
      // Last lookup; the constructor runs only when all three views are present.
      id = jp.co.jalrelin.exreserve.exride.R.id.email_switch;
      SwitchableTextView emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      // The root is cast here, after every child is found, so a non-LinearLayout root fails with
      // ClassCastException.
      return new ContentEditUserInfoRecommendationBinding((LinearLayout) rootView, description,
          recommendSwitch, emailSwitch);
    }
    // Turns the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
