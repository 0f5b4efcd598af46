/*
 * Hosts the feedback screen as one FeedbackFragment placed in the content container, and forwards
 * image-removal callbacks from the preview fragment to it.
 */
package com.valdaza.academy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.valdaza.academy.R;
import com.valdaza.academy.base.BaseActivity;
import com.valdaza.academy.ui.fragment.FeedbackFragment;
import com.valdaza.academy.ui.fragment.FeedbackImagePreviewFragment;

public class FeedbackActivity extends BaseActivity implements FeedbackImagePreviewFragment.OnImageRemovedListener {
    private FragmentManager fragmentManager;
    private FeedbackFragment feedbackFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.fragmentManager = this.getSupportFragmentManager();
        this.feedbackFragment = FeedbackFragment.newInstance();
        // feedbackFragment must be assigned here before onImageRemoved can forward anything;
        // replace swaps out whatever the container held.
        this.fragmentManager.beginTransaction().replace(R.id.content, this.feedbackFragment).commit();
    }

    @Override
    public void onImageRemoved(int index) {
        // Passes the index through unchanged to the fragment instance created in initView.
        this.feedbackFragment.removePicture(index);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_feedback;
    }
}
