/*
 * Binds a layout whose root is itself a MailInputIncreasingView. No child lookups happen, and
 * every public field refers to that root.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.jalrelin.exreserve.view.mail.MailInputIncreasingView;

public final class ContentEditUserInfoMailIncreasingBinding implements ViewBinding {
  @NonNull
  private final MailInputIncreasingView rootView;

  /**
   * The root view itself.
   */
  @NonNull
  public final MailInputIncreasingView mailInputView;

  /**
   * Set from the constructor's rootView argument; through bind, that is the same object as
   * mailInputView.
   */
  @NonNull
  public final MailInputIncreasingView editUserInfoMailInputBox;

  private ContentEditUserInfoMailIncreasingBinding(@NonNull MailInputIncreasingView rootView,
      @NonNull MailInputIncreasingView mailInputView) {
    this.rootView = rootView;
    this.mailInputView = mailInputView;
    this.editUserInfoMailInputBox = rootView;
  }

  /**
   * The root view of the layout.
   */
  @Override
  @NonNull
  public MailInputIncreasingView getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ContentEditUserInfoMailIncreasingBinding}.
   */
  @NonNull
  public static ContentEditUserInfoMailIncreasingBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-ID path used by bindings that look up
    // children; it throws before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException; the same cast is repeated for the
    // constructor's first argument.
    MailInputIncreasingView mailInputView = (MailInputIncreasingView) rootView;

    return new ContentEditUserInfoMailIncreasingBinding((MailInputIncreasingView) rootView,
        mailInputView);
  }
}
