/*
 * Binds RecentStudyActivity's title and list views from the inflated layout and sends taps on the
 * back button to back(). The constructor fills the target's fields and keeps the button, so that
 * unbind can detach its listener, null every reference and throw if it is called a second time.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class RecentStudyActivity_ViewBinding implements Unbinder {
    private RecentStudyActivity target;

    private View backBtnView;

    public RecentStudyActivity_ViewBinding(final RecentStudyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field \'mTitleView\'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method \'back\'");
        backBtnView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        RecentStudyActivity target = this.target;
        // A null target means unbind has already run, so a repeated call fails at once and does
        // not touch cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
