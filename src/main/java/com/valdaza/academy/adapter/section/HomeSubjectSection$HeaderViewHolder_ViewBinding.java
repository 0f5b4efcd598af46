/*
 * Fills the holder's recyclerView field from the view with id subject_recycler when the binding is
 * built, and clears it again in unbind. Utils.findRequiredViewAsType throws if that view is absent
 * or is not a RecyclerView, so a wrong layout fails at binding time instead of at first use.
 */
package com.valdaza.academy.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class HomeSubjectSection$HeaderViewHolder_ViewBinding implements Unbinder {

    private HomeSubjectSection.HeaderViewHolder target;

    public HomeSubjectSection$HeaderViewHolder_ViewBinding(HomeSubjectSection.HeaderViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.subject_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeSubjectSection.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied to a local and nulled before the field is cleared, so a second
        // unbind finds null and throws.
        this.target = null;

        target.recyclerView = null;
    }
}
