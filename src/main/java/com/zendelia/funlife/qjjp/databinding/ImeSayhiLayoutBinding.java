/*
 * Binds the R.layout.ime_sayhi_layout tree, a ConstraintLayout root holding a Banner, a
 * TabIndicator and two ShapeTextViews, into typed final fields. ImeNormalUseLayoutBinding.bind
 * also calls bind here on one of its sub-trees. The four lookups run in a fixed order, and the
 * first one that finds nothing ends bind with an exception naming that id.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.TabIndicator;
import com.youth.banner.Banner;

public final class ImeSayhiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TabIndicator tabLayout;

  @NonNull
  public final ShapeTextView tvSayHiClear;

  @NonNull
  public final ShapeTextView tvSayHiSend;

  private ImeSayhiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TabIndicator tabLayout, @NonNull ShapeTextView tvSayHiClear,
      @NonNull ShapeTextView tvSayHiSend) {
    this.rootView = rootView;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.tvSayHiClear = tvSayHiClear;
    this.tvSayHiSend = tvSayHiSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSayhiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSayhiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back and is bound. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ime_sayhi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSayhiLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup outside the block, so the failure path can name it.
    int id;
    missingId: {
      // Banner and TabIndicator come from outside this package. Their types are only matched here,
      // and the lookup does not check the class of the found view.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSayHiClear;
      ShapeTextView tvSayHiClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiClear == null) {
        break missingId;
      }

      id = R.id.tvSayHiSend;
      ShapeTextView tvSayHiSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHiSend == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A different root class throws ClassCastException
      // here, after all four lookups have passed.
      return new ImeSayhiLayoutBinding((ConstraintLayout) rootView, banner, tabLayout,
          tvSayHiClear, tvSayHiSend);
    }
    // The readable resource name replaces the bare int so that the message identifies which of the
    // four views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
