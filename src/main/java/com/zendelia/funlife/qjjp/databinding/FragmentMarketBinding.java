/*
 * Binds the fragment_market layout: inflate creates the view tree and passes its root to bind.
 * bind finds six required child views by id and gives them, with the ConstraintLayout root, to the
 * private constructor. If one is absent, binding stops with a NullPointerException naming the
 * first id that was not found. The fields are final, so the binding keeps the same views for its
 * lifetime.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.zendelia.funlife.qjjp.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMarketSex;

  @NonNull
  public final ImageView ivMyStyle;

  /**
   * bind assigns the view under R.id.recyclerView to this ShapeRecyclerView type, so the layout
   * must use that widget or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final ImageView tvCustomPersona;

  @NonNull
  public final ImageView tvPersonaTitle;

  private FragmentMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMarketSex, @NonNull ImageView ivMyStyle,
      @NonNull ShapeRecyclerView recyclerView, @NonNull ImageView tvCustomPersona,
      @NonNull ImageView tvPersonaTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMarketSex = ivMarketSex;
    this.ivMyStyle = ivMyStyle;
    this.recyclerView = recyclerView;
    this.tvCustomPersona = tvCustomPersona;
    this.tvPersonaTitle = tvPersonaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so layout params are built for the root; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    // addView is called on parent directly, so a true flag with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and each one sets id first. If iv_my_style is the first absent
    // view, the break leaves id equal to R.id.iv_my_style, and that is the name reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_market_sex;
      ImageView ivMarketSex = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketSex == null) {
        break missingId;
      }

      id = R.id.iv_my_style;
      ImageView ivMyStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMyStyle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_custom_persona;
      ImageView tvCustomPersona = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPersona == null) {
        break missingId;
      }

      id = R.id.tv_persona_title;
      ImageView tvPersonaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonaTitle == null) {
        break missingId;
      }

      // Runs only when all six views were found. The root must itself be a ConstraintLayout for
      // this cast to pass.
      return new FragmentMarketBinding((ConstraintLayout) rootView, ivBack, ivMarketSex, ivMyStyle,
          recyclerView, tvCustomPersona, tvPersonaTitle);
    }
    // Converts the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
