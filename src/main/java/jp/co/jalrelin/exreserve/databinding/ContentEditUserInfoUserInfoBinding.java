/*
 * Binds a layout whose root is itself a UserInfoListView, so bind does no child lookups and every
 * public field refers to that root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.jalrelin.exreserve.view.info.UserInfoListView;

public final class ContentEditUserInfoUserInfoBinding implements ViewBinding {
  @NonNull
  private final UserInfoListView rootView;

  /**
   * The root view itself.
   */
  @NonNull
  public final UserInfoListView userInfoList;

  /**
   * Set from the constructor's rootView argument; through bind, it is the same object as
   * userInfoList.
   */
  @NonNull
  public final UserInfoListView editUserInfoUserInfoList;

  private ContentEditUserInfoUserInfoBinding(@NonNull UserInfoListView rootView,
      @NonNull UserInfoListView userInfoList) {
    this.rootView = rootView;
    this.userInfoList = userInfoList;
    this.editUserInfoUserInfoList = rootView;
  }

  /**
   * The root view of the layout.
   */
  @Override
  @NonNull
  public UserInfoListView getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoUserInfoBinding}.
   */
  @NonNull
  public static ContentEditUserInfoUserInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    UserInfoListView userInfoList = (UserInfoListView) rootView;

    return new ContentEditUserInfoUserInfoBinding((UserInfoListView) rootView, userInfoList);
  }
}
