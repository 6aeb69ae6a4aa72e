/*
 * Connects the login screen's six views to LoginActivity's fields and clears them again. bind
 * looks up each view by resource id in the source, failing with the named field if it is absent,
 * and casts it to the field's type. unbind nulls the same fields afterward so the activity no
 * longer references its views.
 */
package com.caltazo.znfs.activitis;

import android.view.View;

import butterknife.ButterKnife;

import com.caltazo.znfs.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.caltazo.znfs.activitis.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All six fields here have specific widget types, so each found view passes through castView
   * before assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.out_iv, "field 'outIv'");
    target.outIv = finder.castView(view, R.id.out_iv, "field 'outIv'");
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'forgetTv'");
    target.forgetTv = finder.castView(view, R.id.forget_tv, "field 'forgetTv'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'loginBt'");
    target.loginBt = finder.castView(view, R.id.login_bt, "field 'loginBt'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
  }

  /**
   * Clears exactly the fields bind sets; adding a bound field means adding it here too.
   */
  @Override public void unbind(T target) {
    target.outIv = null;
    target.accountEt = null;
    target.passwordEt = null;
    target.forgetTv = null;
    target.loginBt = null;
    target.registerTv = null;
  }
}
