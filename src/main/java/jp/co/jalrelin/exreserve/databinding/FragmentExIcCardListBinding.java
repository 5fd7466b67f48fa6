/*
 * Binds the views of the fragment_ex_ic_card_list layout to typed fields, one of which is a nested
 * binding. inflate creates the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind finds each required child by id, wraps the view_ic_card_add_item view in
 * ViewIcCardAddItemBinding, and returns a new instance, or throws with the first missing id.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentExIcCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addItemLayout;

  @NonNull
  public final RecyclerView icCardList;

  /**
   * Holds a nested binding for the view found under view_ic_card_add_item rather than the view
   * itself, so its contents are reached through that binding's fields.
   */
  @NonNull
  public final ViewIcCardAddItemBinding viewIcCardAddItem;

  private FragmentExIcCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addItemLayout, @NonNull RecyclerView icCardList,
      @NonNull ViewIcCardAddItemBinding viewIcCardAddItem) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.icCardList = icCardList;
    this.viewIcCardAddItem = viewIcCardAddItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExIcCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ex_ic_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExIcCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_item_layout;
      LinearLayout addItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.ic_card_list;
      RecyclerView icCardList = ViewBindings.findChildViewById(rootView, id);
      if (icCardList == null) {
        break missingId;
      }

      id = R.id.view_ic_card_add_item;
      // Looked up as a plain View, because only its presence is checked here before it is wrapped.
      View viewIcCardAddItem = ViewBindings.findChildViewById(rootView, id);
      if (viewIcCardAddItem == null) {
        break missingId;
      }
      // The nested binding is built only after the view is found. Anything thrown inside this call
      // propagates from here before the outer instance exists.
      ViewIcCardAddItemBinding binding_viewIcCardAddItem = ViewIcCardAddItemBinding.bind(viewIcCardAddItem);

      // A root that is not a ConstraintLayout fails this cast.
      return new FragmentExIcCardListBinding((ConstraintLayout) rootView, addItemLayout, icCardList,
          binding_viewIcCardAddItem);
    }
    // id holds the lookup that broke out. For example, if add_item_layout is absent, the message
    // names add_item_layout even when other views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
