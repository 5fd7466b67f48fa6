/*
 * Binds the views of the fragment_ex_ic_card_edit_list layout to typed fields. inflate builds the
 * layout without attaching it, adds it to the parent if asked, and hands the root to bind. bind
 * looks up each required child by id and either returns an instance holding all of them or throws
 * with the first id it could not find. The constructor is private, so instances come only from
 * these two methods.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class FragmentExIcCardEditListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button icCardInputButton;

  @NonNull
  public final RecyclerView icCardList;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private FragmentExIcCardEditListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button icCardInputButton,
      @NonNull RecyclerView icCardList) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.icCardInputButton = icCardInputButton;
    this.icCardList = icCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExIcCardEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is the view bind needs. The parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_ex_ic_card_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExIcCardEditListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ic_card_input_button;
      Button icCardInputButton = ViewBindings.findChildViewById(rootView, id);
      if (icCardInputButton == null) {
        break missingId;
      }

      id = R.id.ic_card_list;
      RecyclerView icCardList = ViewBindings.findChildViewById(rootView, id);
      if (icCardList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new FragmentExIcCardEditListBinding((ConstraintLayout) rootView, bottomLayout,
          icCardInputButton, icCardList);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // layout that lacks ic_card_list but has the other two views reports ic_card_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
