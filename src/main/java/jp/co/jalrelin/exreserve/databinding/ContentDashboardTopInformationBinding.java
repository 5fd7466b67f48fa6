/*
 * Binds an inflated top-information panel whose root is a ConstraintLayout, with an icon, a title
 * and a message text. bind finds the three children by id in order, then uses the root itself as
 * the container. It also exposes the container and title again under second field names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentDashboardTopInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView importantTitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout topInformationLayout;

  @NonNull
  public final TextView topInformationTitleText;

  private ContentDashboardTopInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView importantTitle, @NonNull TextView messageText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.importantTitle = importantTitle;
    this.messageText = messageText;
    this.container = container;
    // topInformationLayout, container and getRoot() all return the same root ConstraintLayout;
    // topInformationTitleText is importantTitle.
    this.topInformationLayout = this.container;
    this.topInformationTitleText = this.importantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardTopInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is found by the id named dashboard_reservation_icon, the same id name the
      // dashboard information binding uses.
      id = R.id.dashboard_reservation_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.important_title_text;
      TextView importantTitle = ViewBindings.findChildViewById(rootView, id);
      if (importantTitle == null) {
        break missingId;
      }

      id = R.id.top_info_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ContentDashboardTopInformationBinding((ConstraintLayout) rootView, icon,
          importantTitle, messageText, container);
    }
    // With important_title_text absent, the icon lookup passes and the message names
    // important_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
