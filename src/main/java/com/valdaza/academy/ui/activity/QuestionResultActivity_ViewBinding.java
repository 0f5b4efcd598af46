/*
 * Connects QuestionResultActivity's annotated fields and click handlers to views inside a given
 * root view, and undoes that on unbind. The constructor looks up each id as a required view and
 * stores it in the activity's field. For the four clickable ids it also keeps the view and
 * attaches a debouncing listener that calls the activity method; back_btn and back both lead to
 * back(). unbind() may run only once: it drops the target, nulls every field and detaches every
 * listener.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class QuestionResultActivity_ViewBinding implements Unbinder {
    private QuestionResultActivity target;

    private View backBtnView;
    private View backView;
    private View shareBtnView;
    private View testAgainView;

    public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field, when the id is missing or the view
        // has another type, instead of leaving the field null.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        target.mReportCardView = Utils.findRequiredViewAsType(source, R.id.report_card, "field 'mReportCardView'", RelativeLayout.class);
        target.mFailReportCardView = Utils.findRequiredViewAsType(source, R.id.report_card_fail, "field 'mFailReportCardView'", RelativeLayout.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
        target.mFailUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name2, "field 'mFailUserNameTv'", TextView.class);
        target.mLetterGradeTv = Utils.findRequiredViewAsType(source, R.id.letter_grade, "field 'mLetterGradeTv'", TextView.class);
        // Click-only views are kept in this class so unbind() can still remove their listeners
        // after the activity's fields are cleared.
        view = Utils.findRequiredView(source, R.id.test_again, "method 'reChallenge'");
        testAgainView = view;
        // The debouncing listener drops further taps until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reChallenge();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'share'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        QuestionResultActivity target = this.target;
		// A second unbind() fails here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

        target.mTitleView = null;
        target.mReportCardView = null;
        target.mFailReportCardView = null;
        target.mUserNameTv = null;
        target.mFailUserNameTv = null;
        target.mLetterGradeTv = null;

        // Listeners are detached through the views kept here, since the activity fields above are
        // already null.
        testAgainView.setOnClickListener(null);
        testAgainView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
    }
}
