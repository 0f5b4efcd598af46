/*
 * Connects SearchActivity's list, search field and empty view from the layout, and sends taps on
 * both the back and cancel buttons to cancel(). Each button is kept in its own field so that
 * unbind can remove its listener. unbind then nulls the target's three views and throws on a
 * second call.
 */
package com.valdaza.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View backBtnView;
    private View cancelBtnView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field \'mSearchView\'", EditText.class);
        // The empty view fills a plain View field, so it is looked up without a type cast.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field \'mEmptyView\'");
        view = Utils.findRequiredView(source, R.id.back_btn, "method \'cancel\'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // The local view variable is reused for the cancel button after the back button has been
        // stored in backBtnView; unbind relies on the stored fields, not the local.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method \'cancel\'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails here
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSearchView = null;
        target.mEmptyView = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
