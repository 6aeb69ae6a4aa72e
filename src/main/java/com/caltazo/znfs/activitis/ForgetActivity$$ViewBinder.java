/*
 * Connects the password-reset screen's views to ForgetActivity's fields and releases them again.
 * bind finds each view in the source by resource id and casts it to the field's declared type. If
 * a view is missing, the lookup fails, and the field name in the description string identifies
 * which one. unbind nulls the same seven fields so the activity stops holding its views.
 */
package com.caltazo.znfs.activitis;

import android.view.View;

import butterknife.ButterKnife;

import com.caltazo.znfs.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetActivity$$ViewBinder<T extends com.caltazo.znfs.activitis.ForgetActivity> implements ButterKnife.ViewBinder<T> {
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
    // blankV is declared as a plain View, so the found view is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.blank_v, "field 'blankV'");
    target.blankV = view;
    view = finder.findRequiredView(source, R.id.done_bt, "field 'doneBt'");
    target.doneBt = finder.castView(view, R.id.done_bt, "field 'doneBt'");
  }

  /**
   * Must clear every field that bind sets; any field skipped here keeps its view referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.phoneEt = null;
    target.codeBt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.blankV = null;
    target.doneBt = null;
  }
}
