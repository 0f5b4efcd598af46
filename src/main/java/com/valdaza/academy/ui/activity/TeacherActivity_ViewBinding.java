/*
 * Binds TeacherActivity's photo, name, summary, list and status-bar offset view from the layout,
 * and sends the back button's taps to back(). unbind reverses this: it nulls all five target
 * fields, detaches the back listener and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class TeacherActivity_ViewBinding implements Unbinder {
    private TeacherActivity target;

    private View backBtnView;

    public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
        this.target = target;

        View view;
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field \'mPhotoView\'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field \'mNameView\'", TextView.class);
        target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.teacher_summary, "field \'mSummaryView\'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
        // The offset view fills a plain View field, so it is found without a type cast.
        target.needOffsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field \'needOffsetView\'");
        view = Utils.findRequiredView(source, R.id.back_btn, "method \'back\'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherActivity target = this.target;
        // A null target shows unbind has already run; the check stops a second call before any
        // field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
        target.mNameView = null;
        target.mSummaryView = null;
        target.mRecyclerView = null;
        target.needOffsetView = null;

        // Removing the listener drops the button's reference to the activity held by the anonymous
        // listener.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
