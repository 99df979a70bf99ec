/*
 * Maps the children of the dialog_code_login resource onto typed final fields, with a FrameLayout
 * as the root. inflate creates the tree and passes it to bind. bind finds thirteen children by id
 * in a set order and builds the holder only if all are present, throwing on the first one missing.
 * getRoot returns the stored root.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.frame.basic.base.widget.VerificationCodeInputView;
import com.hjq.shape.view.ShapeEditText;
import com.zendelia.funlife.qjjp.R;

public final class DialogCodeLoginBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and always the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnReGetCode;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ShapeEditText etPhone;

  /**
   * groupCode and groupPhone are ConstraintLayout Groups. Setting the visibility of either one
   * shows or hides every view it references at once.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvSendTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerificationCodeInputView vcvEtVerification;

  /**
   * Reached only from bind, after each argument was checked for null. The parameter order must
   * match the call there.
   */
  private DialogCodeLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnGetCode,
      @NonNull TextView btnReGetCode, @NonNull CheckBox cbProtocol, @NonNull TextView cbProtocolText,
      @NonNull ShapeEditText etPhone, @NonNull Group groupCode, @NonNull Group groupPhone,
      @NonNull ImageView ivClose, @NonNull TextView tvOneKeyLogin, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvSendTips, @NonNull TextView tvTitle,
      @NonNull VerificationCodeInputView vcvEtVerification) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnReGetCode = btnReGetCode;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.etPhone = etPhone;
    this.groupCode = groupCode;
    this.groupPhone = groupPhone;
    this.ivClose = ivClose;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvPhoneTips = tvPhoneTips;
    this.tvSendTips = tvSendTips;
    this.tvTitle = tvTitle;
    this.vcvEtVerification = vcvEtVerification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the root.
   */
  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this return the layout root itself, which bind needs. Attaching
    // to the parent is done separately below.
    View root = inflater.inflate(R.layout.dialog_code_login, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_send_tips is absent, the checks through tv_phone_tips pass, id becomes
   * R.id.tv_send_tips, and the break skips tv_title and vcv_et_verification.
   */
  @NonNull
  public static DialogCodeLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is updated before every lookup so that the failing one is still known after a break.
      id = R.id.btn_getCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_reGetCode;
      TextView btnReGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnReGetCode == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol_text;
      TextView cbProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocolText == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ShapeEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_code;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_phone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_send_tips;
      TextView tvSendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcv_et_verification;
      VerificationCodeInputView vcvEtVerification = ViewBindings.findChildViewById(rootView, id);
      if (vcvEtVerification == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new DialogCodeLoginBinding((FrameLayout) rootView, btnGetCode, btnReGetCode, cbProtocol,
          cbProtocolText, etPhone, groupCode, groupPhone, ivClose, tvOneKeyLogin, tvPhoneTips,
          tvSendTips, tvTitle, vcvEtVerification);
    }
    // Only reached via a break. The id is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
