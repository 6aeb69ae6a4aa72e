/*
 * Fills the popup's five annotated view fields from the inflated layout and clears them again.
 * bind looks up each id with findRequiredView, which fails with the given field description when
 * the view is missing. castView then casts the four text fields to their declared type. unbind
 * sets every field back to null.
 */
package com.caltazo.znfs.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.caltazo.znfs.R;

public class ChooseIdentityPopup$$ViewBinder<T extends com.caltazo.znfs.popup.ChooseIdentityPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    // The shadow field is declared as a plain View, so it is assigned directly without castView.
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.worker_tv, "field 'workerTv'");
    target.workerTv = finder.castView(view, R.id.worker_tv, "field 'workerTv'");
    view = finder.findRequiredView(source, R.id.foreman_tv, "field 'foremanTv'");
    target.foremanTv = finder.castView(view, R.id.foreman_tv, "field 'foremanTv'");
    view = finder.findRequiredView(source, R.id.supplier_tv, "field 'supplierTv'");
    target.supplierTv = finder.castView(view, R.id.supplier_tv, "field 'supplierTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
  }

  @Override
  public void unbind(T target) {
    target.shadow = null;
    target.workerTv = null;
    target.foremanTv = null;
    target.supplierTv = null;
    target.confirmTv = null;
  }
}
