/*
 * Connects an AdmissionDialog to its inflated layout and undoes the connection in unbind. The
 * constructor stores the letter container and the name label in the dialog's fields and wires the
 * cancel button and the two share buttons to the dialog's methods. The button views are kept in
 * fields only so unbind can remove their listeners, and each lookup throws if its id is missing
 * from the layout.
 */
package com.valdaza.academy.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class AdmissionDialog_ViewBinding implements Unbinder {
  private AdmissionDialog target;

  private View viewCancel;

  private View viewShareSession;

  private View viewShareMoment;

  public AdmissionDialog_ViewBinding(final AdmissionDialog target, View source) {
    this.target = target;

    View view;
    target.mAdmissionView = Utils.findRequiredViewAsType(source, R.id.letter_of_admission, "field 'mAdmissionView'", RelativeLayout.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    viewCancel = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a fast double tap cannot share or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_wechat_session, "method 'shareToWechat'");
    viewShareSession = view;
    // The chat and Moments buttons both call shareToWechat with the clicked view, and that method
    // picks the scene from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_wechat_moment, "method 'shareToWechat'");
    viewShareMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWechat(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdmissionDialog target = this.target;
    // target also serves as the bound flag. It is cleared first, so a second unbind throws instead
    // of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdmissionView = null;
    target.mUserNameView = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewShareSession.setOnClickListener(null);
    viewShareSession = null;
    viewShareMoment.setOnClickListener(null);
    viewShareMoment = null;
  }
}
