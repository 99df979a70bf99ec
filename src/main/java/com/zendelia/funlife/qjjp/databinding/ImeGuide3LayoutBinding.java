/*
 * Gives typed access to R.layout.ime_guide3_layout: an ImageView as ivFinger and a TextView as
 * text, under a ConstraintLayout root. inflate builds the tree and calls bind. bind tries ivFinger
 * and then text, throws a NullPointerException naming the first one not found, and otherwise
 * constructs the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeGuide3LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final TextView text;

  private ImeGuide3LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFinger,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeGuide3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeGuide3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params; attaching is done separately, so the inflated root,
    // not parent, reaches bind. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_guide3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeGuide3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is some other view type; this happens only
      // once both children are present.
      return new ImeGuide3LayoutBinding((ConstraintLayout) rootView, ivFinger, text);
    }
    // Resolves the numeric id of the failed lookup into a package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
