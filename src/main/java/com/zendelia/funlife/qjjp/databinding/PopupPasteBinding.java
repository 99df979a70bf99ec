/*
 * Wraps the popup_paste layout, a LinearLayout root holding hint, title and tvContent TextViews,
 * an ivClose ImageView and two ShapeTextViews, tvCopyOther and tvCopyUse. inflate inflates the
 * layout and calls bind. bind looks up each child by ID in a fixed order and either returns a
 * binding with every field set or throws naming the first ID it could not find. The public
 * rootView field and getRoot() both return the root view itself.
 */
package com.zendelia.funlife.qjjp.databinding;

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

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class PopupPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as root; bind fills it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapeTextView tvCopyOther;

  @NonNull
  public final ShapeTextView tvCopyUse;

  private PopupPasteBinding(@NonNull LinearLayout root, @NonNull TextView hint,
      @NonNull ImageView ivClose, @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull ShapeTextView tvCopyOther,
      @NonNull ShapeTextView tvCopyUse) {
    this.root = root;
    this.hint = hint;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvCopyOther = tvCopyOther;
    this.tvCopyUse = tvCopyUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached. addView below attaches it only
    // when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPasteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it sits between the iv_close and title
      // checks with no null test and cannot trigger the missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_other;
      ShapeTextView tvCopyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOther == null) {
        break missingId;
      }

      id = R.id.tv_copy_use;
      ShapeTextView tvCopyUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUse == null) {
        break missingId;
      }

      return new PopupPasteBinding((LinearLayout) rootView, hint, ivClose, rootView1, title,
          tvContent, tvCopyOther, tvCopyUse);
    }
    // Reached only by a break, so id holds the last ID assigned, which is the one whose lookup
    // returned null. For example, if tv_content is absent, hint, iv_close and title pass and the
    // message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
