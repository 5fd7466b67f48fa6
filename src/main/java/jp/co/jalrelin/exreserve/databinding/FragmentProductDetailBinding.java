/*
 * Wraps the fragment_product_detail layout, whose one required child is an included view bound
 * through ContentFixDetailBinding. inflate builds the tree and passes its root to bind. bind looks
 * up content_fix_detail, wraps it in the nested binding and stores it in a new instance, or throws
 * a NullPointerException naming the id if it is absent.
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

public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding that gives access to the included view's own children.
   */
  @NonNull
  public final ContentFixDetailBinding contentFixDetail;

  private FragmentProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ContentFixDetailBinding contentFixDetail) {
    this.rootView = rootView;
    this.contentFixDetail = contentFixDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_fix_detail;
      View contentFixDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentFixDetail == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, and that binding's own bind handles
      // what lies inside it.
      ContentFixDetailBinding binding_contentFixDetail = ContentFixDetailBinding.bind(contentFixDetail);

      return new FragmentProductDetailBinding((LinearLayout) rootView, binding_contentFixDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
