/*
 * Wires the two share buttons of a ShareChannelDialog to its shareToWechat method and removes the
 * listeners again in unbind. The dialog has no bound view fields, so unbind only clears the
 * listeners and the button references, which are kept for that purpose alone.
 */
package com.valdaza.academy.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class ShareChannelDialog_ViewBinding implements Unbinder {
  private ShareChannelDialog target;

  private View viewShareSession;

  private View viewShareMoment;

  public ShareChannelDialog_ViewBinding(final ShareChannelDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons call shareToWechat, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_share_to_wechat_session, "method 'shareToWechat'");
    viewShareSession = view;
    // The debounced listener ignores a repeat tap that arrives before the first one is handled, so
    // a double tap does not send twice.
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
    ShareChannelDialog target = this.target;
    // Clearing target first lets this method run only once, and a second call throws instead of
    // touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewShareSession.setOnClickListener(null);
    viewShareSession = null;
    viewShareMoment.setOnClickListener(null);
    viewShareMoment = null;
  }
}
