/*
 * Fills the item holder's recyclerView from the view with id recycler_view, throwing if it is
 * missing or not a RecyclerView, and nulls it in unbind. A second unbind throws because the first
 * one has already cleared the target.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PlanCourseSection$ItemViewHolder_ViewBinding implements Unbinder {
    private PlanCourseSection.ItemViewHolder target;

    public PlanCourseSection$ItemViewHolder_ViewBinding(PlanCourseSection.ItemViewHolder target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanCourseSection.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
