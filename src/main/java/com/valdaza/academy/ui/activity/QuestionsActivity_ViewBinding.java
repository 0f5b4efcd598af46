/*
 * Connects QuestionsActivity's annotated fields and click handlers to views inside a given root
 * view, and undoes that on unbind. The check button is looked up once and serves both as the
 * mCheckAnswerBtn field and as the click target for checkAnswer(). The tip-panel and back views
 * are click-only and are kept here just so they can be unbound. unbind() may run only once: it
 * nulls each activity field and detaches each listener.
 */
package com.valdaza.academy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaza.academy.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
    private QuestionsActivity target;

    private View backBtnView;
    private View showTipPanelView;
    private View checkAnswerBtnView;

    public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitleView'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mAnswerGroup = Utils.findRequiredViewAsType(source, R.id.answer_group, "field 'mAnswerGroup'", RadioGroup.class);
        // One lookup feeds both the field and the listener. castView then checks that the view is
        // a TextView and throws with the quoted description if it is not.
        view = Utils.findRequiredView(source, R.id.check_answer_btn, "field 'mCheckAnswerBtn' and method 'checkAnswer'");
        target.mCheckAnswerBtn = Utils.castView(view, R.id.check_answer_btn, "field 'mCheckAnswerBtn'", TextView.class);
        checkAnswerBtnView = view;
        // The debouncing listener drops further taps until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkAnswer();
            }
        });
        target.mFillAnswerEt = Utils.findRequiredViewAsType(source, R.id.et_fill_answer, "field 'mFillAnswerEt'", EditText.class);
        target.mProblemIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.problem_indicator_container, "field 'mProblemIndicatorContainer'", LinearLayout.class);
        target.mIndicatorWrapper = Utils.findRequiredViewAsType(source, R.id.indicator_wrapper, "field 'mIndicatorWrapper'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.show_tip_panel, "method 'showTipPanel'");
        showTipPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTipPanel();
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
    }

    @Override
    public void unbind() {
        QuestionsActivity target = this.target;
		// A second unbind() fails here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

        target.mTitleView = null;
        target.mWebView = null;
        target.mAnswerGroup = null;
        target.mCheckAnswerBtn = null;
        target.mFillAnswerEt = null;
        target.mProblemIndicatorContainer = null;
        target.mIndicatorWrapper = null;

        // Listeners are removed through the views kept in this class, since the activity's fields
        // were nulled just above.
        checkAnswerBtnView.setOnClickListener(null);
        checkAnswerBtnView = null;
        showTipPanelView.setOnClickListener(null);
        showTipPanelView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
