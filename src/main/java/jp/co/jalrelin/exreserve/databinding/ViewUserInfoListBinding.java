/*
 * Binds the view_user_info_list layout, a LinearLayout with six InfoItemView rows. inflate creates
 * the layout and calls bind, which finds the rows by ID in declaration order and passes them to
 * the private constructor. The constructor also stores each row a second time under a
 * userInfoList-prefixed name. A missing row ends binding with an exception naming its ID.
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

import jp.co.jalrelin.exreserve.exride.R;
import jp.co.jalrelin.exreserve.view.info.InfoItemView;

public final class ViewUserInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoItemView birthDay;

  @NonNull
  public final InfoItemView contract;

  @NonNull
  public final InfoItemView exIc;

  /**
   * This field named id is an InfoItemView row, unrelated to the int id that bind uses for
   * resource IDs.
   */
  @NonNull
  public final InfoItemView id;

  @NonNull
  public final InfoItemView name;

  @NonNull
  public final InfoItemView suica;

  /**
   * Each userInfoList field refers to the same view as the short-named field it is copied from.
   */
  @NonNull
  public final InfoItemView userInfoListBirthDay;

  @NonNull
  public final InfoItemView userInfoListContract;

  @NonNull
  public final InfoItemView userInfoListExIc;

  @NonNull
  public final InfoItemView userInfoListId;

  @NonNull
  public final InfoItemView userInfoListName;

  @NonNull
  public final InfoItemView userInfoListSuica;

  /**
   * Six views come in, and twelve public fields go out.
   */
  private ViewUserInfoListBinding(@NonNull LinearLayout rootView, @NonNull InfoItemView birthDay,
      @NonNull InfoItemView contract, @NonNull InfoItemView exIc, @NonNull InfoItemView id,
      @NonNull InfoItemView name, @NonNull InfoItemView suica) {
    this.rootView = rootView;
    this.birthDay = birthDay;
    this.contract = contract;
    this.exIc = exIc;
    this.id = id;
    this.name = name;
    this.suica = suica;
    this.userInfoListBirthDay = this.birthDay;
    this.userInfoListContract = this.contract;
    this.userInfoListExIc = this.exIc;
    this.userInfoListId = this.id;
    this.userInfoListName = this.name;
    this.userInfoListSuica = this.suica;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.view_user_info_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInfoListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, with its ID still in id.
    int id;
    // The first missing row in this order is the one reported. If ex_ic and suica were both
    // absent, the message would name user_info_list_ex_ic.
    missingId: {
      id = R.id.user_info_list_birth_day;
      InfoItemView birthDay = ViewBindings.findChildViewById(rootView, id);
      if (birthDay == null) {
        break missingId;
      }

      id = R.id.user_info_list_contract;
      InfoItemView contract = ViewBindings.findChildViewById(rootView, id);
      if (contract == null) {
        break missingId;
      }

      id = R.id.user_info_list_ex_ic;
      InfoItemView exIc = ViewBindings.findChildViewById(rootView, id);
      if (exIc == null) {
        break missingId;
      }

      id = R.id.user_info_list_id;
      // The int local already uses the name id, so the row found under user_info_list_id is held
      // in id_ until it reaches the constructor's id parameter.
      InfoItemView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.user_info_list_name;
      InfoItemView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_info_list_suica;
      InfoItemView suica = ViewBindings.findChildViewById(rootView, id);
      if (suica == null) {
        break missingId;
      }

      // Argument order must match the constructor's: all six are InfoItemView, so a swap would
      // still compile. The cast requires a LinearLayout root.
      return new ViewUserInfoListBinding((LinearLayout) rootView, birthDay, contract, exIc, id_,
          name, suica);
    }
    // Reached only after a break, when id holds the ID of the first row not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
