/*
 * Every lookup is required, so a layout missing any of these ids fails while this binding is being
 * built, not later. The three listener views are kept in fields so that unbind() can detach
 * exactly those listeners.
 */
package com.valdaza.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;
import com.valdaza.academy.ui.view.TextArea;

/**
 * Binds FeedbackFragment's views and routes the pick, back and submit clicks to it. unbind() undoes all
 * of it.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live.
   */
  private FeedbackFragment target;

  /**
   * These view fields exist only so unbind() can remove the listeners set on them.
   */
  private View viewSubmit;

  private View viewPickPicture;

  private View viewBack;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
    // One lookup serves both the mPickBtn field and the pickPicture click, which is why the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.pick_picture, "field 'mPickBtn' and method 'pickPicture'");
    target.mPickBtn = Utils.castView(view, R.id.pick_picture, "field 'mPickBtn'", ImageButton.class);
    viewPickPicture = view;
    // Each listener calls straight into the captured target until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickPicture();
      }
    });
    target.mTextContentView = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContentView'", TextArea.class);
    target.mPicsContainer = Utils.findRequiredViewAsType(source, R.id.feedback_pics_container, "field 'mPicsContainer'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mWechatEt = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mWechatEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEt'", EditText.class);
    // The back button has no field on the fragment, so it is looked up without a cast and kept
    // only for unbind().
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewSubmit = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap does not call submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind() call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPickBtn = null;
    target.mTextContentView = null;
    target.mPicsContainer = null;
    target.mPhoneEt = null;
    target.mWechatEt = null;
    target.mEmailEt = null;

    // Removing the listeners also drops the fragment reference each of them captured.
    viewPickPicture.setOnClickListener(null);
    viewPickPicture = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
