/*
 * Wires ContactUsActivity to its layout: it fills the title, WeChat and email fields, routes
 * clicks on the WeChat and email views to copy with the clicked view, and a click on the back
 * button to back. unbind clears the fields and all three listeners and throws if run a second
 * time.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View viewWechat;

  private View viewEmail;

  private View viewBack;

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    // The WeChat view is both a field and a click target, so it is found once as a plain View,
    // cast for the field and kept in viewWechat for unbind.
    view = Utils.findRequiredView(source, R.id.contact_wechat, "field 'mWechatView' and method 'copy'");
    target.mWechatView = Utils.castView(view, R.id.contact_wechat, "field 'mWechatView'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which copy reads its text from.
        target.copy(p0);
      }
    });
    // Same pattern as the WeChat view: one lookup serves the field, the copy click and viewEmail.
    view = Utils.findRequiredView(source, R.id.contact_email, "field 'mEmailView' and method 'copy'");
    target.mEmailView = Utils.castView(view, R.id.contact_email, "field 'mEmailView'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWechatView = null;
    target.mEmailView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity they
    // captured.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
