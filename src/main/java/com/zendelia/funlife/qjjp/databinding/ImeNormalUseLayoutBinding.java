/*
 * Binds the R.layout.ime_normal_use_layout tree into one object with typed final fields. It holds
 * twenty-two plain views found by id and five nested bindings, guide1 to guide4 and imeSayhi, each
 * built from a sub-tree of the same layout. Both inflate overloads end in bind. bind performs all
 * twenty-seven lookups in field order and hands each nested sub-tree to that binding's own bind as
 * soon as the sub-tree is found. A missing plain view stops the whole process with an exception
 * naming the first id that failed. The root and every reference are fixed once the private
 * constructor has run.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

public final class ImeNormalUseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ShapeTextView empty;

  @NonNull
  public final ShapeImageView flKcb;

  /**
   * This is a binding object, not a view. bind creates it from the view found under R.id.guide1,
   * and guide2 to guide4 are filled in the same way.
   */
  @NonNull
  public final ImeGuide1LayoutBinding guide1;

  @NonNull
  public final ImeGuide2LayoutBinding guide2;

  @NonNull
  public final ImeGuide3LayoutBinding guide3;

  @NonNull
  public final ImeGuide4LayoutBinding guide4;

  /**
   * This nested binding is built by ImeSayhiLayoutBinding.bind. Through it the banner, tabLayout,
   * tvSayHiClear and tvSayHiSend views of that sub-tree can be reached.
   */
  @NonNull
  public final ImeSayhiLayoutBinding imeSayhi;

  @NonNull
  public final ImageView ivChangeInput;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivCy;

  @NonNull
  public final ImageView ivGuideLikeUse;

  @NonNull
  public final ImageView ivGuideNewStyle;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ShapeTextView llDelete;

  @NonNull
  public final ShapeLinearLayout llTab;

  @NonNull
  public final RecyclerView rvLikeUseStyle;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final ShapeImageView sivOne;

  @NonNull
  public final ShapeImageView sivTwo;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final ShapeTextView tvMsg;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final ShapeTextView tvSend;

  @NonNull
  public final View viewAnchor;

  /**
   * The constructor is private, so instances come only from bind. It stores the references as
   * given and checks nothing, which leaves every null check to bind.
   */
  private ImeNormalUseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ConstraintLayout clNormal,
      @NonNull ShapeTextView empty, @NonNull ShapeImageView flKcb,
      @NonNull ImeGuide1LayoutBinding guide1, @NonNull ImeGuide2LayoutBinding guide2,
      @NonNull ImeGuide3LayoutBinding guide3, @NonNull ImeGuide4LayoutBinding guide4,
      @NonNull ImeSayhiLayoutBinding imeSayhi, @NonNull ImageView ivChangeInput,
      @NonNull ImageView ivClearText, @NonNull ImageView ivCy, @NonNull ImageView ivGuideLikeUse,
      @NonNull ImageView ivGuideNewStyle, @NonNull ImageView ivMarket, @NonNull ImageView ivSetting,
      @NonNull ShapeTextView llDelete, @NonNull ShapeLinearLayout llTab,
      @NonNull RecyclerView rvLikeUseStyle, @NonNull RecyclerView rvStyle,
      @NonNull ShapeImageView sivOne, @NonNull ShapeImageView sivTwo, @NonNull ShapeTextView toast,
      @NonNull ShapeTextView tvMsg, @NonNull ShapeTextView tvPaste, @NonNull ShapeTextView tvSend,
      @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.clNormal = clNormal;
    this.empty = empty;
    this.flKcb = flKcb;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.guide3 = guide3;
    this.guide4 = guide4;
    this.imeSayhi = imeSayhi;
    this.ivChangeInput = ivChangeInput;
    this.ivClearText = ivClearText;
    this.ivCy = ivCy;
    this.ivGuideLikeUse = ivGuideLikeUse;
    this.ivGuideNewStyle = ivGuideNewStyle;
    this.ivMarket = ivMarket;
    this.ivSetting = ivSetting;
    this.llDelete = llDelete;
    this.llTab = llTab;
    this.rvLikeUseStyle = rvLikeUseStyle;
    this.rvStyle = rvStyle;
    this.sivOne = sivOne;
    this.sivTwo = sivTwo;
    this.toast = toast;
    this.tvMsg = tvMsg;
    this.tvPaste = tvPaste;
    this.tvSend = tvSend;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeNormalUseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as calling the three-argument form with no parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeNormalUseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflated root, not the parent, is returned and
    // bound. Adding the view afterwards means a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ime_normal_use_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeNormalUseLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the labelled block can report the one
    // that broke out.
    int id;
    missingId: {
      // The resource id is cl_guide while the field is clGuide, and the same holds for siv_one and
      // view_anchor below. A renamed id in the layout has to be changed here as well. Lookups
      // follow field order, so when several ids are absent the earliest in this sequence is
      // reported.
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.clNormal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.empty;
      ShapeTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.flKcb;
      ShapeImageView flKcb = ViewBindings.findChildViewById(rootView, id);
      if (flKcb == null) {
        break missingId;
      }

      id = R.id.guide1;
      // This is looked up as a plain View because only its sub-tree is needed. The typed binding
      // is made from it on the next step.
      View guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. If it throws, the exception leaves this
      // method directly without the message built below, and ids such as guide2 are never checked.
      ImeGuide1LayoutBinding binding_guide1 = ImeGuide1LayoutBinding.bind(guide1);

      id = R.id.guide2;
      View guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }
      ImeGuide2LayoutBinding binding_guide2 = ImeGuide2LayoutBinding.bind(guide2);

      id = R.id.guide3;
      View guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }
      ImeGuide3LayoutBinding binding_guide3 = ImeGuide3LayoutBinding.bind(guide3);

      id = R.id.guide4;
      View guide4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4 == null) {
        break missingId;
      }
      ImeGuide4LayoutBinding binding_guide4 = ImeGuide4LayoutBinding.bind(guide4);

      id = R.id.imeSayhi;
      View imeSayhi = ViewBindings.findChildViewById(rootView, id);
      if (imeSayhi == null) {
        break missingId;
      }
      // A nested binding built here exposes the same sub-tree nodes as the earlier plain lookups,
      // so the object returned below can reach them through two paths.
      ImeSayhiLayoutBinding binding_imeSayhi = ImeSayhiLayoutBinding.bind(imeSayhi);

      id = R.id.ivChangeInput;
      // findChildViewById casts its result to the declared type without a check. A view of another
      // class under one of these ids fails with a ClassCastException on assignment, not through
      // the missing-id path.
      ImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.ivCy;
      ImageView ivCy = ViewBindings.findChildViewById(rootView, id);
      if (ivCy == null) {
        break missingId;
      }

      id = R.id.ivGuideLikeUse;
      ImageView ivGuideLikeUse = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLikeUse == null) {
        break missingId;
      }

      id = R.id.ivGuideNewStyle;
      ImageView ivGuideNewStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideNewStyle == null) {
        break missingId;
      }

      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llDelete;
      ShapeTextView llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llTab;
      ShapeLinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rvLikeUseStyle;
      RecyclerView rvLikeUseStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeUseStyle == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.siv_one;
      ShapeImageView sivOne = ViewBindings.findChildViewById(rootView, id);
      if (sivOne == null) {
        break missingId;
      }

      id = R.id.siv_two;
      ShapeImageView sivTwo = ViewBindings.findChildViewById(rootView, id);
      if (sivTwo == null) {
        break missingId;
      }

      id = R.id.toast;
      ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      ShapeTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvSend;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      // Typed as View, so a view of any class under this id is accepted and no narrower cast is
      // applied.
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, with the five bindings in place of their raw
      // views. The root cast requires a ConstraintLayout root.
      return new ImeNormalUseLayoutBinding((ConstraintLayout) rootView, clGuide, clNormal, empty,
          flKcb, binding_guide1, binding_guide2, binding_guide3, binding_guide4, binding_imeSayhi,
          ivChangeInput, ivClearText, ivCy, ivGuideLikeUse, ivGuideNewStyle, ivMarket, ivSetting,
          llDelete, llTab, rvLikeUseStyle, rvStyle, sivOne, sivTwo, toast, tvMsg, tvPaste, tvSend,
          viewAnchor);
    }
    // Only reached through a break. At that point id names the lookup that returned null, and
    // getResourceName gives its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
