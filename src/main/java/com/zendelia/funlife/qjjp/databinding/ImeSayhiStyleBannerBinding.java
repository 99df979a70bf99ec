/*
 * Binds R.layout.ime_sayhi_style_banner, a ConstraintLayout root holding a single RecyclerView,
 * into two final fields. Both inflate overloads end in bind, and bind throws if the RecyclerView
 * id cannot be found.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeSayhiStyleBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSayHiStyle;

  private ImeSayhiStyleBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSayHiStyle) {
    this.rootView = rootView;
    this.rvSayHiStyle = rvSayHiStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false during inflation so the root is returned and bound. The
    // manual addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.ime_sayhi_style_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiStyleBannerBinding bind(@NonNull View rootView) {
    // With only one required child, bind needs no labelled block. It checks the single lookup and
    // throws at once.
    int id = R.id.rvSayHiStyle;
    RecyclerView rvSayHiStyle = ViewBindings.findChildViewById(rootView, id);
    if (rvSayHiStyle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast to succeed; other root types fail with
    // ClassCastException.
    return new ImeSayhiStyleBannerBinding((ConstraintLayout) rootView, rvSayHiStyle);
  }
}
