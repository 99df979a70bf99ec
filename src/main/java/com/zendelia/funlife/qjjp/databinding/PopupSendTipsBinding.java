/*
 * Wraps the popup_send_tips layout, a LinearLayout root holding hint and title TextViews, an
 * ivClose ImageView, an rvStyle RecyclerView and two ShapeTextViews, tvCopyOther and tvCopyUse.
 * inflate loads the layout and delegates to bind. bind gathers all six children by ID, throwing
 * for the first one missing, and keeps the root itself as the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class PopupSendTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the rvStyle ID; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvCopyOther;

  @NonNull
  public final ShapeTextView tvCopyUse;

  private PopupSendTipsBinding(@NonNull LinearLayout root, @NonNull TextView hint,
      @NonNull ImageView ivClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvStyle, @NonNull TextView title,
      @NonNull ShapeTextView tvCopyOther, @NonNull ShapeTextView tvCopyUse) {
    this.root = root;
    this.hint = hint;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.rvStyle = rvStyle;
    this.title = title;
    this.tvCopyOther = tvCopyOther;
    this.tvCopyUse = tvCopyUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupSendTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSendTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_send_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSendTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is hint, iv_close, rvStyle, title, tv_copy_other, tv_copy_use. Only the first
    // missing ID is reported, because the block is left at that point.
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

      // The root is reused here without a lookup, so it never causes the missing-view exception; a
      // root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The first and fourth arguments are the same root view.
      return new PopupSendTipsBinding((LinearLayout) rootView, hint, ivClose, rootView1,
          rvStyle, title, tvCopyOther, tvCopyUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
