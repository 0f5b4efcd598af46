package com.valdaza.academy.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens. onCreate sets the content from getLayoutId(), binds the views, then
 * runs the hooks in this order: initData, initView, initFragments, loadData.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object layout = getLayoutId();
        if (layout instanceof View) {
            setContentView((View) layout);
        } else {
            setContentView((Integer) layout);
        }
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initView(savedInstanceState);
        initFragments();
        loadData();
    }

    /**
     * A layout resource id (Integer) or a View.
     */
    public abstract Object getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initFragments() {
    }

    public void loadData() {
    }

    /**
     * Ends a stream when this screen ends (bindToLifecycle).
     */
    public <T> LifecycleTransformer<T> withLifecycle() {
        return bindToLifecycle();
    }
}
