/*
 * Binds the views of the view_agt_inquiry_number_item layout to typed fields. Use `inflate` to
 * build the layout, or `bind` for one that already exists. `bind` looks up five child ids in a
 * fixed order and throws on the first one absent. The separator is wrapped in a
 * `ContentHorizontalSeparatorBinding`. Two extra fields are aliases that the constructor fills
 * from the content and title fields.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewAgtInquiryNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agtInquiryNumberContent;

  @NonNull
  public final ImageView agtInquiryNumberIcon;

  @NonNull
  public final TextView agtInquiryNumberTitle;

  @NonNull
  public final ImageView externalLinkIcon;

  /**
   * Holds the separator's own binding, produced by `ContentHorizontalSeparatorBinding.bind`,
   * rather than the raw view.
   */
  @NonNull
  public final ContentHorizontalSeparatorBinding viewAgtInquiryNumberItemSeparator;

  /**
   * Same TextView as `agtInquiryNumberContent`; it is not looked up separately.
   */
  @NonNull
  public final TextView inquiryNumberText;

  /**
   * Same TextView as `agtInquiryNumberTitle`; it is not looked up separately.
   */
  @NonNull
  public final TextView inquiryNumberTitleText;

  private ViewAgtInquiryNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agtInquiryNumberContent, @NonNull ImageView agtInquiryNumberIcon,
      @NonNull TextView agtInquiryNumberTitle, @NonNull ImageView externalLinkIcon,
      @NonNull ContentHorizontalSeparatorBinding viewAgtInquiryNumberItemSeparator) {
    this.rootView = rootView;
    this.agtInquiryNumberContent = agtInquiryNumberContent;
    this.agtInquiryNumberIcon = agtInquiryNumberIcon;
    this.agtInquiryNumberTitle = agtInquiryNumberTitle;
    this.externalLinkIcon = externalLinkIcon;
    this.viewAgtInquiryNumberItemSeparator = viewAgtInquiryNumberItemSeparator;
    // Both aliases read fields assigned just above, so these two lines must stay after them.
    // Otherwise the aliases would not share references with their sources.
    this.inquiryNumberText = this.agtInquiryNumberContent;
    this.inquiryNumberTitleText = this.agtInquiryNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAgtInquiryNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that `bind` gets the layout root, then attaches manually. A
    // null parent with attachToParent true throws in `addView`.
    View root = inflater.inflate(R.layout.view_agt_inquiry_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAgtInquiryNumberItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agt_inquiry_number_content;
      TextView agtInquiryNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (agtInquiryNumberContent == null) {
        break missingId;
      }

      id = R.id.agt_inquiry_number_icon;
      ImageView agtInquiryNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (agtInquiryNumberIcon == null) {
        break missingId;
      }

      id = R.id.agt_inquiry_number_title;
      TextView agtInquiryNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (agtInquiryNumberTitle == null) {
        break missingId;
      }

      id = R.id.external_link_icon;
      ImageView externalLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIcon == null) {
        break missingId;
      }

      id = R.id.view_agt_inquiry_number_item_separator;
      // The separator only needs to exist here, so it is fetched as a plain View and typed by the
      // nested binding below.
      View viewAgtInquiryNumberItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewAgtInquiryNumberItemSeparator == null) {
        break missingId;
      }
      // Runs only when the separator was found; any exception from the nested `bind` passes
      // straight to the caller.
      ContentHorizontalSeparatorBinding binding_viewAgtInquiryNumberItemSeparator = ContentHorizontalSeparatorBinding.bind(viewAgtInquiryNumberItemSeparator);

      // Reached only when all five lookups succeed; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new ViewAgtInquiryNumberItemBinding((LinearLayout) rootView, agtInquiryNumberContent,
          agtInquiryNumberIcon, agtInquiryNumberTitle, externalLinkIcon,
          binding_viewAgtInquiryNumberItemSeparator);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
