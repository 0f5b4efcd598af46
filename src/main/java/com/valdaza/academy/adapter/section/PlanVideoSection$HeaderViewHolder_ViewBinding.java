/*
 * Binds the header holder's titleTv and moreTv to the views with ids section_title and more, and
 * clears both fields in unbind. Each lookup throws if its view is absent or is not a TextView, and
 * a second unbind throws because the target is already null.
 */
package com.valdaza.academy.adapter.section;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class PlanVideoSection$HeaderViewHolder_ViewBinding implements Unbinder {
    private PlanVideoSection.HeaderViewHolder target;

    public PlanVideoSection$HeaderViewHolder_ViewBinding(PlanVideoSection.HeaderViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'titleTv'", TextView.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PlanVideoSection.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the views is what lets the null check reject a repeated
        // unbind.
        this.target = null;

        target.titleTv = null;
        target.moreTv = null;
    }
}
