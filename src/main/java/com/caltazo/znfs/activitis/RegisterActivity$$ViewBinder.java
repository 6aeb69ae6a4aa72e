/*
 * Binds the registration screen's views to the matching RegisterActivity fields by id, and clears
 * those fields again. bind looks up each required view in source through the finder and casts it
 * to the field's type. unbind sets all nine fields back to null.
 */
package com.caltazo.znfs.activitis;

import android.view.View;

import butterknife.ButterKnife;

import com.caltazo.znfs.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.caltazo.znfs.activitis.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source. The quoted text names the field, and findRequiredView
   * reports it if the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.code_bt, "field 'codeBt'");
    target.codeBt = finder.castView(view, R.id.code_bt, "field 'codeBt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.identity_tv, "field 'identityTv'");
    target.identityTv = finder.castView(view, R.id.identity_tv, "field 'identityTv'");
    view = finder.findRequiredView(source, R.id.region_tv, "field 'regionTv'");
    target.regionTv = finder.castView(view, R.id.region_tv, "field 'regionTv'");
    // blankV is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.blank_v, "field 'blankV'");
    target.blankV = view;
    view = finder.findRequiredView(source, R.id.done_bt, "field 'doneBt'");
    target.doneBt = finder.castView(view, R.id.done_bt, "field 'doneBt'");
  }

  /**
   * Drops every view reference so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.phoneEt = null;
    target.codeBt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.identityTv = null;
    target.regionTv = null;
    target.blankV = null;
    target.doneBt = null;
  }
}
