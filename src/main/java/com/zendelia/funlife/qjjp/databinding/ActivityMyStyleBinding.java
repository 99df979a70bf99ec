/*
 * Binds activity_my_style: a root ConstraintLayout plus six required children, group among them,
 * located by id. inflate builds the layout and passes it to bind. bind looks each child up in
 * field order and throws on the first absent one, naming its resource.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

/**
 * Binding for activity_my_style. group holds the two bottom buttons that give way to tvDeleteRegion
 * while an item is dragged.
 */
public final class ActivityMyStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMyStyle;

  @NonNull
  public final TextView tvDeleteRegion;

  @NonNull
  public final TextView tvGoMarket;

  @NonNull
  public final TextView tvSave;

  /**
   * Reached only from bind, once all six views were found.
   */
  private ActivityMyStyleBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull
      ImageView ivBack, @NonNull RecyclerView rvMyStyle, @NonNull TextView tvDeleteRegion, @NonNull
      TextView tvGoMarket, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.group = group;
    this.ivBack = ivBack;
    this.rvMyStyle = rvMyStyle;
    this.tvDeleteRegion = tvDeleteRegion;
    this.tvGoMarket = tvGoMarket;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMyStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.activity_my_style, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStyleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    // Any break lands after this block, where id names the view that was not found.
    missingId: {
      id = R.id.group;
      // A constraint Group is a View too, so it is looked up like the others.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_my_style;
      RecyclerView rvMyStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvMyStyle == null) {
        break missingId;
      }

      id = R.id.tv_delete_region;
      TextView tvDeleteRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRegion == null) {
        break missingId;
      }

      id = R.id.tv_go_market;
      TextView tvGoMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMarket == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new ActivityMyStyleBinding((ConstraintLayout) rootView, group, ivBack, rvMyStyle,
          tvDeleteRegion, tvGoMarket, tvSave);
    }
    // Looks up the resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
