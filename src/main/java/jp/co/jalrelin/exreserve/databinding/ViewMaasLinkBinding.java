/*
 * Wraps an already inflated card view and gives typed references to its two image views and two
 * text views, each found once by id in bind. bind is the only way in: it looks up each child in a
 * fixed order, and on success passes them with the root to the private constructor. Every public
 * field is therefore set once and is never null afterwards.
 */
package jp.co.jalrelin.exreserve.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.jalrelin.exreserve.exride.R;

public final class ViewMaasLinkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView externalLinkIcon;

  @NonNull
  public final TextView maasLinkContent;

  @NonNull
  public final ImageView maasLinkIcon;

  @NonNull
  public final TextView maasLinkTitle;

  private ViewMaasLinkBinding(@NonNull CardView rootView, @NonNull ImageView externalLinkIcon,
      @NonNull TextView maasLinkContent, @NonNull ImageView maasLinkIcon,
      @NonNull TextView maasLinkTitle) {
    this.rootView = rootView;
    this.externalLinkIcon = externalLinkIcon;
    this.maasLinkContent = maasLinkContent;
    this.maasLinkIcon = maasLinkIcon;
    this.maasLinkTitle = maasLinkTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView, because the final cast throws ClassCastException otherwise.
   */
  @NonNull
  public static ViewMaasLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported.
    int id;
    // A lookup that returns null breaks out of this block, and control falls to the lines below
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.external_link_icon;
      ImageView externalLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkIcon == null) {
        break missingId;
      }

      id = R.id.maas_link_content;
      TextView maasLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (maasLinkContent == null) {
        break missingId;
      }

      id = R.id.maas_link_icon;
      ImageView maasLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (maasLinkIcon == null) {
        break missingId;
      }

      id = R.id.maas_link_title;
      TextView maasLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (maasLinkTitle == null) {
        break missingId;
      }

      return new ViewMaasLinkBinding((CardView) rootView, externalLinkIcon, maasLinkContent,
          maasLinkIcon, maasLinkTitle);
    }
    // For example, if maas_link_icon is absent, the first two lookups succeed, the third breaks
    // out, and the message names that id's resource; the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
