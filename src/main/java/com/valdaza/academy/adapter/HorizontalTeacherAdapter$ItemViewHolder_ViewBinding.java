/*
 * Fills the four view fields of a HorizontalTeacherAdapter.ItemViewHolder from its inflated row
 * and later clears them. The ButterKnife.bind call in the holder's constructor leads here, so the
 * constructor performs the lookups and unbind undoes them once.
 */
package com.valdaza.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class HorizontalTeacherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private HorizontalTeacherAdapter.ItemViewHolder target;

    public HorizontalTeacherAdapter$ItemViewHolder_ViewBinding(HorizontalTeacherAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is absent or the view is not of the given
        // type, and the quoted field name labels that error.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'photoView'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'nameTv'", TextView.class);
        target.summaryView = Utils.findRequiredViewAsType(source, R.id.teacher_summary, "field 'summaryView'", TextView.class);
        target.allTeacherTv = Utils.findRequiredViewAsType(source, R.id.all_teacher, "field 'allTeacherTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HorizontalTeacherAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.nameTv = null;
        target.summaryView = null;
        target.allTeacherTv = null;
    }
}
