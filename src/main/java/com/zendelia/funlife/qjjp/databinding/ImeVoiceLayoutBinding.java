/*
 * Holds typed references to the views of the ime_voice_layout resource, found once so callers need
 * no repeated id lookups. The two inflate methods create the layout from a LayoutInflater and hand
 * its root to bind, and bind can also be called on a view tree inflated elsewhere. bind searches
 * below the root for each required id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a binding either holds every view or is never built. The private
 * constructor only stores the found views in final fields, and getRoot returns the root
 * ConstraintLayout.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout; instances come only from the static bind and inflate methods because the constructor is
 * private.
 */
public final class ImeVoiceLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup that bind has already
   * checked against null, so holders of a binding can use every field without null checks.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ShapeConstraintLayout clVoiceSendGuide;

  @NonNull
  public final ShapeRelativeLayout flCopy;

  @NonNull
  public final ShapeImageView flKcb;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view: setting its visibility changes
   * the visibility of every view it references, so toggling groupTry affects several siblings at
   * once.
   */
  @NonNull
  public final Group groupTry;

  @NonNull
  public final ConstraintLayout guide;

  @NonNull
  public final ConstraintLayout guideOne;

  @NonNull
  public final ShapeTextView guideSend;

  @NonNull
  public final ConstraintLayout guideThree;

  @NonNull
  public final ConstraintLayout guideTwo;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv111;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ShapeImageView ivBack;

  @NonNull
  public final ImageView ivChangeInput;

  @NonNull
  public final ImageView ivClosePause;

  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivKnow1;

  @NonNull
  public final ImageView ivKnow2;

  @NonNull
  public final ImageView ivKnow3;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ShapeTextView ivSendQq;

  @NonNull
  public final ShapeTextView ivSendWx;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUseBg;

  @NonNull
  public final ShapeTextView llDelete;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ShapeLinearLayout llTab;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvVoice;

  @NonNull
  public final ShapeConstraintLayout sclInApp;

  @NonNull
  public final ShapeConstraintLayout sclOutApp;

  @NonNull
  public final ShapeImageView sivOne;

  @NonNull
  public final ShapeImageView sivTwo;

  @NonNull
  public final ShapeTextView toast;

  @NonNull
  public final ShapeTextView tryBack;

  @NonNull
  public final ShapeTextView tryLis;

  @NonNull
  public final ShapeTextView tvContent;

  @NonNull
  public final ShapeTextView tvGuide1;

  @NonNull
  public final ShapeTextView tvGuide2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvPaste;

  @NonNull
  public final ShapeTextView tvPause;

  @NonNull
  public final ShapeTextView tvSend;

  @NonNull
  public final ImageView tvSendCancel;

  @NonNull
  public final View viewAnchor;

  /**
   * Only bind calls this, and its argument order must match the parameter order exactly; many
   * parameters share a type such as ShapeTextView or ImageView, so swapping two of them would
   * still compile but wire the wrong views to the fields.
   */
  private ImeVoiceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ShapeConstraintLayout clVoiceSendGuide, @NonNull ShapeRelativeLayout flCopy,
      @NonNull ShapeImageView flKcb, @NonNull Group groupTry, @NonNull ConstraintLayout guide,
      @NonNull ConstraintLayout guideOne, @NonNull ShapeTextView guideSend,
      @NonNull ConstraintLayout guideThree, @NonNull ConstraintLayout guideTwo, @NonNull ImageView iv1,
      @NonNull ImageView iv111, @NonNull ImageView iv2, @NonNull ShapeImageView ivBack,
      @NonNull ImageView ivChangeInput, @NonNull ImageView ivClosePause,
      @NonNull ImageFilterView ivHead, @NonNull ImageView ivKnow1, @NonNull ImageView ivKnow2,
      @NonNull ImageView ivKnow3, @NonNull ImageView ivMarket, @NonNull ShapeTextView ivSendQq,
      @NonNull ShapeTextView ivSendWx, @NonNull ImageView ivSetting, @NonNull ImageView ivUseBg,
      @NonNull ShapeTextView llDelete, @NonNull LinearLayout llLoading,
      @NonNull ShapeLinearLayout llTab, @NonNull ProgressBar loading, @NonNull RecyclerView rvVoice,
      @NonNull ShapeConstraintLayout sclInApp, @NonNull ShapeConstraintLayout sclOutApp,
      @NonNull ShapeImageView sivOne, @NonNull ShapeImageView sivTwo, @NonNull ShapeTextView toast,
      @NonNull ShapeTextView tryBack, @NonNull ShapeTextView tryLis,
      @NonNull ShapeTextView tvContent, @NonNull ShapeTextView tvGuide1,
      @NonNull ShapeTextView tvGuide2, @NonNull TextView tvName, @NonNull ShapeTextView tvPaste,
      @NonNull ShapeTextView tvPause, @NonNull ShapeTextView tvSend,
      @NonNull ImageView tvSendCancel, @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.background = background;
    this.clVoiceSendGuide = clVoiceSendGuide;
    this.flCopy = flCopy;
    this.flKcb = flKcb;
    this.groupTry = groupTry;
    this.guide = guide;
    this.guideOne = guideOne;
    this.guideSend = guideSend;
    this.guideThree = guideThree;
    this.guideTwo = guideTwo;
    this.iv1 = iv1;
    this.iv111 = iv111;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ivChangeInput = ivChangeInput;
    this.ivClosePause = ivClosePause;
    this.ivHead = ivHead;
    this.ivKnow1 = ivKnow1;
    this.ivKnow2 = ivKnow2;
    this.ivKnow3 = ivKnow3;
    this.ivMarket = ivMarket;
    this.ivSendQq = ivSendQq;
    this.ivSendWx = ivSendWx;
    this.ivSetting = ivSetting;
    this.ivUseBg = ivUseBg;
    this.llDelete = llDelete;
    this.llLoading = llLoading;
    this.llTab = llTab;
    this.loading = loading;
    this.rvVoice = rvVoice;
    this.sclInApp = sclInApp;
    this.sclOutApp = sclOutApp;
    this.sivOne = sivOne;
    this.sivTwo = sivTwo;
    this.toast = toast;
    this.tryBack = tryBack;
    this.tryLis = tryLis;
    this.tvContent = tvContent;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvName = tvName;
    this.tvPaste = tvPaste;
    this.tvPause = tvPause;
    this.tvSend = tvSend;
    this.tvSendCancel = tvSendCancel;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, which is the top-level view of the inflated layout and the
    // one a caller adds to a window or container.
    return rootView;
  }

  @NonNull
  public static ImeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no LayoutParams are generated from the layout's root attributes and
    // nothing is attached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static ImeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return the parent
    // instead of the new root, and bind would then cast and search the wrong tree. The parent is
    // still passed so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.ime_voice_layout, parent, false);
    // Attaching here, after inflation, keeps root as the layout's own root view whichever way the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and the null check happen in bind, so both inflate paths fail the same way
    // when the layout lacks a required id.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry every id checked below; any
   * missing id ends in an exception, never in a null field or a partial binding.
   */
  @NonNull
  public static ImeVoiceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The only exit from this block other than the return at its end is a break, so reaching the
    // code after it always means the lookup of the id held in id returned null.
    missingId: {
      // Each step writes id before searching, so id always holds the view currently being checked
      // when a break occurs.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // For example, if background is found but cl_voice_send_guide is not, the break leaves id
      // equal to R.id.cl_voice_send_guide, and the exception message names that resource even if
      // later views are missing too.
      id = R.id.cl_voice_send_guide;
      ShapeConstraintLayout clVoiceSendGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceSendGuide == null) {
        break missingId;
      }

      id = R.id.fl_copy;
      ShapeRelativeLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.flKcb;
      ShapeImageView flKcb = ViewBindings.findChildViewById(rootView, id);
      if (flKcb == null) {
        break missingId;
      }

      id = R.id.group_try;
      // The Group is looked up by id like any view; it must exist in the tree even though it draws
      // nothing.
      Group groupTry = ViewBindings.findChildViewById(rootView, id);
      if (groupTry == null) {
        break missingId;
      }

      id = R.id.guide;
      ConstraintLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_one;
      ConstraintLayout guideOne = ViewBindings.findChildViewById(rootView, id);
      if (guideOne == null) {
        break missingId;
      }

      id = R.id.guide_send;
      ShapeTextView guideSend = ViewBindings.findChildViewById(rootView, id);
      if (guideSend == null) {
        break missingId;
      }

      id = R.id.guide_three;
      ConstraintLayout guideThree = ViewBindings.findChildViewById(rootView, id);
      if (guideThree == null) {
        break missingId;
      }

      id = R.id.guide_two;
      ConstraintLayout guideTwo = ViewBindings.findChildViewById(rootView, id);
      if (guideTwo == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv111;
      ImageView iv111 = ViewBindings.findChildViewById(rootView, id);
      if (iv111 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ShapeImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangeInput;
      ImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.iv_close_pause;
      ImageView ivClosePause = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePause == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_know1;
      ImageView ivKnow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow1 == null) {
        break missingId;
      }

      id = R.id.ivKnow2;
      ImageView ivKnow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow2 == null) {
        break missingId;
      }

      id = R.id.ivKnow3;
      ImageView ivKnow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKnow3 == null) {
        break missingId;
      }

      id = R.id.ivMarket;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_send_qq;
      ShapeTextView ivSendQq = ViewBindings.findChildViewById(rootView, id);
      if (ivSendQq == null) {
        break missingId;
      }

      id = R.id.iv_send_wx;
      ShapeTextView ivSendWx = ViewBindings.findChildViewById(rootView, id);
      if (ivSendWx == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_use_bg;
      ImageView ivUseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUseBg == null) {
        break missingId;
      }

      id = R.id.llDelete;
      ShapeTextView llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llTab;
      ShapeLinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_voice;
      RecyclerView rvVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVoice == null) {
        break missingId;
      }

      id = R.id.scl_in_app;
      ShapeConstraintLayout sclInApp = ViewBindings.findChildViewById(rootView, id);
      if (sclInApp == null) {
        break missingId;
      }

      id = R.id.scl_out_app;
      ShapeConstraintLayout sclOutApp = ViewBindings.findChildViewById(rootView, id);
      if (sclOutApp == null) {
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

      id = R.id.try_back;
      ShapeTextView tryBack = ViewBindings.findChildViewById(rootView, id);
      if (tryBack == null) {
        break missingId;
      }

      id = R.id.try_lis;
      ShapeTextView tryLis = ViewBindings.findChildViewById(rootView, id);
      if (tryLis == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ShapeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guide1;
      ShapeTextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      ShapeTextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      ShapeTextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      ShapeTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapeTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSendCancel;
      ImageView tvSendCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCancel == null) {
        break missingId;
      }

      // Last of the checks; only after every lookup above has returned a view does control reach
      // the constructor call.
      id = R.id.view_anchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a missing view is reported before a root of the wrong
      // type, which would instead fail here with a ClassCastException.
      return new ImeVoiceLayoutBinding((ConstraintLayout) rootView, background, clVoiceSendGuide,
          flCopy, flKcb, groupTry, guide, guideOne, guideSend, guideThree, guideTwo, iv1, iv111,
          iv2, ivBack, ivChangeInput, ivClosePause, ivHead, ivKnow1, ivKnow2, ivKnow3, ivMarket,
          ivSendQq, ivSendWx, ivSetting, ivUseBg, llDelete, llLoading, llTab, loading, rvVoice,
          sclInApp, sclOutApp, sivOne, sivTwo, toast, tryBack, tryLis, tvContent, tvGuide1,
          tvGuide2, tvName, tvPaste, tvPause, tvSend, tvSendCancel, viewAnchor);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message states
    // which layout entry is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops any half-filled binding from reaching callers; the message combines the fixed
    // prefix with the resource name through concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
