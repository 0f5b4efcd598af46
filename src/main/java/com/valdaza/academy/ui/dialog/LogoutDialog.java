/*
 * A dialog fragment whose cancel and logout buttons are bound through ButterKnife in onCreateView
 * and unbound in onDestroyView. setCallback has to be called on each instance, as the callback
 * lives in a plain field that is not saved with the fragment's state.
 */
package com.valdaza.academy.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valdaza.academy.R;
import com.valdaza.academy.db.DatabaseManager;
import com.valdaza.academy.ui.callback.LogoutListener;

/**
 * Asks before logging out. Logging out removes the stored user, closes the dialog and tells the
 * callback.
 */
public class LogoutDialog extends DialogFragment {

    private LogoutListener callback;

    private Unbinder unbinder;

    public void setCallback(LogoutListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super while the view still exists; a later onCreateView binds afresh and
        // replaces unbinder.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_cancel)
    public void hideDlg() {
        dismiss();
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // Login state is whether a stored user exists.
        DatabaseManager.getInstance().getUserDao().deleteAll();
        // Dismiss comes before the callback, so the callback runs with the dialog already closing.
        dismiss();
        if (callback != null) {
            // Without a callback the user is still logged out and the dialog still closes.
            callback.onLogoutSuccess();
        }
    }
}
