package com.valdaza.academy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments. The view comes from getLayoutId() and is bound; then the hooks run
 * in this order: initArguments, initData, initView. The bindings are cleared in onDestroyView.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * The host activity, set on attach.
     */
    protected Activity activity;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = getLayoutId();
        View view = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initData();
        initView(savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A layout resource id (Integer) or a View.
     */
    public abstract Object getLayoutId();

    public void initArguments() {
    }

    public void initData() {
    }

    public void initView(Bundle savedInstanceState, View root) {
    }

    /**
     * Ends a stream when this fragment ends (bindToLifecycle).
     */
    public <T> LifecycleTransformer<T> getLifecycleProvider() {
        return bindToLifecycle();
    }
}
