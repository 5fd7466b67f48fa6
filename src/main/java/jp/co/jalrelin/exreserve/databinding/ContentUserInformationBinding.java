/*
 * Gives typed access to the children of a ConstraintLayout whose views are named for the user's
 * name, honorific, membership status and last login. bind finds six required children in a fixed
 * order, throws a NullPointerException naming the first missing id, and passes the found views to
 * the private constructor. The constructor also sets three alias fields to the same objects as
 * other fields, so one view can be reached under two names.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ContentUserInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the id barrier, which differs from the field name.
   */
  @NonNull
  public final Barrier userInfoBarrier;

  @NonNull
  public final TextView dashboardLastLoginDate;

  @NonNull
  public final TextView dashboardLastLoginTitle;

  @NonNull
  public final TextView dashboardUserInfoName;

  @NonNull
  public final TextView honorificPrefix;

  @NonNull
  public final TextView membershipStatus;

  /**
   * lastLoginText, membershipStatusText and userNameText are not looked up; the constructor sets
   * them to dashboardLastLoginDate, membershipStatus and dashboardUserInfoName, so changes made
   * through either name reach one view.
   */
  @NonNull
  public final TextView lastLoginText;

  @NonNull
  public final TextView membershipStatusText;

  @NonNull
  public final TextView userNameText;

  /**
   * Takes only the six looked-up views; the three alias fields are derived from them here.
   */
  private ContentUserInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier userInfoBarrier, @NonNull TextView dashboardLastLoginDate,
      @NonNull TextView dashboardLastLoginTitle, @NonNull TextView dashboardUserInfoName,
      @NonNull TextView honorificPrefix, @NonNull TextView membershipStatus) {
    this.rootView = rootView;
    this.userInfoBarrier = userInfoBarrier;
    this.dashboardLastLoginDate = dashboardLastLoginDate;
    this.dashboardLastLoginTitle = dashboardLastLoginTitle;
    this.dashboardUserInfoName = dashboardUserInfoName;
    this.honorificPrefix = honorificPrefix;
    this.membershipStatus = membershipStatus;
    this.lastLoginText = this.dashboardLastLoginDate;
    this.membershipStatusText = this.membershipStatus;
    this.userNameText = this.dashboardUserInfoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier userInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBarrier == null) {
        break missingId;
      }

      id = R.id.dashboard_last_login_date;
      TextView dashboardLastLoginDate = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLastLoginDate == null) {
        break missingId;
      }

      id = R.id.dashboard_last_login_title;
      TextView dashboardLastLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLastLoginTitle == null) {
        break missingId;
      }

      id = R.id.dashboard_user_info_name;
      TextView dashboardUserInfoName = ViewBindings.findChildViewById(rootView, id);
      if (dashboardUserInfoName == null) {
        break missingId;
      }

      id = R.id.honorific_prefix;
      TextView honorificPrefix = ViewBindings.findChildViewById(rootView, id);
      if (honorificPrefix == null) {
        break missingId;
      }

      id = R.id.membership_status;
      TextView membershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (membershipStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ContentUserInformationBinding((ConstraintLayout) rootView, userInfoBarrier,
          dashboardLastLoginDate, dashboardLastLoginTitle, dashboardUserInfoName, honorificPrefix,
          membershipStatus);
    }
    // With both dashboard_last_login_title and membership_status missing, only
    // dashboard_last_login_title is named, because the first null ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
