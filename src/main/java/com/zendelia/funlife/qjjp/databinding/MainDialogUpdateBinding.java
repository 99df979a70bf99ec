/*
 * Binds main_dialog_update, a ConstraintLayout holding a progress bar, a Group, a close icon, an
 * action button, four text views and a nested container. inflate builds the tree, and bind finds
 * nine views by id in a fixed order. Binding stops at the first view not found and throws
 * NullPointerException with that view's resource name. On success all ten fields are set, and
 * being final they cannot be reassigned later.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class MainDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barProgress;

  /**
   * A ShapeConstraintLayout found by id under the root; it is a separate view from rootView.
   */
  @NonNull
  public final ShapeConstraintLayout container;

  /**
   * A ConstraintLayout Group helper. It is found by id like any other view, and setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group groupDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  private MainDialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barProgress, @NonNull ShapeConstraintLayout container,
      @NonNull Group groupDownload, @NonNull ImageView ivClose, @NonNull ShapeTextView tvAction,
      @NonNull TextView tvContent, @NonNull TextView tvFraction, @NonNull TextView tvProgress,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.container = container;
    this.groupDownload = groupDownload;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvFraction = tvFraction;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root rather than parent; bind
    // needs that view.
    View root = inflater.inflate(R.layout.main_dialog_update, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup order only affects which name is reported: bar_progress, container,
      // group_download, iv_close, tv_action, tv_content, tv_fraction, tv_progress, then
      // tv_version. The first null ends the block. For example, if tv_action and tv_version are
      // both absent, lookups stop at tv_action and only that name appears in the message.
      id = R.id.bar_progress;
      ProgressBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.container;
      ShapeConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_download;
      Group groupDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_action;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fraction;
      TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new MainDialogUpdateBinding((ConstraintLayout) rootView, barProgress, container,
          groupDownload, ivClose, tvAction, tvContent, tvFraction, tvProgress, tvVersion);
    }
    // Converts the id of the failed lookup into its resource name so the thrown exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
