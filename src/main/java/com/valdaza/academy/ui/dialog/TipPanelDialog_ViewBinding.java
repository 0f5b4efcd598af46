/*
 * Binds a TipPanelDialog to its layout and undoes the binding in unbind. The recycler view and two
 * linear layouts go into the dialog's fields, the text-tip area also gets a click handler for
 * showTextTips, and the cancel button calls hideDlg. unbind nulls those fields and removes both
 * listeners. A lookup throws if its id is missing, and a typed lookup also throws if the view has
 * another type.
 */
package com.valdaza.academy.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class TipPanelDialog_ViewBinding implements Unbinder {
  private TipPanelDialog target;

  private View viewTextTipArea;

  private View viewCancel;

  public TipPanelDialog_ViewBinding(final TipPanelDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.text_tip_area, "field 'mTextTipsArea' and method 'showTextTips'");
    target.mTextTipsArea = Utils.castView(view, R.id.text_tip_area, "field 'mTextTipsArea'", LinearLayout.class);
    viewTextTipArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTextTips();
      }
    });
    target.mTextTipListView = Utils.findRequiredViewAsType(source, R.id.text_tip_list, "field 'mTextTipListView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'hideDlg'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideDlg();
      }
    });
  }

  @Override
  public void unbind() {
    TipPanelDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextTipsArea = null;
    target.mTextTipListView = null;

    // The listeners are removed so these views no longer call back into the dialog after unbind.
    viewTextTipArea.setOnClickListener(null);
    viewTextTipArea = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
