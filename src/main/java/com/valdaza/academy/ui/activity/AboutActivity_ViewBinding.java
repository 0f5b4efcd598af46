/*
 * Connects AboutActivity to its layout. The constructor finds the two text views and the two
 * buttons, stores the text views in the activity's fields, and wires the buttons to back() and
 * checkUpdate() through debouncing click listeners. unbind() reverses this and may run only once.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  private AboutActivity target;

  private View backButton;

  private View checkUpdateButton;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is missing
    // from the layout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    target.mAppVersionContentView = Utils.findRequiredViewAsType(source, R.id.app_version_content, "field 'mAppVersionContentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "method 'checkUpdate'");
    checkUpdateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAppVersionContentView = null;

    backButton.setOnClickListener(null);
    backButton = null;
    checkUpdateButton.setOnClickListener(null);
    checkUpdateButton = null;
  }
}
