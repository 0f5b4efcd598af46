/*
 * Looks up the CountrySelectFragment's title text view and recycler view in the inflated layout
 * and assigns them to the fragment. It also gives the back button a debounced click listener that
 * calls target.back(). unbind clears those references and detaches the listener, and a second call
 * throws IllegalStateException.
 */
package com.valdaza.academy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class CountrySelectFragment_ViewBinding implements Unbinder {
    private CountrySelectFragment target;

    /**
     * Kept so unbind can detach the click listener that the constructor installs on this view.
     */
    private View backButton;

    public CountrySelectFragment_ViewBinding(final CountrySelectFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        CountrySelectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the
        // IllegalStateException check above.
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
