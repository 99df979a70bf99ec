/*
 * Gives typed access to the six children of the dialog_wechat_login layout and to its FrameLayout
 * root. Either inflate overload creates the tree, and bind fills the final fields from it. A built
 * instance therefore always has every child; if one is absent, bind throws instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.zendelia.funlife.qjjp.R;

public final class DialogWechatLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnWxLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView cbProtocolText;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ShapeFrameLayout, so the assignment in bind throws ClassCastException if the layout
   * holds another view type under iv_phone_login.
   */
  @NonNull
  public final ShapeFrameLayout ivPhoneLogin;

  @NonNull
  public final TextView tvTitle;

  private DialogWechatLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnWxLogin, @NonNull CheckBox cbProtocol,
      @NonNull TextView cbProtocolText, @NonNull ImageView ivClose,
      @NonNull ShapeFrameLayout ivPhoneLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWxLogin = btnWxLogin;
    this.cbProtocol = cbProtocol;
    this.cbProtocolText = cbProtocolText;
    this.ivClose = ivClose;
    this.ivPhoneLogin = ivPhoneLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_wechat_login, parent, false);
    // attachToParent set to true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The six lookups run in field order. id always holds the id being looked up, so a break
    // leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.btn_wx_login;
      FrameLayout btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      // This layout's checkbox id is cb_protocol, which is a different id from the R.id.cbProtocol
      // that the pay dialog binding looks up.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      ShapeFrameLayout ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException here.
      return new DialogWechatLoginBinding((FrameLayout) rootView, btnWxLogin, cbProtocol,
          cbProtocolText, ivClose, ivPhoneLogin, tvTitle);
    }
    // Only the first missing view is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
