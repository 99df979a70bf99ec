/*
 * Binds the ime_tab_item layout, whose root is a LinearLayout holding a TextView with id text.
 * bind exposes the root twice, through getRoot() and through sl, and checks only that the text
 * child exists.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sl;

  @NonNull
  public final TextView text;

  private ImeTabItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sl,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.sl = sl;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeTabItemBinding bind(@NonNull View rootView) {
    // sl is the root itself cast to LinearLayout, not a looked-up child, so sl and getRoot()
    // return the same object. A root of any other type throws ClassCastException here, before text
    // is searched.
    LinearLayout sl = (LinearLayout) rootView;

    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labelled block, and a missing text view throws
    // NullPointerException naming R.id.text at once.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImeTabItemBinding((LinearLayout) rootView, sl, text);
  }
}
