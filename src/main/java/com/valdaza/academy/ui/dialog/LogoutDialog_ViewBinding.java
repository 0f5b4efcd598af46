/*
 * Wires a LogoutDialog's cancel button to hideDlg and its logout button to logout, and unbind
 * removes both listeners again. Only click handlers are set, not view fields of the dialog, and a
 * missing id makes its lookup throw.
 */
package com.valdaza.academy.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View viewCancel;

  private View viewLogout;

  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'hideDlg'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideDlg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutDialog target = this.target;
    // A null target means unbind has already run, so a repeat call fails at once instead of
    // reaching the nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
