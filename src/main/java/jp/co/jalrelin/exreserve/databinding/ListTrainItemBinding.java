/*
 * Binds the views of an inflated train list row to typed fields and exposes the row's root
 * LinearLayout. There is no `inflate` method, so callers must pass in a view built elsewhere.
 * `bind` checks six child ids in order and throws on the first one missing. The root is stored
 * three ways: as `rootView`, `itemLayout` and `trainItemLayout`.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ListTrainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hiddenTrainDescription;

  @NonNull
  public final ImageView iconGeneralAttention;

  /**
   * Is the root itself, not a child: `bind` casts rootView into this field instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout trainItemDetail;

  @NonNull
  public final TextView trainItemMessage;

  @NonNull
  public final LinearLayout trainItemMessageLayout;

  @NonNull
  public final ImageView trainListItemDiscountable;

  /**
   * Refers to the same LinearLayout as `itemLayout`, and hence as the root. Writes through either
   * name affect one object.
   */
  @NonNull
  public final LinearLayout trainItemLayout;

  private ListTrainItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hiddenTrainDescription, @NonNull ImageView iconGeneralAttention,
      @NonNull LinearLayout trainItemDetail, @NonNull LinearLayout itemLayout,
      @NonNull TextView trainItemMessage, @NonNull LinearLayout trainItemMessageLayout,
      @NonNull ImageView trainListItemDiscountable) {
    this.rootView = rootView;
    this.hiddenTrainDescription = hiddenTrainDescription;
    this.iconGeneralAttention = iconGeneralAttention;
    this.itemLayout = itemLayout;
    this.trainItemDetail = trainItemDetail;
    this.trainItemMessage = trainItemMessage;
    this.trainItemMessageLayout = trainItemMessageLayout;
    this.trainListItemDiscountable = trainListItemDiscountable;
    // Copies `itemLayout` and so must stay after that field's assignment; both names then hold one
    // reference.
    this.trainItemLayout = this.itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires an already inflated row; there is no `inflate` here to build one.
   */
  @NonNull
  public static ListTrainItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hidden_train_description;
      TextView hiddenTrainDescription = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTrainDescription == null) {
        break missingId;
      }

      id = R.id.icon_general_attention;
      ImageView iconGeneralAttention = ViewBindings.findChildViewById(rootView, id);
      if (iconGeneralAttention == null) {
        break missingId;
      }

      id = R.id.train_item_detail;
      LinearLayout trainItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (trainItemDetail == null) {
        break missingId;
      }

      // The root is cast here rather than found with `findChildViewById`, because that call never
      // matches rootView itself. A non-LinearLayout root throws ClassCastException at this point,
      // after three lookups have passed.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.train_item_message;
      TextView trainItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (trainItemMessage == null) {
        break missingId;
      }

      id = R.id.train_item_message_layout;
      LinearLayout trainItemMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainItemMessageLayout == null) {
        break missingId;
      }

      id = R.id.train_list_item_discountable;
      ImageView trainListItemDiscountable = ViewBindings.findChildViewById(rootView, id);
      if (trainListItemDiscountable == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as `itemLayout`, which is how the
      // three root fields end up naming one view.
      return new ListTrainItemBinding((LinearLayout) rootView, hiddenTrainDescription,
          iconGeneralAttention, trainItemDetail, itemLayout, trainItemMessage,
          trainItemMessageLayout, trainListItemDiscountable);
    }
    // `id` still holds the first id that was not found; its resource name goes into the
    // NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
